/*
 * Walks the guest follow-up pages (phone binding, choosing a user name and the real-name forms)
 * through the proxy activity, against the test server. open() starts a login and presses a button
 * on the first page, show() pushes a page directly through SessionStore, and type() fills input
 * fields in order. The proxy field holds the current test's activity for every helper. Tests check
 * the toasts, which page follows, the saved account and password, and that a finished flow ends in
 * a login callback with the proxy closing.
 */
package com.zz.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quicksdk.apiadapter.zz.UserAdapter;
import com.zz.sdk.ProxyActivity;
import com.zz.sdk.SDKManager;
import com.zz.sdk.SdkTestCase;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.StreamUtil;
import com.zz.server.SdkServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BindPhoneRealNameTest extends SdkTestCase {
    private static final String ID = "110101200001010010";
    /**
     * Set by open() and used by every later helper, so each test must call open() first.
     */
    private ProxyActivity proxy;

    private View open(String button, String page) throws Exception {
        UserAdapter.getInstance().login(game);
        proxy = launchProxy();
        byText(awaitPage(proxy, "LoginView"), button).performClick();
        return awaitPage(proxy, page);
    }

    private View show(View page) throws Exception {
        // Shows the page directly, skipping the buttons that lead to it, then waits for it by its
        // class's simple name.
        SessionStore.showPage(proxy, page);
        return awaitPage(proxy, page.getClass().getSimpleName());
    }

    /**
     * Fills only as many fields as texts are given; later fields keep what they already hold.
     */
    private static void type(View page, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            inputs(page).get(i).setText(texts[i]);
        }
    }

    private void awaitLogin() throws Exception {
        awaitHeard();
        // The first callback must start with "login 1", and once the flow is done the proxy must
        // be finishing.
        assertTrue(heard.get(0), heard.get(0).startsWith("login 1"));
        assertTrue(proxy.isFinishing());
    }

    private View bindPage() throws Exception {
        // Quick game gives a guest account, whose panel offers phone binding.
        byText(open("快速游戏", "LoginPanel"), "绑定手机").performClick();
        return awaitPage(proxy, "BindPhoneDialogLayout");
    }

    @Test
    public void bindingThePhoneSetsTheNewPasswordAndGoesOnToTheRealName() throws Exception {
        View bind = bindPage();
        final String phone = "13700000401";
        // Only the phone is typed before asking for the code.
        type(bind, phone);
        TextView codeButton = byText(bind, "获取验证码");
        codeButton.performClick();
        awaitToast("已向你手机发送短信验证码");
        // After a code is sent, the code button shows a countdown.
        assertTrue(codeButton.getText().toString().endsWith("秒后可操作"));
        // Fills the phone, the code read from the server and the new password.
        type(bind, phone, server.getSmsCode(phone), "bound401");
        byText(bind, "完成并进入游戏").performClick();
        awaitPage(proxy, "RealNameDialog");
        assertEquals("手机绑定成功", lastToast());
        // The password entered while binding becomes the account password.
        assertEquals("bound401", AccountManager.getInstance(proxy).getPassword());
    }

    @Test
    public void badInputIsRefusedAndLaterSkipsTheBinding() throws Exception {
        View bind = bindPage();
        // Seven digits are refused locally, before any request is made.
        type(bind, "1370000");
        byText(bind, "获取验证码").performClick();
        assertEquals("请输入正确的11位手机号", lastToast());
        // A code containing letters is refused by the client as badly formatted.
        type(bind, "13700000402", "12ab", "bound402");
        byText(bind, "完成并进入游戏").performClick();
        assertEquals("验证码格式不正确", lastToast());
        // A well-formed code that was never sent is refused by the server; the third field still
        // holds "bound402".
        type(bind, "13700000402", "123456");
        byText(bind, "完成并进入游戏").performClick();
        awaitToast("请求失败：验证码错误或已失效");
        // Skipping the binding still leads to the real-name page, and closing that page ends in
        // login, because the server is not requiring a real name here.
        byText(bind, "以后再说").performClick();
        View realName = awaitPage(proxy, "RealNameDialog");
        listening(realName, CloseClickListener2.class).performClick();
        awaitLogin();
    }

    @Test
    public void withoutAPhoneTheGuestChoosesAUserName() throws Exception {
        final BindPhoneDialogLayout bind = (BindPhoneDialogLayout) bindPage();
        final String guest = AccountManager.getInstance(proxy).getLoginName();
        // The hint naming the current guest account loads later, so it is polled.
        waitUntil(new Check() {
            public boolean holds() {
                return ("当前账号：" + guest).equals(bind.phoneHintText.getText().toString());
            }
        });
        byText(bind, "没有手机？").performClick();
        View names = awaitPage(proxy, "SetUsernameView");
        // The guest's own name already exists, so the server refuses it.
        type(names, guest, "chosen403");
        byText(names, "完成并进入游戏").performClick();
        awaitToast("设置用户名失败：用户名已经存在");
        // Only the name field is retyped; the password field keeps "chosen403", which becomes the
        // account password.
        type(names, "t4player403");
        byText(names, "完成并进入游戏").performClick();
        View realName = awaitPage(proxy, "RealNameDialog");
        assertEquals("t4player403", AccountManager.getInstance(proxy).getSavedAccount());
        assertEquals("chosen403", AccountManager.getInstance(proxy).getPassword());
        type(realName, "张三", ID);
        byText(realName, "确 认").performClick();
        awaitLogin();
    }

    @Test
    public void realNameFormRefusesABadIdAndCannotBeClosedWhenTheServerRequiresIt() throws Exception {
        // The property is cleared in finally, so later tests see the default policy; this test
        // relies on the policy taking effect during the continue click.
        System.setProperty(SdkServer.REAL_NAME_POLICY, "2");
        try {
            byText(open("快速游戏", "LoginPanel"), "继续").performClick();
        } finally {
            System.clearProperty(SdkServer.REAL_NAME_POLICY);
        }
        View form = awaitPage(proxy, "RealNameDialog");
        // An ID that differs from the accepted one only in its last character is refused locally.
        type(form, "张三", "110101200001010011");
        byText(form, "确 认").performClick();
        assertEquals("请输入正确的18位身份证号", lastToast());
        // Under this policy, closing brings up a warning instead; its positive button leaves the
        // same form showing and the proxy running.
        listening(form, CloseClickListener2.class).performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        assertEquals("根据相关管理办法，请完成账号实名认证完成防沉迷验证。", shadowOf(warning).getMessage());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(form, page(proxy));
        assertFalse(proxy.isFinishing());
        type(form, "张三", ID);
        byText(form, "确 认").performClick();
        awaitLogin();
    }

    @Test
    public void realNameDialog2VerifiesTheUser() throws Exception {
        open("快速游戏", "LoginPanel");
        // No button leads to RealNameDialog2 here, so it is shown directly with a DialogCallback
        // on the proxy.
        View form = show(new RealNameDialog2(proxy, new DialogCallback(proxy)));
        type(form, "李四", ID);
        byText(form, "确 认").performClick();
        awaitLogin();
        assertEquals("实名认证成功", lastToast());
    }

    @Test
    public void explanationPagesShowTheRealNameText() throws Exception {
        open("免费注册", "RegisterView2");
        // The expected explanation text is the whole realname.txt asset.
        final String text = StreamUtil.readAll(proxy.getAssets().open("zz_res/realname.txt")).toString();
        DialogCallback host = new DialogCallback(proxy);
        View[] forms = { new RealNameDialog2(proxy, host), new RealNameDialog3(proxy, host), new RealNameView2(proxy, host) };
        String[] explanations = { "RealNameView", "RealNameNoticeView", "RealNameTipView" };
        // forms[i] opens explanations[i], and backs[i] is the listener class that returns from it.
        Class<?>[] backs = { RealNameBackClickListener.class, RealNameNoticeBackClickListener.class,
                RealNameTipBackClickListener.class };
        for (int i = 0; i < 3; i++) {
            View form = show(forms[i]);
            type(form, "王五");
            byText(form, "实名认证系统说明").performClick();
            final View explanation = awaitPage(proxy, explanations[i]);
            // The explanation text appears later, so it is polled through shows().
            waitUntil(new Check() {
                public boolean holds() {
                    return shows(explanation, text);
                }
            });
            listening(explanation, backs[i]).performClick();
            View back = awaitPage(proxy, forms[i].getClass().getSimpleName());
            // RealNameDialog2 keeps nothing; the registration forms get what was typed back.
            assertEquals(i == 0 ? "" : "王五", inputs(back).get(0).getText().toString());
        }
    }

    @Test
    public void phoneRegistrationSendsTheRealNameOfRealNameDialog3() throws Exception {
        View register = open("免费注册", "RegisterView2");
        final String phone = "13700000411";
        type(register, phone);
        byText(register, "获取验证码").performClick();
        // Here the code's arrival on the server is polled instead of the toast.
        waitUntil(new Check() {
            public boolean holds() {
                return server.getSmsCode(phone) != null;
            }
        });
        type(register, phone, server.getSmsCode(phone), "secret411");
        // The next listener opens RealNameDialog3 before any registration is sent.
        listening(register, AccountNextListener.class).performClick();
        View form = awaitPage(proxy, "RealNameDialog3");
        type(form, "赵六", ID);
        byText(form, "确 认").performClick();
        // Confirming the real name returns to the registration form with phone and password
        // intact; the form's confirm then registers with that real name and logs in.
        register = awaitPage(proxy, "RegisterView2");
        assertEquals(phone, inputs(register).get(0).getText().toString());
        assertEquals("secret411", inputs(register).get(2).getText().toString());
        byText(register, "确认").performClick();
        awaitLogin();
    }

    @Test
    public void accountRegistrationSendsTheRealNameOfRealNameView2() throws Exception {
        byText(open("免费注册", "RegisterView2"), "用户名注册").performClick();
        View register = awaitPage(proxy, "RegisterView");
        type(register, "t4user412", "secret412");
        // Likewise, the submit listener opens RealNameView2 before registering.
        listening(register, RegisterSubmitListener.class).performClick();
        View form = awaitPage(proxy, "RealNameView2");
        type(form, "孙七", ID);
        byText(form, "确 认").performClick();
        register = awaitPage(proxy, "RegisterView");
        assertEquals("t4user412", inputs(register).get(0).getText().toString());
        byText(register, "确认").performClick();
        awaitLogin();
    }

    @Test
    public void agreementPagesLoadTheEditionsAgreement() throws Exception {
        View register = open("免费注册", "RegisterView2");
        // Before setCommon(true), agreement links load agreement.html; afterwards the link text
        // changes and they load agreementcomm.html, in both the dialog and the view.
        byText(register, "示例公司服务协议").performClick();
        assertLoads(awaitPage(proxy, "AgreementDialog"), "agreement.html");
        listening(page(proxy), AgreementBackClickListener.class).performClick();
        byText(awaitPage(proxy, "RegisterView2"), "用户名注册").performClick();
        byText(awaitPage(proxy, "RegisterView"), "示例公司服务协议").performClick();
        assertLoads(awaitPage(proxy, "AgreementView"), "agreement.html");
        // The switch happens before going back, so the form returned to shows the new label.
        SDKManager.setCommon(true);
        listening(page(proxy), AgreementBackClickListener2.class).performClick();
        byText(awaitPage(proxy, "RegisterView"), "本游戏服务协议").performClick();
        assertLoads(awaitPage(proxy, "AgreementView"), "agreementcomm.html");
        listening(page(proxy), AgreementBackClickListener2.class).performClick();
        listening(awaitPage(proxy, "RegisterView"), ReturnBackListener.class).performClick();
        byText(awaitPage(proxy, "RegisterView2"), "本游戏服务协议").performClick();
        assertLoads(awaitPage(proxy, "AgreementDialog"), "agreementcomm.html");
    }

    private void assertLoads(View page, String asset) throws Exception {
        WebView web = webView(page);
        // The page must have loaded the asset by its file URL, and the asset itself must open,
        // which throws if it is absent.
        assertEquals("file:///android_asset/zz_res/" + asset, shadowOf(web).getLastLoadedUrl());
        proxy.getAssets().open("zz_res/" + asset).close();
    }

    private static WebView webView(View v) {
        // Depth-first search for the first WebView. Because a WebView is a ViewGroup, the loop
        // guard stops the search from descending into one, and the WebView itself is returned.
        for (int i = 0; v instanceof ViewGroup && !(v instanceof WebView) && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof WebView ? (WebView) v : null;
    }

    private static boolean shows(View root, String text) {
        // byText signals absence with an AssertionError, which is turned into false here.
        try {
            byText(root, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }
}
