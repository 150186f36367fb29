/*
 * Bridges the host activity lifecycle to SDKManager's floating window: the float is shown three
 * seconds after a resume, hidden on stop and destroyed on destroy, while the other callbacks only
 * log. The resumedActivity field is set in onResume and cleared in onPause, so a delayed show is
 * dropped if the activity was paused or replaced in the meantime. The delay runs on a background
 * thread, and the show is posted to SdkAdapter's handler, so SdkAdapter.init must have created
 * that handler before the first onResume.
 */
package com.quicksdk.apiadapter.zz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.zz.sdk.FloatSoundCallback;
import com.zz.sdk.SDKManager;

public class ActivityAdapter implements IActivityAdapter {
    /**
     * Holder idiom: INSTANCE is created on the first call to getInstance, and class loading
     * guarantees it is created once.
     */
    private static class AdapterHolder {
        private static final ActivityAdapter INSTANCE = new ActivityAdapter();
    }

    private final String tag = "channel.zz";
    /** The activity between onResume and onPause; the delayed float shows only over it. */
    private Activity resumedActivity;

    public ActivityAdapter() {
    }

    public static ActivityAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(tag, "onActivityResult");
    }

    @Override
    public void onApplicationInit(Context application) {
        Log.d(tag, "onApplicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.d(tag, "onCreate");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d(tag, "onDestroy");
        // Hiding and destroying happen only while SDKManager reports the float as enabled;
        // SdkAdapter sets that flag from the isShowFloat extras config.
        if (SDKManager.isShowFloat()) {
            SDKManager.tryDestroyFloat(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(tag, "onNewIntent");
    }

    @Override
    public void onPause(Activity activity) {
        Log.d(tag, "onPause");
        // Clearing the field makes any pending show from the last onResume return without showing.
        resumedActivity = null;
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d(tag, "onRestart");
    }

    @Override
    public void onResume(final Activity activity) {
        Log.d(tag, "onResume");
        resumedActivity = activity;
        new Thread(){
            @Override
            public void run() {
                // Example: resume at t=0 and pause at t=1s; at t=3s resumedActivity is null, so
                // the check below returns and no float appears.
                SystemClock.sleep(3000);
                SdkAdapter.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Identity check: the float is shown only if this same activity is still
                        // the resumed one when the delay ends.
                        if (resumedActivity != activity) {
                            return;
                        }
                        // Both callbacks only log; no sound state is changed here.
                        SDKManager.tryShowFloat(activity, new FloatSoundCallback() {
                            @Override
                            public void onExitFloat() {
                                Log.d(tag, "exit float, turn sound on");
                            }

                            @Override
                            public void onStartFloat() {
                                Log.d(tag, "start float, turn sound off");
                            }
                        });
                    }
                });
            }
        }.start();
    }

    @Override
    public void onStart(Activity activity) {
        Log.d(tag, "onStart");
    }

    @Override
    public void onStop(Activity activity) {
        Log.d(tag, "onStop");
        if (SDKManager.isShowFloat()) {
            SDKManager.tryHideFloat(activity);
        }
    }
}
