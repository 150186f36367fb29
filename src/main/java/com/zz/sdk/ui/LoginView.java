/*
 * Entry login screen that stacks three buttons: quick game, free registration and account login.
 * Quick game starts a QuickLoginTask, and its QuickLoginCallback routes the result back into
 * handleLoginResult. The other two buttons open RegisterView2 or LoginDialogLayout through their
 * listeners. The view tracks one task in currentTask: setCurrentTask cancels the previous one, and
 * a result is acted on only while its task is still current. After a successful login it saves the
 * session and opens phone binding or real-name pages, or finishes login.
 */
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

public class LoginView extends LinearLayout {
    private Context context;
    /**
     * Holds the task whose result is still wanted; getCurrentTask reports a cancelled task here as
     * none.
     */
    private AsyncTask currentTask;
    /**
     * Authentication status read once in the constructor; the value 5 hides the quick-game button
     * and changes the margins of the other two.
     */
    private int flag;
    /**
     * Package-private so the listeners created in init can pass it to the pages they open.
     */
    DialogCallback host;
    /**
     * AccountManager singleton used for quick login and for saving the login state and session.
     */
    private AccountManager session;
    /**
     * Copied from a successful LoginResult just before onLoginSuccess, which reads it.
     */
    private String userId = null;
    private String loginName;

    public LoginView(Context context2, DialogCallback host2) {
        super(context2);
        // Must be read before init, because init uses flag to choose button visibility and
        // margins.
        this.flag = SDKManager.getInstance(context2).getStatusAuthentication();
        this.context = context2;
        init(context2);
        SessionStore.get(context2).loginMode = 1;
        this.session = AccountManager.getInstance(context2);
        // The listeners created in init read host only when clicked, so it is set by then even
        // though it is assigned after init.
        this.host = host2;
    }

    /**
     * Builds an outer vertical column holding a 300×72 dp logo row (5 dp top margin) and a
     * vertical button column with 15 dp side margins, 5 dp above and 20 dp below.
     */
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
        // The logo drawable depends on LocaleUtil.isPublicVersion.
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
        // QuickGameClickListener calls startQuickLogin on this view.
        button.setOnClickListener(new QuickGameClickListener(this));
        LayoutParams linearParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp(context2, 50.0f));
        linearParams3.topMargin = DensityUtil.dp(context2, 12.0f);
        linearLayout3.addView(button, linearParams3);
        // With flag 5 the quick-game button is GONE, so the register and login buttons below it
        // take 30 dp top margins instead of 13 dp, and the login button also gets 15 dp below it.
        if (this.flag == 5) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }
        Button registerButton = new Button(context2);
        registerButton.setTextColor(-1421723);
        registerButton.setText("免费注册");
        registerButton.setBackgroundDrawable(DrawableRes.createStateDrawable(context2, DrawableRes.YX_DL_REG_BTN_DEFAULT, DrawableRes.YX_DL_REG_BTN_PRESSED, DrawableRes.YX_DL_REG_BTN_FOCUSED));
        registerButton.setOnClickListener(new RegisterClickListener2(this, context2));
        registerButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        LayoutParams registerParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp(context2, 50.0f));
        if (this.flag == 5) {
            registerParams.topMargin = DensityUtil.dp(context2, 30.0f);
        } else {
            registerParams.topMargin = DensityUtil.dp(context2, 13.0f);
        }
        linearLayout3.addView(registerButton, registerParams);
        Button loginButton = new Button(context2);
        loginButton.setTextColor(Color.WHITE);
        loginButton.setText("登录");
        loginButton.setBackgroundDrawable(DrawableRes.createStateDrawable(context2, DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
        loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        loginButton.setOnClickListener(new LoginClickListener2(this, context2));
        LayoutParams loginParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp(context2, 50.0f));
        if (this.flag == 5) {
            loginParams.topMargin = DensityUtil.dp(context2, 30.0f);
            loginParams.bottomMargin = DensityUtil.dp(context2, 15.0f);
        } else {
            loginParams.topMargin = DensityUtil.dp(context2, 13.0f);
        }
        linearLayout3.addView(loginButton, loginParams);
    }

    /**
     * Treats the result as a success only when isSuccess holds and it is a LoginResult; a
     * successful plain ApiResult falls through to the isError check. Errors show the result's own
     * message, and anything else shows a generic network-busy toast. The result is dereferenced at
     * once, so it must not be null.
     */
    void handleLoginResult(ApiResult result) {
        if (result.isSuccess() && (result instanceof LoginResult)) {
            LoginResult loginResult = (LoginResult) result;
            this.userId = loginResult.userId;
            this.loginName = loginResult.loginName;
            onLoginSuccess(loginResult.token);
        } else if (result.isError()) {
            Toast.makeText(this.context, result.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.context, "网络繁忙，请稍候重试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records the login, then picks the follow-up page from the session's phone number, id string,
     * id status and alias status.
     */
    private void onLoginSuccess(String token) {
        boolean needAlias;
        SDKManager.loginSuccess();
        this.host.status = 0;
        Toast.makeText(this.context, "登录成功", Toast.LENGTH_SHORT).show();
        // Saves the login state under the parent that the host environment returns for
        // ProxyActivity, together with the token, the user id and the login name.
        this.session.saveLoginState(this.host.getEnv().getParent(ProxyActivity.class.getName()), true, token, this.userId, this.loginName);
        // Prefers the user id the session already holds and falls back to the one copied from the
        // LoginResult when that is null.
        String sessionUserId = this.session.getSessionUserId();
        if (sessionUserId == null) {
            sessionUserId = this.userId;
        }
        this.session.saveSession(token, sessionUserId, this.loginName);
        // SessionStore's token field receives the user id chosen above.
        SessionStore.get(this.context).token = sessionUserId;
        String tel = this.session.getTel();
        String idStr = this.session.getIdStr();
        int idStatus = this.session.getIdStatus();
        int aliasStatus = this.session.getAliasStatus();
        // A non-empty id string is logged as ***, so its value never reaches the log.
        DebugLog.log("LoginDialog tel:" + tel + ", tempToken:" + (TextUtils.isEmpty(idStr) ? "" : "***") + ", idStat:" + idStatus + ", aliasStat:" + aliasStatus);
        // needRealName holds for id status 1 or 2; needAlias holds for alias status 1.
        boolean needRealName = idStatus == 1 || idStatus == 2;
        if (aliasStatus == 1) {
            needAlias = true;
        } else {
            needAlias = false;
        }
        // Pick the follow-up page: phone binding, real-name check, or finish
        if (tel == null || tel.length() <= 0 || needRealName) {
            // No phone: the branches below depend on needBind (idStr non-empty), needAlias,
            // needRealName and the "saved" marker.
            if (tel == null || tel.length() <= 0) {
                boolean needBind = false;
                if (!TextUtils.isEmpty(idStr)) {
                    needBind = true;
                }
    			DebugLog.log("CachedLoginName:" + this.session.getCachedLoginName());
                boolean saved = "saved".equals(AccountStore.getString(this.context, this.session.getCachedLoginName()));
                // Checked first, so LoginPanel wins whenever idStr is set, alias status is 1 and
                // the name is not marked "saved".
                if (needBind && needAlias && !saved) {
                    DebugLog.log("LoginDialogLayout_try start safe, needBind:" + needBind + ", needAlias:"
                             + needAlias + ", saved:" + saved);
                    // Example: no phone, a non-empty idStr, id status 0, alias status 1 and a name
                    // not marked "saved" opens LoginPanel.
                    SessionStore.showPage(this.context, new LoginPanel(this.context, this.host, needAlias, needRealName, idStatus));
                } else if (needBind && !needRealName) {
                    // Example: the same case with the name marked "saved" skips LoginPanel and
                    // opens phone binding here, still passing needAlias.
                    SessionStore.showPage(this.context, new BindPhoneDialogLayout(this.context, this.host, needAlias));
                } else if (needBind || !needRealName) {
                    // Reaching here means needBind and needRealName are both set or both unset. Both
                    // set opens phone binding with the id status; both unset finishes login.
                    if (!needBind || !needRealName) {
                        // Example: no phone, an empty idStr and id status 0 finish login without
                        // any extra page.
                        SessionStore.finishLogin(this.context);
                    } else {
                        // Example: no phone, a non-empty idStr, id status 2 and alias status 0
                        // open phone binding that also receives the real-name flag and the id
                        // status.
                        SessionStore.showPage(this.context, new BindPhoneDialogLayout(this.context, this.host, needAlias, needRealName, idStatus));
                    }
                } else {
                    // No idStr but needRealName: only the real-name page is needed.
                    SessionStore.showPage(this.context, new RealNameDialog(this.context, this.host, idStatus));
                }
            } else {
                // A phone is present and needRealName holds.
                SessionStore.showPage(this.context, new RealNameDialog(this.context, this.host, idStatus));
            }
        } else {
            // The phone is present and the id status is neither 1 nor 2; alias status is not
            // consulted on this path.
            SessionStore.finishLogin(this.context);
        }
    }

    /**
     * The view itself is passed as the payload, and setCurrentTask cancels any task still tracked
     * before storing the new one.
     */
    final void startQuickLogin() {
        setCurrentTask(QuickLoginTask.startFetch(this.session, new QuickLoginCallback(this), this));
    }

    /**
     * Clears currentTask without cancelling it and returns true only when asyncTask is the live
     * current task, so a replaced or cancelled task returns false. A null argument also matches
     * when no live task is held.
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

    /**
     * A cancelled task counts as absent, so isCurrentTask rejects its callback.
     */
    protected AsyncTask getCurrentTask() {
        if (this.currentTask == null || this.currentTask.isCancelled()) {
            return null;
        }
        return this.currentTask;
    }

    protected void setCurrentTask(AsyncTask asyncTask) {
        // Cancelling first means at most one tracked task is live at a time.
        cancelCurrentTask();
        this.currentTask = asyncTask;
    }

    protected void cancelCurrentTask() {
        if (this.currentTask != null) {
            if (!this.currentTask.isCancelled()) {
                // cancel(true) also allows AsyncTask to interrupt the worker thread if the task is
                // running.
                this.currentTask.cancel(true);
            }
            this.currentTask = null;
        }
    }
}
