/*
 * Sends every server call as a URL-encoded form POST and turns the JSON reply into a result
 * object. The named calls pass an endpoint and key/value pairs to call, which goes through post to
 * request and feeds the parsed reply, or null, to the result's fromJson. The base URL is resolved
 * on every request, and WebPageView also uses it for its float page.
 */
package com.zz.sdk.util;

import android.content.Context;

import com.zz.sdk.model.AccountInfo;
import com.zz.sdk.model.ApiResult;
import com.zz.sdk.model.ApiResult2;
import com.zz.sdk.model.CmgeOrder;
import com.zz.sdk.model.SmsItem;
import com.zz.sdk.model.UsernameResult;
import com.zz.sdk.model.VerifyCodeResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client of the SDK server: a form-encoded POST to {@code <base>/<endpoint>}, answered with a JSON
 * object carrying {@code code} (0 = success) and {@code message}. Blocking; call it off the main
 * thread. Result-typed calls never return null: without a reply the result code is null.
 */
public class ApiClient {

    public static final String DEFAULT_BASE_URL = "https://i.gamesdk.example";
    /**
     * JVM system property that overrides the configured base URL.
     */
    public static final String BASE_URL_PROPERTY = "zz.sdk.server";

    /**
     * Set by setBaseUrl and read on every request, so a change applies to later calls at once.
     */
    private static String baseUrl;
    /**
     * Created by the first getInstance; the context argument is not kept.
     */
    private static ApiClient instance;

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static ApiClient get(Context context) {
        return getInstance(context);
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        // The property comes first, then the set value, then the default; e.g. while the property
        // is set, a value from setBaseUrl is ignored.
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.length() == 0) {
            url = baseUrl;
        }
        return url == null || url.length() == 0 ? DEFAULT_BASE_URL : url;
    }

    /** Password-reset code to the phone of an account. */
    public ApiResult sendVerifyCode(String phone) {
        return call(new ApiResult(), "resetCode", "phone", phone);
    }

    /** Checks a password-reset code; the result carries a one-time reset token. */
    public VerifyCodeResult verifyCode(String phone, String code) {
        return call(new VerifyCodeResult(), "resetVerify", "phone", phone, "code", code);
    }

    /** Registration code to a phone. */
    public ApiResult requestSmsCode(String phone) {
        return call(new ApiResult(), "registerCode", "phone", phone);
    }

    /** Bind code to a phone, for the account holding the bind ticket. */
    public ApiResult sendSmsCode(String ticket, String phone) {
        return call(new ApiResult(), "bindCode", "ticket", ticket, "phone", phone);
    }

    /** Binds the phone to the account holding the bind ticket and sets its password. */
    public ApiResult register(String ticket, String phone, String code, String password) {
        return call(new ApiResult(), "bindPhone", "ticket", ticket, "phone", phone, "code", code,
                "password", password);
    }

    /** The old password may also be a reset token from {@link #verifyCode}. */
    public ApiResult2 changePassword(String account, String oldPassword, String newPassword) {
        return call(new ApiResult2(), "changePassword", "account", account, "oldPassword", oldPassword,
                "newPassword", newPassword);
    }

    /** Customer-service contacts. */
    public AccountInfo fetchAccountInfo(String kind) {
        return call(new AccountInfo(), "contact", "kind", kind);
    }

    public ApiResult realNameAuth(String loginName, String realName, String idNumber) {
        return call(new ApiResult(), "realName", "loginName", loginName, "realName", realName,
                "idNumber", idNumber);
    }

    public ApiResult verify(String userId, String realName, String idNumber) {
        return call(new ApiResult(), "realName", "userId", userId, "realName", realName,
                "idNumber", idNumber);
    }

    /** Gives a guest account its own user name and password. */
    public UsernameResult setUsername(String account, String username, String password) {
        return call(new UsernameResult(), "setUsername", "account", account, "username", username,
                "password", password);
    }

    public CmgeOrder createOrder(String userId, String productName, int amountFen) {
        return call(new CmgeOrder(), "order", "userId", userId, "productName", productName,
                "amount", String.valueOf(amountFen));
    }

    /**
     * @return the order string for PayTask, null on failure
     */
    public String getPayInfo(String orderNumber) {
        JSONObject json = post("payInfo", "orderNumber", orderNumber);
        // code defaults to -1, so a reply without a code counts as failure; a missing payInfo also
        // gives null.
        return json != null && json.optInt("code", -1) == 0 ? json.optString("payInfo", null) : null;
    }

    /**
     * @return the SMS price points, null on failure
     */
    public SmsItem[] getSmsItems() {
        JSONObject json = post("smsItems");
        // Items are taken only from a success reply; anything else returns null, not an empty
        // array.
        JSONArray items = json != null && json.optInt("code", -1) == 0 ? json.optJSONArray("items") : null;
        if (items == null) {
            return null;
        }
        SmsItem[] result = new SmsItem[items.length()];
        // One SmsItem per array element; only the price is copied, and it is 0 when missing.
        for (int i = 0; i < result.length; i++) {
            result[i] = new SmsItem();
            result[i].price = items.optJSONObject(i).optInt("price");
        }
        return result;
    }

    /**
     * Form POST of the key/value pairs in kv. An absolute URL on the default host is sent to the
     * configured base URL instead. Every request is a POST, whatever the mode.
     *
     * @return the reply body, null on failure
     */
    public InputStream request(String url, int mode, String[] kv) {
        // Only URLs starting with the default base are rewritten, e.g. the default base plus
        // "/float" becomes the configured base plus "/float"; other URLs go out unchanged.
        if (url.startsWith(DEFAULT_BASE_URL)) {
            url = getBaseUrl() + url.substring(DEFAULT_BASE_URL.length());
        }
        try {
            StringBuilder form = new StringBuilder();
            // The i + 1 < length test drops a trailing key that has no value; a null value is sent
            // as an empty one.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(kv[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(kv[i + 1] == null ? "" : kv[i + 1], "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // 15 s to connect and 30 s to read; a timeout surfaces as an IOException and gives
            // null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // With output enabled, HttpURLConnection sends a POST with the form as its body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Only HTTP 200 returns the body; other statuses give null, as failures do, and the
            // caller reads the stream.
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? conn.getInputStream() : null;
        } catch (IOException e) {
            DebugLog.log("request failed " + url + ": " + e);
            return null;
        }
    }

    /**
     * @return the JSON reply of an endpoint, null without one
     */
    JSONObject post(String endpoint, String... kv) {
        InputStream in = request(getBaseUrl() + "/" + endpoint, 2, kv);
        try {
            // A body that is not a JSON object throws, is logged and gives null, just as a network
            // failure does.
            return in == null ? null : new JSONObject(StreamUtil.readAll(in).toString());
        } catch (Exception e) {
            DebugLog.log("bad reply from " + endpoint + ": " + e);
            return null;
        }
    }

    <T extends ApiResult> T call(T result, String endpoint, String... kv) {
        // fromJson gets null when there was no usable reply; the result object is returned either
        // way, so callers check its code rather than null.
        result.fromJson(post(endpoint, kv));
        return result;
    }
}
