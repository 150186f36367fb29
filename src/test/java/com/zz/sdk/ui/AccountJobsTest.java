/*
 * Drives the account screens end to end through the SDK's proxy activity. Each test starts a login
 * through UserAdapter, walks the pages by clicking labelled buttons and filling input fields by
 * position, and then checks three things: the toasts, the next page shown, and the login callbacks
 * collected in heard. Accounts are created directly through AccountManager against the test
 * server, with SMS codes read back from that server, so each test begins from a fresh random phone
 * or user name. Helpers at the bottom open the login form, fill it, pass the real-name step and
 * wait for exactly one login callback.
 */
package com.zz.sdk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quicksdk.apiadapter.zz.UserAdapter;
import com.zz.sdk.ProxyActivity;
import com.zz.sdk.SDKManager;
import com.zz.sdk.SdkTestCase;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.AccountStore;
import com.zz.sdk.util.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Random;

public class AccountJobsTest extends SdkTestCase {
    private static final Random RANDOM = new Random();

    @Test
    public void accountLoginEntersTheGame() throws Exception {
        // With a real name on record, the correct password leads straight into the game, with no
        // follow-up page before the login callback.
        String phone = phoneAccount("abc123", true);
        View form = loginForm(openLogin());
        type(form, phone, "abc123");
        byText(form, "登录").performClick();
        awaitLogin();
    }

    @Test
    public void loginFailuresShowTheirMessage() throws Exception {
        String phone = phoneAccount("abc123", true);
        View form = loginForm(openLogin());
        // An empty password is refused on the client, so its toast is read at once; the wrong
        // password needs a server round trip and is awaited.
        type(form, phone, "");
        byText(form, "登录").performClick();
        assertEquals("请输入密码", lastToast());
        type(form, phone, "wrong1");
        byText(form, "登录").performClick();
        awaitToast("账号或密码错误");
        // After the server error the latest dialog must be dismissed, and no login callback may
        // have fired.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void loginPicksTheFollowUpPage() throws Exception {
        String name = "n" + newPhone();
        // A user-name account with a real name but no phone: logging in with it should lead to the
        // phone-binding page.
        assertTrue(AccountManager.getInstance(game).register(name, "abc123", "张三", "110101200001010010").isSuccess());
        ProxyActivity proxy = openLogin();
        View form = loginForm(proxy);
        type(form, name, "abc123");
        byText(form, "登录").performClick();
        awaitPage(proxy, "BindPhoneDialogLayout");
        // A phone account without a real name should instead lead to the real-name page.
        String phone = phoneAccount("abc123", false);
        proxy = openLogin();
        form = awaitPage(proxy, "LoginDialogLayout");
        // The reopened form is prefilled with the last account that logged in.
        assertEquals(name, inputs(form).get(0).getText().toString());
        type(form, phone, "abc123");
        byText(form, "登录").performClick();
        awaitPage(proxy, "RealNameDialog");
        assertTrue(heard.isEmpty());
    }

    @Test
    public void savingTheGuestCardWritesAPngAndMarksTheAccount() throws Exception {
        ProxyActivity proxy = openLogin();
        // The guest path: quick game, then save the account card to the gallery.
        byText(awaitPage(proxy, "LoginView"), "快速游戏").performClick();
        byText(awaitPage(proxy, "LoginPanel"), "保存到相册").performClick();
        awaitPage(proxy, "RealNameDialog");
        assertEquals("账号已保存到相册", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        assertEquals(1, saved.length);
        // The first four bytes must be the PNG signature, and the media scanner must have been
        // given the file's path.
        byte[] head = new byte[4];
        FileInputStream in = new FileInputStream(saved[0]);
        in.read(head);
        in.close();
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        // The account is marked "saved" in AccountStore under its login name.
        assertEquals("saved", AccountStore.getString(game, AccountManager.getInstance(game).getLoginName()));
        proxy = openLogin();
        // The form is prefilled with the guest, so logging in works without typing; since the
        // guest has no phone, it reaches the binding page.
        byText(awaitPage(proxy, "LoginDialogLayout"), "登录").performClick();
        awaitPage(proxy, "BindPhoneDialogLayout");
    }

    @Test
    public void phoneRegistrationLogsIn() throws Exception {
        String phone = newPhone();
        ProxyActivity proxy = openLogin();
        byText(awaitPage(proxy, "LoginView"), "免费注册").performClick();
        View page = awaitPage(proxy, "RegisterView2");
        List<EditText> fields = inputs(page);
        fields.get(0).setText(phone);
        byText(page, "获取验证码").performClick();
        awaitToast("已向你手机发送短信验证码");
        // The code is read from the test server's record of sent SMS, after the toast confirms it
        // was sent.
        fields.get(1).setText(server.getSmsCode(phone));
        fields.get(2).setText("abc123");
        byText(page, "确认").performClick();
        // A new registration has no real name, so the real-name page must be passed before the
        // login callback arrives.
        passRealName(proxy);
        assertEquals(phone, AccountManager.getInstance(game).getSavedAccount());
    }

    @Test
    public void registrationFailuresShowTheServerMessage() throws Exception {
        String phone = phoneAccount("abc123", true);
        ProxyActivity proxy = openLogin();
        byText(awaitPage(proxy, "LoginView"), "免费注册").performClick();
        View page = awaitPage(proxy, "RegisterView2");
        inputs(page).get(0).setText(phone);
        // The phone is already registered, so asking for a code fails on the server.
        byText(page, "获取验证码").performClick();
        awaitToast("请求失败：该手机号已注册");
        // A fresh phone with a made-up code fails at confirm instead.
        inputs(page).get(0).setText(newPhone());
        inputs(page).get(1).setText("123456");
        inputs(page).get(2).setText("abc123");
        byText(page, "确认").performClick();
        awaitToast("验证码错误或已失效");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The same phone used as a user name is reported as taken.
        byText(page, "用户名注册").performClick();
        page = awaitPage(proxy, "RegisterView");
        inputs(page).get(0).setText(phone);
        inputs(page).get(1).setText("abc123");
        byText(page, "确认").performClick();
        awaitToast("该账号已被注册");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void userNameRegistrationLogsIn() throws Exception {
        String name = "u" + newPhone();
        ProxyActivity proxy = openLogin();
        byText(awaitPage(proxy, "LoginView"), "免费注册").performClick();
        byText(awaitPage(proxy, "RegisterView2"), "用户名注册").performClick();
        View page = awaitPage(proxy, "RegisterView");
        inputs(page).get(0).setText(name);
        inputs(page).get(1).setText("abc123");
        byText(page, "确认").performClick();
        passRealName(proxy);
        assertEquals(name, AccountManager.getInstance(game).getSavedAccount());
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        String phone = phoneAccount("abc123", true);
        ProxyActivity proxy = openLogin();
        View form = loginForm(proxy);
        type(form, phone, "abc123");
        byText(form, "修改密码").performClick();
        View page = awaitPage(proxy, "PasswordChangeView");
        // The change page carries over, in its second field, the password typed on the login form.
        assertEquals("abc123", inputs(page).get(1).getText().toString());
        // The old and new password fields each have their own eye listener class.
        assertEyeToggles(page, inputs(page).get(1), OldObserveToggleClickListener.class);
        inputs(page).get(2).setText("xyz789");
        assertEyeToggles(page, inputs(page).get(2), NewObserveToggleClickListener.class);
        byText(page, "确认").performClick();
        form = awaitPage(proxy, "LoginDialogLayout");
        // After the change, the login form holds the new password, and logging in with it must
        // succeed.
        assertEquals("xyz789", inputs(form).get(1).getText().toString());
        byText(form, "登录").performClick();
        awaitLogin();
    }

    @Test
    public void passwordChangeFailuresShowTheirMessage() throws Exception {
        String phone = phoneAccount("abc123", true);
        ProxyActivity proxy = openLogin();
        View form = loginForm(proxy);
        // The password is left empty, so the old one has to be entered on the change page instead.
        type(form, phone, "");
        byText(form, "修改密码").performClick();
        View page = awaitPage(proxy, "PasswordChangeView");
        inputs(page).get(1).setText("abc123");
        inputs(page).get(2).setText("abc123");
        byText(page, "确认").performClick();
        // Identical old and new passwords are refused locally, without a request.
        assertEquals("新旧密码不能相同", lastToast());
        inputs(page).get(1).setText("wrong1");
        inputs(page).get(2).setText("xyz789");
        byText(page, "确认").performClick();
        // A wrong old password is refused by the server with its own message.
        awaitToast("修改密码失败：账号或旧密码输入有误");
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        String phone = phoneAccount("abc123", true);
        ProxyActivity proxy = openLogin();
        byText(loginForm(proxy), "忘记密码？").performClick();
        View page = awaitPage(proxy, "ForgotPasswordView");
        // Waits until the service contact line has loaded on the page.
        awaitText(page, "+86 4000-000-000");
        TextView email = ((ForgotPasswordView) page).serviceEmailText;
        // One tap does not show the version text, but a second tap does; tap sends raw touch
        // events rather than performClick, so the view's own touch handling counts them.
        tap(email);
        assertFalse(SDKManager.getVersionDesc().equals(lastToast()));
        tap(email);
        assertEquals(SDKManager.getVersionDesc(), lastToast());
        inputs(page).get(0).setText(phone);
        byText(page, "获取验证码").performClick();
        awaitToast("已向你手机发送短信验证码");
        inputs(page).get(1).setText(server.getSmsCode(phone));
        byText(page, "确认").performClick();
        // A verified code leads to the page for the new password, which also shows the service
        // contact.
        View next = awaitPage(proxy, "FindPasswordView");
        awaitText(next, "+86 4000-000-000");
        inputs(next).get(0).setText("xyz789");
        byText(next, "确认").performClick();
        View form = awaitPage(proxy, "LoginDialogLayout");
        // After the reset, the login form holds the phone, and logging in without typing must
        // succeed.
        assertEquals(phone, inputs(form).get(0).getText().toString());
        byText(form, "登录").performClick();
        awaitLogin();
    }

    @Test
    public void passwordResetFailuresShowTheirMessage() throws Exception {
        String phone = phoneAccount("abc123", true);
        ProxyActivity proxy = openLogin();
        byText(loginForm(proxy), "忘记密码？").performClick();
        View page = awaitPage(proxy, "ForgotPasswordView");
        // Confirming before any code was requested is refused locally.
        byText(page, "确认").performClick();
        assertEquals("请先获取验证码", lastToast());
        // An unknown phone has no account to reset, so no code is sent.
        inputs(page).get(0).setText(newPhone());
        byText(page, "获取验证码").performClick();
        awaitToast("该手机号未绑定账号");
        inputs(page).get(0).setText(phone);
        byText(page, "获取验证码").performClick();
        awaitToast("已向你手机发送短信验证码");
        // Appending a digit gives a code that cannot match.
        inputs(page).get(1).setText(server.getSmsCode(phone) + "0");
        byText(page, "确认").performClick();
        awaitToast("验证码错误或已失效");
    }

    /**
     * Always 11 digits: nextInt gives 0 to 99999999 and %08d pads it, so 42 becomes "13900000042".
     * Random numbers keep new accounts from colliding with ones registered earlier.
     */
    private static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** A phone account; with a real name, logging in needs no follow-up page. */
    private String phoneAccount(String password, boolean realName) {
        // The code must be requested before request() can register the phone with it; empty name
        // and ID strings register without a real name.
        String phone = newPhone();
        ApiClient.getInstance(game).requestSmsCode(phone);
        assertTrue(AccountManager.getInstance(game).request(phone, server.getSmsCode(phone), password,
                realName ? "张三" : "", realName ? "110101200001010010" : "").isSuccess());
        return phone;
    }

    private ProxyActivity openLogin() {
        // Starts a login through the adapter, then returns the proxy activity that shows its
        // pages.
        UserAdapter.getInstance().login(game);
        return launchProxy();
    }

    private static View loginForm(ProxyActivity proxy) throws Exception {
        // On the first page, this button opens the account and password form.
        byText(awaitPage(proxy, "LoginView"), "登录").performClick();
        return awaitPage(proxy, "LoginDialogLayout");
    }

    /** A password field starts masked; once focused, each tap on its eye flips it. */
    private static void assertEyeToggles(View page, EditText field, Class<?> eye) {
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        field.requestFocus();
        listening(page, eye).performClick();
        assertFalse(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        listening(page, eye).performClick();
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    private static void tap(View view) {
        // Down and up at the same point and time are dispatched directly, so the view's touch
        // handling sees one complete tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void type(View form, String account, String password) {
        // Fields are found by position: the account first, then the password.
        inputs(form).get(0).setText(account);
        inputs(form).get(1).setText(password);
    }

    private void passRealName(ProxyActivity proxy) throws Exception {
        View realName = awaitPage(proxy, "RealNameDialog");
        inputs(realName).get(0).setText("张三");
        inputs(realName).get(1).setText("110101200001010010");
        // The confirm label contains a space and must match exactly.
        byText(realName, "确 认").performClick();
        awaitLogin();
    }

    private void awaitLogin() throws Exception {
        // Exactly one callback must be heard: "login " followed by the current uid. The pattern
        // check also makes sure that uid is numeric, e.g. "login 1042".
        awaitHeard();
        assertEquals("[login " + AccountManager.getInstance(game).getUid() + "]", heard.toString());
        assertTrue(heard.get(0).matches("login \\d+"));
    }

    private static void awaitText(final View root, final String text) throws Exception {
        // byText fails with an AssertionError while no view shows the text, so the error is caught
        // and treated as not yet, letting waitUntil poll again.
        waitUntil(new Check() {
            public boolean holds() {
                try {
                    return byText(root, text) != null;
                } catch (AssertionError e) {
                    return false;
                }
            }
        });
    }
}
