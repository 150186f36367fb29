package com.zz.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zz.sdk.ProxyActivity;
import com.zz.sdk.SDKManager;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.model.ApiResult;
import com.zz.sdk.model.LoginResult;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.DebugLog;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;
import com.zz.sdk.util.LocaleUtil;
import com.zz.sdk.util.AccountStore;

/**
 * Entry page offering quick game, free registration and account login. It tracks at most one
 * running login task.
 */
public class LoginView extends LinearLayout {
    private Context context;
    private AsyncTask currentTask;
    private int flag;
    DialogCallback host;
    private AccountManager session;
    private String userId = null;
    private String loginName;

    public LoginView(Context context2, DialogCallback host2) {
        super(context2);
        // Read before init, which uses it for button visibility and spacing.
        this.flag = SDKManager.getInstance(context2).getStatusAuthentication();
        this.context = context2;
        init(context2);
        SessionStore.get(context2).loginMode = 1;
        this.session = AccountManager.getInstance(context2);
        this.host = host2;
    }

    private void init(Context context2) {
        LinearLayout linearLayout = new LinearLayout(context2);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(linearLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout linearLayout2 = new LinearLayout(context2);
        linearLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams linearParams = new LayoutParams(DensityUtil.dp(context2, 300.0f), DensityUtil.dp(context2, 72.0f));
        linearParams.topMargin = DensityUtil.dp(context2, 5.0f);
        linearLayout.addView(linearLayout2, linearParams);
        ImageView imageView = new ImageView(context2);
        imageView.setImageDrawable(LocaleUtil.isPublicVersion() ? DrawableRes.PUBLIC_LOGO.get(context2) : DrawableRes.DL_LOGO.get(context2));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        linearLayout2.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout linearLayout3 = new LinearLayout(context2);
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        LayoutParams linearParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearParams2.setMargins(DensityUtil.dp(context2, 15.0f), DensityUtil.dp(context2, 5.0f), DensityUtil.dp(context2, 15.0f), DensityUtil.dp(context2, 20.0f));
        linearLayout3.setLayoutParams(linearParams2);
        linearLayout.addView(linearLayout3, linearParams2);
        Button button = new Button(context2);
        button.setTextColor(Color.WHITE);
        button.setText("快速游戏");
        button.requestFocus();
        button.setBackgroundDrawable(DrawableRes.createStateDrawable(context2, DrawableRes.YX_DL_FAST_BTN_DEFAULT, DrawableRes.YX_DL_FAST_BTN_PRESSED, DrawableRes.YX_DL_FAST_BTN_FOCUSED));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        button.setOnClickListener(new QuickGameClickListener(this));
        LayoutParams linearParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp(context2, 50.0f));
        linearParams3.topMargin = DensityUtil.dp(context2, 12.0f);
        linearLayout3.addView(button, linearParams3);
        // At status 5 the quick-game button is gone, and the next two buttons get 30dp top margins
        // instead of 13dp.
        if (this.flag == 5) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }
        Button button2 = new Button(context2);
        button2.setTextColor(-1421723);
        button2.setText("免费注册");
        button2.setBackgroundDrawable(DrawableRes.createStateDrawable(context2, DrawableRes.YX_DL_REG_BTN_DEFAULT, DrawableRes.YX_DL_REG_BTN_PRESSED, DrawableRes.YX_DL_REG_BTN_FOCUSED));
        button2.setOnClickListener(new RegisterClickListener2(this, context2));
        button2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        LayoutParams linearParams4 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp(context2, 50.0f));
        if (this.flag == 5) {
            linearParams4.topMargin = DensityUtil.dp(context2, 30.0f);
        } else {
            linearParams4.topMargin = DensityUtil.dp(context2, 13.0f);
        }
        linearLayout3.addView(button2, linearParams4);
        Button button3 = new Button(context2);
        button3.setTextColor(Color.WHITE);
        button3.setText("登录");
        button3.setBackgroundDrawable(DrawableRes.createStateDrawable(context2, DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
        button3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        button3.setOnClickListener(new LoginClickListener2(this, context2));
        LayoutParams linearParams5 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp(context2, 50.0f));
        // Status 5 also adds 15dp below the login button.
        if (this.flag == 5) {
            linearParams5.topMargin = DensityUtil.dp(context2, 30.0f);
            linearParams5.bottomMargin = DensityUtil.dp(context2, 15.0f);
        } else {
            linearParams5.topMargin = DensityUtil.dp(context2, 13.0f);
        }
        linearLayout3.addView(button3, linearParams5);
    }

    void handleLoginResult(ApiResult result) {
        // Only a successful LoginResult logs in. Anything else shows its error message, or a
        // generic busy toast when it is not an error.
        if (result.isSuccess() && (result instanceof LoginResult)) {
            LoginResult result2 = (LoginResult) result;
            this.userId = result2.userId;
            this.loginName = result2.loginName;
            onLoginSuccess(result2.token);
        } else if (result.isError()) {
            Toast.makeText(this.context, result.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.context, "网络繁忙，请稍候重试！", Toast.LENGTH_SHORT).show();
        }
    }

    private void onLoginSuccess(String str) {
        boolean z;
        SDKManager.loginSuccess();
        // The result code is set to 0 before any follow-up page is chosen.
        this.host.status = 0;
        Toast.makeText(this.context, "登录成功", Toast.LENGTH_SHORT).show();
        this.session.saveLoginState(this.host.getEnv().getParent(ProxyActivity.class.getName()), true, str, this.userId, this.loginName);
        String sessionUserId = this.session.getSessionUserId();
        // Falls back to the user id from this login when the session holds none.
        if (sessionUserId == null) {
            sessionUserId = this.userId;
        }
        this.session.saveSession(str, sessionUserId, this.loginName);
        SessionStore.get(this.context).token = sessionUserId;
        String tel = this.session.getTel();
        String idStr = this.session.getIdStr();
        int idStatus = this.session.getIdStatus();
        int aliasStatus = this.session.getAliasStatus();
        // idStr is logged only as "***" or empty.
        DebugLog.log("LoginDialog tel:" + tel + ", tempToken:" + (TextUtils.isEmpty(idStr) ? "" : "***") + ", idStat:" + idStatus + ", aliasStat:" + aliasStatus);
        // z2 holds for id status 1 or 2; z holds for alias status 1.
        boolean z2 = (idStatus == 1 || idStatus == 2) ? true : false;
        if (aliasStatus == 1) {
            z = true;
        } else {
            z = false;
        }
        // Pick the follow-up page: phone binding, real-name check, or finish
        if (tel == null || tel.length() <= 0 || z2) {
            // No phone: the branches below depend on z3 (idStr non-empty), z, z2 and the "saved"
            // marker.
            if (tel == null || tel.length() <= 0) {
                boolean z3 = false;
                if (!TextUtils.isEmpty(idStr)) {
                    z3 = true;
                }
    			DebugLog.log("CachedLoginName:" + this.session.getCachedLoginName());
                // The marker is looked up under the cached login name as key.
                boolean equals = "saved".equals(AccountStore.getString(this.context, this.session.getCachedLoginName()));
                // Checked first, so LoginPanel wins whenever idStr is set, alias status is 1 and
                // the name is not marked "saved".
                if (z3 && z && !equals) {
                    DebugLog.log("LoginDialogLayout_try start safe, needBind:" + z3 + ", needAlias:"
                             + z + ", saved:" + equals);
                    SessionStore.showPage(this.context, new LoginPanel(this.context, this.host, z, z2, idStatus));
                } else if (z3 && !z2) {
                    SessionStore.showPage(this.context, new BindPhoneDialogLayout(this.context, this.host, z));
                } else if (z3 || !z2) {
                    // Reaching here means z3 and z2 are both set or both unset. Both set opens
                    // phone binding with the id status; both unset finishes login.
                    if (!z3 || !z2) {
                        SessionStore.finishLogin(this.context);
                    } else {
                        SessionStore.showPage(this.context, new BindPhoneDialogLayout(this.context, this.host, z, z2, idStatus));
                    }
                } else {
                    // No idStr but z2: only the real-name page is needed.
                    SessionStore.showPage(this.context, new RealNameDialog(this.context, this.host, idStatus));
                }
            } else {
                // A phone is present and z2 holds.
                SessionStore.showPage(this.context, new RealNameDialog(this.context, this.host, idStatus));
            }
        } else {
            // A phone is present and the id status is neither 1 nor 2, so no follow-up page is
            // shown.
            SessionStore.finishLogin(this.context);
        }
    }

    final void startQuickLogin() {
        // Replacing the current task cancels any quick login still running.
        setCurrentTask(QuickLoginTask.startFetch(this.session, new QuickLoginCallback(this), this));
    }

    /**
     * Returns true only for the current, uncancelled task, which is then released. Callbacks use
     * this to ignore stale results.
     */
    protected boolean cancelIfCurrent(AsyncTask asyncTask) {
        if (!isCurrentTask(asyncTask)) {
            return false;
        }
        this.currentTask = null;
        return true;
    }

    protected boolean isCurrentTask(AsyncTask asyncTask) {
        return asyncTask == getCurrentTask();
    }

    protected AsyncTask getCurrentTask() {
        // A cancelled task counts as no task.
        if (this.currentTask == null || this.currentTask.isCancelled()) {
            return null;
        }
        return this.currentTask;
    }

    protected void setCurrentTask(AsyncTask asyncTask) {
        // The previous task is cancelled first, so its late result fails isCurrentTask.
        cancelCurrentTask();
        this.currentTask = asyncTask;
    }

    protected void cancelCurrentTask() {
        if (this.currentTask != null) {
            if (!this.currentTask.isCancelled()) {
                this.currentTask.cancel(true);
            }
            this.currentTask = null;
        }
    }
}
