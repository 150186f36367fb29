/*
 * Parses the reply string of Alipay's PayTask.pay and keeps only its status.
 */
package com.zz.sdk.util.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reply of Alipay's PayTask.pay, {@code resultStatus={9000};memo={...};result={...}}. A missing status,
 * or a null reply, leaves resultStatus null.
 */
public class PayResult {
    // a value ends at the "}" followed by the next "key={" or by the end
    private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    /**
     * Stays null unless a resultStatus part is found; when the reply repeats that key, the last
     * one wins.
     */
    public String resultStatus;

    public PayResult(String raw) {
        if (raw == null) {
            return;
        }
        Matcher m = PART.matcher(raw);
        // Parts are taken in order and other keys are skipped. For
        // "resultStatus={9000};memo={a}b};result={}" the lazy group stops at the "}" before
        // ";memo={", so the status is "9000" and the memo part runs to "a}b".
        while (m.find()) {
            if ("resultStatus".equals(m.group(1))) {
                resultStatus = m.group(2);
            }
        }
    }
}
