/*
 * Drives one login of the SDK the way a game would, inside a Robolectric test with native graphics
 * so views really draw. The server is started first and its address published, config values and
 * notifiers are handed in, and then the adapters receive the game Activity's lifecycle calls. The
 * login call records an Intent for ProxyActivity rather than launching it. The test then builds
 * that activity from the Intent and renders its decor view to a PNG file.
 */
package com.zz.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.zz.ActivityAdapter;
import com.quicksdk.apiadapter.zz.SdkAdapter;
import com.quicksdk.apiadapter.zz.UserAdapter;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;
import com.zz.sdk.ProxyActivity;
import com.zz.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The game's part: starts the stand-in server, hands the framework stand-in its config values and
 * notifiers, inits the plug-in from a plain game Activity, starts a login and saves a picture of the
 * SDK's first page as target/example-login.png. Run with: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleGame {
    @Test
    public void play() throws Exception {
        // The address actually in use is read back through getUrl on the next lines rather than
        // derived from the 0 passed here.
        SdkServer server = new SdkServer(0);
        server.start();
        // This runs before any adapter call below, so the address is already in place when init
        // and login run.
        System.setProperty("zz.sdk.server", server.getUrl());
        // All four config values are set before SdkAdapter.init at the init call below, which is
        // the first call that comes after them.
        AppConfig.getInstance().setConfigValue("channel_app_key", "example-app-key");
        AppConfig.getInstance().setConfigValue("channel_acco_app_key", "example-acco-key");
        AppConfig.getInstance().setConfigValue("channel_acco_app_secret", "example-acco-secret");
        AppConfig.getInstance().setConfigValue("channel_app_isCommon", "false");
        // Notifiers are registered before init and login because the adapters look them up at
        // callback time and skip a null notifier. Without them, results would be dropped without
        // any output.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                System.out.println("game: init succeeded");
            }

            public void onFailed(String message, String trace) {
                System.out.println("game: init failed");
            }
        });
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo userInfo) {
                System.out.println("game: logged in as " + userInfo.getUID());
            }

            public void onFailed(String message, String trace) {
                System.out.println("game: login failed");
            }
        });
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            public void onSuccess() {
                System.out.println("game: paid");
            }

            public void onCancel() {
                System.out.println("game: pay cancelled");
            }

            public void onFailed() {
                System.out.println("game: pay failed");
            }
        });
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            public void onSuccess() {
                System.out.println("game: may exit");
            }
        });

        // A plain Activity taken through its full lifecycle serves as the game screen that the
        // adapters receive.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityAdapter.getInstance().onCreate(game);
        SdkAdapter.getInstance().init(game);
        ActivityAdapter.getInstance().onStart(game);
        ActivityAdapter.getInstance().onResume(game);
        // This reaches SDKManager.startProxy, which fills ProxyActivity's static request fields
        // and calls startActivity. Under Robolectric that call only records the Intent.
        UserAdapter.getInstance().login(game);

        // This fetches the Intent that login recorded; it is null if login started nothing.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ProxyActivity.onCreate copies the static request fields set by login, so this must come
        // after login. Its first page is LoginView or LoginDialogLayout, depending on whether an
        // account is saved.
        ProxyActivity sdkWindow = Robolectric.buildActivity(ProxyActivity.class, started).setup().get();
        // Idling the main looper runs any work the page posted, so the drawing reflects a settled
        // layout.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = sdkWindow.getWindow().getDecorView();
        // The bitmap is sized to the laid-out decor view. A width or height of 0 would make
        // createBitmap throw IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        File png = new File("target/example-login.png");
        // The target directory is created if it is missing, so the stream below can open the file.
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        // PNG is lossless, so the quality argument of 100 has no effect here.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("game: the SDK's first page is in " + png.getAbsolutePath());
        server.stop();
    }
}
