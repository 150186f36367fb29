/*
 * Holds one process-wide object with public fields, through which the SDK pages pass typed data to
 * each other. Its static helpers act on the ProxyActivity found from a page's context. Every
 * page-switch name ends in ProxyActivity.showPage, and every finish-style name ends in
 * ProxyActivity.finishLogin. The Context arguments of the getters are not used to pick an
 * instance, so every caller shares the same fields for as long as the process lives.
 */
package com.zz.sdk.core;

import android.content.Context;
import android.view.View;

import com.zz.sdk.ProxyActivity;

/**
 * What the SDK pages hand on to each other while the SDK window is open, and the page switches
 * of that window. One instance per process; a String field cleared is "".
 */
public class SessionStore {
    /**
     * The instance is created on first use and never reset. Its values stay from one SDK window to
     * the next unless a page clears them.
     */
    private static SessionStore instance;

    /** Phone, SMS code and password handed from one page to the next. */
    public String phone = "";
    public String code = "";
    public String password = "";
    /** Real name and ID number entered before a phone registration. */
    public String savedName = "";
    public String savedIdNumber = "";
    /** User-name registration: typed account and password. */
    public String pendingAccount = "";
    public String pendingPassword = "";
    /** Real name and ID number entered before a user-name registration. */
    public String realName = "";
    public String idNumber = "";
    /** Account handed to the change-password page. */
    public String account = "";
    /** Account recovered by the find-password page. */
    public String username = "";
    /** Login name and user id of the last login. */
    public String currentAccount = "";
    public String token = "";

    /** Id of the page shown last (written by the pages, read by none). */
    public int loginMode;
    /**
     * Like loginMode, these fields start at 0 and are never read by any code in these files.
     */
    public int screenType;
    public int state;
    public int loginType;
    public int viewType;
    public int pageState;
    public int currentPage;
    public int loginStep;
    public int mode;

    /**
     * Every getter returns this same instance, whatever Context is passed.
     */
    public static synchronized SessionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    /**
     * This is another name for getInstance.
     */
    public static SessionStore get(Context context) {
        return getInstance(context);
    }

    /**
     * This is another name for getInstance.
     */
    public static SessionStore getSession(Context context) {
        return getInstance(context);
    }

    /** Replaces the SDK window's content with page. */
    public static void showPage(Context context, View page) {
        ProxyActivity.from(context).showPage(page);
    }

    /**
     * This and the following page-switch names all lead to showPage, which replaces the window's
     * single page.
     */
    public static void showView(Context context, View page) {
        showPage(context, page);
    }

    public static void showDialog(Context context, View page) {
        showPage(context, page);
    }

    public static void navigate(Context context, View page) {
        showPage(context, page);
    }

    public static void openPage(Context context, View page) {
        showPage(context, page);
    }

    public static void pushPage(Context context, View page) {
        showPage(context, page);
    }

    public static void switchView(Context context, View page) {
        showPage(context, page);
    }

    public static void startPage(Context context, View page) {
        showPage(context, page);
    }

    public static void show(Context context, View page) {
        showPage(context, page);
    }

    /** Ends the login flow: sends the saved login result, if any, and closes the SDK window. */
    public static void finishLogin(Context context) {
        ProxyActivity.from(context).finishLogin();
    }

    /**
     * This and the following finish-style names all lead to finishLogin, which sends the saved
     * user id, if any, and closes the window.
     */
    public static void proceed(Context context) {
        finishLogin(context);
    }

    public static void openHome(Context context) {
        finishLogin(context);
    }

    public static void dismiss(Context context) {
        finishLogin(context);
    }

    public static void closeDialog(Context context) {
        finishLogin(context);
    }

    /** Closes the SDK window without a result; the caller's adapter reports a cancel. */
    public static void close(Context context) {
        // The window's onDestroy still sends arg2 3 to the handler, with no success before it.
        ProxyActivity.from(context).finish();
    }
}
