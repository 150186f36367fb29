/*
 * Walks the login window from UserAdapter.login to the login report. It covers three paths: the
 * guest path through quick game and real-name entry, a saved account logging in from the account
 * form, and closing the window, which must report failure. Each test launches the window with
 * launchProxy after the login call, then finds pages by class name and buttons by their visible
 * text.
 */
package com.quicksdk.apiadapter.zz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zz.sdk.ProxyActivity;
import com.zz.sdk.SdkTestCase;
import com.zz.sdk.model.LoginResult;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

public class LoginJobTest extends SdkTestCase {
    @Test
    public void quickGameLogsTheGuestIn() throws Exception {
        // login opens the SDK window by starting an activity, which launchProxy then builds.
        UserAdapter.getInstance().login(game);
        ProxyActivity proxy = launchProxy();
        // Quick game leads to a panel with 继续, then to a real-name dialog that needs a name and an
        // 18-digit ID number before login completes.
        byText(awaitPage(proxy, "LoginView"), "快速游戏").performClick();
        byText(awaitPage(proxy, "LoginPanel"), "继续").performClick();
        View realName = awaitPage(proxy, "RealNameDialog");
        inputs(realName).get(0).setText("张三");
        inputs(realName).get(1).setText("110101200001010010");
        byText(realName, "确 认").performClick();
        awaitHeard();
        // Only the uid prefix is checked because the server makes the guest id; on failure the
        // message shows what was heard.
        assertTrue(heard.get(0), heard.get(0).startsWith("login 1"));
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void savedAccountLogsInFromTheAccountForm() throws Exception {
        // 10000000 plus a value below 89999999 gives an eight-digit suffix and an 11-digit number.
        // The number is random because the server outlives each test and keeps the accounts made
        // earlier.
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        ApiClient.getInstance(game).requestSmsCode(phone);
        AccountManager accounts = AccountManager.getInstance(game);
        // Registers with the code the server issued for this phone. saveAccount then stores the
        // credentials, so the login window opens on the account form.
        LoginResult user = accounts.request(phone, server.getSmsCode(phone), "secret12", "李四", "110101200001010010");
        accounts.saveAccount(user.userId, phone, "secret12");
        UserAdapter.getInstance().login(game);
        ProxyActivity proxy = launchProxy();
        byText(awaitPage(proxy, "LoginDialogLayout"), "登录").performClick();
        awaitHeard();
        assertEquals("[login " + user.userId + "]", heard.toString());
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void closingTheWindowWithoutLoginFails() throws Exception {
        UserAdapter.getInstance().login(game);
        ProxyActivity proxy = launchProxy();
        awaitPage(proxy, "LoginView");
        proxy.onBackPressed();
        assertTrue(proxy.isFinishing());
        // Robolectric does not destroy a finishing activity by itself; the failure report is
        // expected only after onDestroy has run.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(proxy);
        awaitHeard();
        assertEquals("[login failed]", heard.toString());
    }
}
