/*
 * Reads a payment message reply: the payMessages string, plus a payMessage array whose entries
 * become (url, message) pairs appended to messagePairs. Only reading is overridden; writing stays
 * with ApiResult.
 */
package com.zz.sdk.model;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayMessages extends ApiResult {

    private static final long serialVersionUID = 1600525483979834732L;

    /**
     * JSON keys.
     */
    protected static final String PAY_MESSAGES_KEY = "payMessages";
    protected static final String PAY_MESSAGE_KEY = "payMessage";
    protected static final String URL_KEY = "url";
    protected static final String MESSAGE_KEY = "message";

    /**
     * Pay messages text and the (url, message) pairs.
     */
    public String payMessages;
    /**
     * Holds raw android.util.Pair objects with url first and message second, so readers cast each
     * element.
     */
    public List messagePairs = new ArrayList();

    @Override
    public void fromJson(JSONObject json) {
        // A null argument leaves every field as it was.
        if (json != null) {
            super.fromJson(json);
            payMessages = json.optString(PAY_MESSAGES_KEY, null);
            JSONArray jsonArr = json.optJSONArray(PAY_MESSAGE_KEY);
            if (jsonArr != null && jsonArr.length() > 0) {
                JSONObject msg;
                String url;
                String message;
                int len = jsonArr.length();
                for (int i = 0; i < len; i++) {
                    msg = jsonArr.optJSONObject(i);
                    if (msg != null) {
                        url = msg.optString(URL_KEY, null);
                        message = msg.optString(MESSAGE_KEY, null);
                        // Entries that are not objects, or that lack either key, are dropped:
                        // [{url:a,message:b},{url:c}] yields one pair.
                        if (url != null && message != null) {
                            Pair pair = new Pair(url, message);
                            messagePairs.add(pair);
                        }
                    }
                }
            }
        }
    }

}
