/*
 * Checks the server's account rules through AccountManager and ApiClient, without the UI:
 * registration and login results and their messages, one-time SMS codes and reset tokens, and the
 * result when no server answers. tag, taken from the nanosecond clock, gives each run its own
 * names and phone.
 */
package com.zz.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zz.sdk.SdkTestCase;
import com.zz.sdk.model.ApiResult;
import com.zz.sdk.model.ApiResult2;
import com.zz.sdk.model.LoginResult;
import com.zz.sdk.model.VerifyCodeResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

public class ServerRulesTest extends SdkTestCase {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Taking nanoTime modulo 100000000 leaves at most eight digits, so "139" plus %08d of it makes
     * an 11-digit phone, e.g. 1234 gives "13900001234".
     */
    private final String tag = String.valueOf(System.nanoTime() % 100000000);

    @Test
    public void accountLoginAndRegistrationFollowTheServer() {
        AccountManager am = AccountManager.getInstance(app);
        String name = "u" + tag;
        LoginResult registered = am.register(name, "secret1", "", "");
        assertTrue(registered.getMessage(), registered.isSuccess());
        assertNotNull(registered.userId);
        // Registering without a real name gives realNameStatus 1; with a valid ID, the status is
        // 0.
        assertEquals(1, registered.realNameStatus);

        LoginResult wrong = am.login(name, "secret2");
        assertFalse(wrong.isSuccess());
        // A wrong password gives an error result, not merely an unsuccessful one.
        assertTrue(wrong.isError());
        assertEquals("账号或密码错误", wrong.getMessage());

        LoginResult ok = am.login(name, "secret1");
        assertTrue(ok.isSuccess());
        assertEquals(registered.userId, ok.userId);
        assertEquals(name, am.getLoginName());

        LoginResult taken = am.register(name, "other12", "", "");
        assertTrue(taken.isError());
        assertEquals("该账号已被注册", taken.getMessage());

        // The ID that differs from the accepted one only in its last character is refused; the one
        // ending in x is accepted.
        LoginResult badId = am.register("v" + tag, "secret1", "张三", "110101200001010011");
        assertTrue(badId.isError());
        assertEquals("请输入正确的18位身份证号", badId.getMessage());
        LoginResult goodId = am.register("v" + tag, "secret1", "张三", "11010119900307002x");
        assertTrue(goodId.getMessage(), goodId.isSuccess());
        assertEquals(0, goodId.realNameStatus);
    }

    @Test
    public void smsCodesAndTheResetTokenWorkOnce() {
        AccountManager am = AccountManager.getInstance(app);
        ApiClient client = ApiClient.getInstance(app);
        String phone = "139" + String.format("%08d", Long.parseLong(tag));
        assertTrue(client.requestSmsCode(phone).isSuccess());
        String code = server.getSmsCode(phone);
        // The wrong code is picked so that it always differs from the real one.
        LoginResult wrongCode = am.request(phone, code.equals("000000") ? "111111" : "000000", "secret1", "", "");
        assertTrue(wrongCode.isError());
        assertEquals("验证码错误或已失效", wrongCode.getMessage());
        assertTrue(am.request(phone, code, "secret1", "", "").isSuccess());
        // The first registration spends the code, so a second one fails.
        assertTrue(am.request(phone, code, "secret1", "", "").isError());

        assertTrue(client.sendVerifyCode(phone).isSuccess());
        String resetCode = server.getSmsCode(phone);
        VerifyCodeResult verified = client.verifyCode(phone, resetCode);
        assertTrue(verified.isSuccess());
        assertNotNull(verified.getToken());
        // A verify code and the token it yields each work only once; a reused token gives a
        // credential error.
        VerifyCodeResult again = client.verifyCode(phone, resetCode);
        assertTrue(again.isError());
        assertNull(again.getToken());

        ApiResult2 changed = am.changePassword(phone, verified.getToken(), "secret2");
        assertTrue(changed.getMessage(), changed.isSuccess());
        assertNotNull(changed.userId);
        ApiResult2 reused = am.changePassword(phone, verified.getToken(), "secret3");
        assertTrue(reused.isCredentialError());
        // The password set through the token is the one that logs in.
        assertTrue(am.login(phone, "secret2").isSuccess());
    }

    @Test
    public void noServerGivesAResultWithoutCode() throws Exception {
        // Port 0 takes a free port, and closing the socket leaves nothing listening there, so
        // connections to it are refused.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("zz.sdk.server", "http://127.0.0.1:" + socket.getLocalPort());
        try {
            LoginResult login = AccountManager.getInstance(app).login("u" + tag, "secret1");
            assertFalse(login.isSuccess());
            // With no answer, the result is neither success nor error, and the raw request returns
            // null.
            assertFalse(login.isError());
            ApiResult code = ApiClient.getInstance(app).requestSmsCode("13900000000");
            assertFalse(code.isSuccess() || code.isError());
            assertNull(ApiClient.getInstance(app).request(ApiClient.DEFAULT_BASE_URL + "/login", 2,
                    new String[] {"account", "a"}));
        } finally {
            // Restored to the test server's URL rather than cleared, so later tests keep reaching
            // that server.
            System.setProperty("zz.sdk.server", server.getUrl());
        }
    }
}
