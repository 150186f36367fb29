/*
 * Holds one process-wide account state built from two sources: a private preferences file with the
 * saved account and the guest device id, and fields filled from the last successful login reply.
 * login, register, request and quickLogin all post through signIn, which overwrites the last-login
 * fields only on success. saveAccount updates both the saved account and the last-login id and
 * name. The static validators return a Pair of a Boolean and a message for the pages to show, and
 * many getters are other names for the same value.
 */
package com.zz.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.zz.sdk.ParamChain;
import com.zz.sdk.ProxyActivity;
import com.zz.sdk.model.ApiResult2;
import com.zz.sdk.model.LoginResult;

import java.util.UUID;

import org.json.JSONObject;

/**
 * The player's account: login and registration calls, the saved account (name and password for
 * the next prefill), the device id of guest logins, and the values of the last login reply.
 */
public class AccountManager {

    /**
     * Preference file and keys; the device id key sits in the same file as the saved account.
     */
    private static final String PREFS = "zz_sdk_account";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_DEVICE_ID = "device_id";

    private static AccountManager instance;

    /**
     * The saved account.
     */
    public static class Account {
        public String loginName;
        public String password;
    }

    /**
     * In-memory copy of the saved name and password, kept in step with the preferences by
     * saveAccount.
     */
    public final Account currentAccount = new Account();

    private final SharedPreferences prefs;
    private final ApiClient client;

    // Values of the last login reply.
    private String userId;
    private String loginName;
    private String loginPassword;
    private String phone;
    private String bindTicket;
    private int idStatus;
    private int aliasStatus;

    private AccountManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        client = ApiClient.getInstance(context);
        // Loads the saved account once; both fields are "" until an account has been saved.
        currentAccount.loginName = prefs.getString(KEY_ACCOUNT, "");
        currentAccount.password = prefs.getString(KEY_PASSWORD, "");
    }

    public static synchronized AccountManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the shared instance never holds an
            // activity; the first caller's context decides the preferences and the client.
            instance = new AccountManager(context.getApplicationContext());
        }
        return instance;
    }

    public static AccountManager get(Context context) {
        return getInstance(context);
    }

    // ---- server calls ----

    public LoginResult login(String account, String password) {
        // The password goes in twice: once as a form field, and once as the value signIn stores
        // when the reply carries none.
        return signIn(password, "login", "account", account, "password", password);
    }

    /** Registers an account; realName and idNumber may be empty. */
    public LoginResult register(String account, String password, String realName, String idNumber) {
        return signIn(password, "register", "account", account, "password", password, "realName", realName,
                "idNumber", idNumber);
    }

    /** Registers with a phone and its SMS code; realName and idNumber may be empty. */
    public LoginResult request(String phone, String code, String password, String realName, String idNumber) {
        return signIn(password, "phoneRegister", "phone", phone, "code", code, "password", password,
                "realName", realName, "idNumber", idNumber);
    }

    /** Guest login of this device; the reply carries the guest's generated password. */
    public LoginResult quickLogin() {
        // Guests pass no password, so loginPassword is null after a guest reply that carries none.
        return signIn(null, "guest", "deviceId", getDeviceId());
    }

    public ApiResult2 changePassword(String account, String oldPassword, String newPassword) {
        return client.changePassword(account, oldPassword, newPassword);
    }

    private LoginResult signIn(String password, String endpoint, String... kv) {
        // kv alternates keys and values, e.g. login sends the account and password pairs to the
        // login endpoint; a failed request gives null json.
        JSONObject json = client.post(endpoint, kv);
        LoginResult result = new LoginResult();
        result.fromJson(json);
        // A failed reply leaves every last-login field as the previous success set it.
        if (result.isSuccess()) {
            userId = result.userId;
            loginName = result.loginName;
            // The reply's password wins; e.g. login with "p" and a reply without a password keeps
            // "p".
            loginPassword = json.optString("password", password);
            phone = json.optString("phone", "");
            // Missing keys give "" for the phone and ticket and 0 for aliasStatus.
            bindTicket = json.optString("bindTicket", "");
            idStatus = result.realNameStatus;
            aliasStatus = json.optInt("aliasStatus");
        }
        return result;
    }

    private String getDeviceId() {
        // Created once and written with commit before it is returned, so every later guest login
        // sends the same id until the app data is cleared.
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).commit();
        }
        return id;
    }

    // ---- saved state ----

    /**
     * Puts the user id into parent (read when the login result is sent) and saves the account.
     * The boolean is not used.
     */
    public void saveLogin(ParamChain parent, boolean remember, String userId, String account, String password) {
        // A null parent skips the id hand-off but still saves the account.
        if (parent != null) {
            parent.add(ProxyActivity.KEY_USER_ID, userId);
        }
        saveAccount(userId, account, password);
    }

    /** As saveLogin, with the password of the last login (a guest's generated one). */
    public void saveLoginState(ParamChain parent, boolean remember, String token, String userId, String loginName) {
        // Before any successful login, loginPassword is null, and null is what gets saved.
        saveLogin(parent, remember, userId, loginName, loginPassword);
    }

    public void saveCredentials(String userId, String loginName, String password) {
        saveAccount(userId, loginName, password);
    }

    public void saveSession(String token, String userId, String loginName) {
        // Keeps the saved password and changes only the id and name.
        saveAccount(userId, loginName, currentAccount.password);
    }

    /**
     * Also sets the last-login id and name, so getUserId and getLoginName follow the saved
     * account; phone, ticket and statuses are untouched.
     */
    public void saveAccount(String userId, String loginName, String password) {
        this.userId = userId;
        this.loginName = loginName;
        currentAccount.loginName = loginName;
        currentAccount.password = password;
        // commit writes synchronously, so the account is on disk when this returns.
        prefs.edit().putString(KEY_ACCOUNT, loginName).putString(KEY_PASSWORD, password).commit();
    }

    /** Saved account name ("" if none). */
    public String getSavedAccount() {
        return currentAccount.loginName;
    }

    public String getAccount() { return getSavedAccount(); }

    public String getCachedLoginName() { return getSavedAccount(); }

    public String getAccountName() { return getSavedAccount(); }

    /** Saved password. */
    public String getPassword() {
        return currentAccount.password;
    }

    /** Login name of the last login, null before one. */
    public String getLoginName() {
        return loginName;
    }

    /** User id of the last login or saved account, null before one. */
    public String getUserId() {
        return userId;
    }

    public String getSessionUserId() { return getUserId(); }

    public String getUid() { return getUserId(); }

    /** Phone bound to the last login's account, "" if none. */
    public String getPhone() {
        return phone;
    }

    public String getTel() { return getPhone(); }

    /** Bind ticket of the last login: non-empty when the account has no phone yet. */
    public String getTempToken() {
        return bindTicket;
    }

    public String getIdStr() { return getTempToken(); }

    public String getChannelId() { return getTempToken(); }

    /** 0 real name on record, 1 form suggested, 2 form required. */
    public int getIdStatus() {
        return idStatus;
    }

    /** 1 = guest account that has not chosen its own name. */
    public int getAliasStatus() {
        return aliasStatus;
    }

    // ---- validators: first = Boolean ok, second = message ----

    public static Pair validateAccount(String account) {
        // Each pattern must match the whole value; e.g. an account of 3 characters, or one
        // containing a space, gives the length message.
        return check(account, "请输入账号", "\\S{4,32}", "账号长度应为4-32个字符");
    }

    public static Pair checkAccount(String account) { return validateAccount(account); }

    public static Pair validatePassword(String password) {
        return check(password, "请输入密码", "\\S{6,20}", "密码应为6-20位，不含空格");
    }

    public static Pair checkPassword(String password) { return validatePassword(password); }

    public static Pair validateNewPassword(String password) { return validatePassword(password); }

    public static Pair validatePhone(String phone) {
        // Exactly 11 digits starting with 1; a 10-digit number fails.
        return check(phone, "请输入手机号", "1\\d{10}", "请输入正确的11位手机号");
    }

    public static Pair validateCode(String code) {
        return check(code, "请输入验证码", "\\d{4,10}", "验证码格式不正确");
    }

    public static Pair checkCode(String code) { return validateCode(code); }

    public static Pair validateRealName(String name) {
        return check(name, "请输入真实姓名", "[\u4e00-\u9fa5]{2,}", "请输入正确的中文姓名");
    }

    public static Pair validateName(String name) { return validateRealName(name); }

    public static Pair checkRealName(String name) { return validateRealName(name); }

    /** 18 characters, the last the ISO 7064 MOD 11-2 check digit of the first 17. */
    public static Pair validateIdNumber(String id) {
        Pair result = check(id, "请输入身份证号", "\\d{17}[\\dXx]", "请输入正确的18位身份证号");
        // The check digit is compared only after the pattern passed, so charAt(17) always exists;
        // a lower-case x is accepted as X.
        if (Boolean.TRUE.equals(result.first) && Character.toUpperCase(id.charAt(17)) != idCheckDigit(id)) {
            return new Pair(Boolean.FALSE, "请输入正确的18位身份证号");
        }
        return result;
    }

    public static Pair checkIdNumber(String id) { return validateIdNumber(id); }

    public static Pair validateUsername(String username) {
        return check(username, "请输入用户名", "[A-Za-z][A-Za-z0-9_]{3,19}", "用户名应为4-20位字母、数字或下划线，以字母开头");
    }

    /**
     * null and "" give the empty message; ok results carry "" as their message.
     */
    private static Pair check(String value, String emptyMessage, String regex, String badMessage) {
        if (value == null || value.length() == 0) {
            return new Pair(Boolean.FALSE, emptyMessage);
        }
        return value.matches(regex) ? new Pair(Boolean.TRUE, "") : new Pair(Boolean.FALSE, badMessage);
    }

    private static char idCheckDigit(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The weight of position i is 2^(17-i) mod 11, e.g. 7 for the first digit (2^17 =
            // 131072) and 1 for the eighth (2^10 = 1024).
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        // Maps the sum mod 11 to the check value: remainder 0 gives 1, 1 gives 0, 2 gives 10 (X)
        // and 3 gives 9.
        int check = (12 - sum % 11) % 11;
        return check == 10 ? 'X' : (char) ('0' + check);
    }
}
