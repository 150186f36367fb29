package com.quicksdk.apiadapter.zz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zz.sdk.ProxyActivity;
import com.zz.sdk.SdkTestCase;

import org.junit.Test;

public class LoginJobTest extends SdkTestCase {
    @Test
    public void quickGameLogsTheGuestIn() throws Exception {
        UserAdapter.getInstance().login(game);
        ProxyActivity proxy = launchProxy();
        byText(awaitPage(proxy, "LoginView"), "快速游戏").performClick();
        byText(awaitPage(proxy, "LoginPanel"), "继续").performClick();
        View realName = awaitPage(proxy, "RealNameDialog");
        inputs(realName).get(0).setText("张三");
        inputs(realName).get(1).setText("110101200001010010");
        byText(realName, "确 认").performClick();
        waitUntil(new Check() {
            public boolean holds() {
                return !heard.isEmpty();
            }
        });
        assertTrue(heard.get(0), heard.get(0).startsWith("login 1"));
        assertTrue(proxy.isFinishing());
    }
}
