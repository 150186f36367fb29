package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's billing library (com.alipay.sdk.app.PayTask), which no package registry
 * serves. It charges nothing: pay answers "cancelled by the user" (6001) unless a test has set
 * another status with setResultStatus.
 */
public class PayTask {
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Status the next pay calls answer, e.g. "9000" paid, "4000" failed, "6001" cancelled. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status = resultStatus;
        return "resultStatus={" + status + "};memo={" + ("6001".equals(status) ? "用户中途取消" : "") + "};result={}";
    }
}
