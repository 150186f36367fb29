/*
 * Base for server replies, parsed from JSON into an Integer code and a message. isSuccess and
 * isError split on code 0, and both are false while the code is null. messageAt lets a subclass
 * map a code to its own text and falls back to the server message.
 */
package com.zz.sdk.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root of the server results: a result code (0 = success, null = no or unparsable reply) and the
 * server's message.
 */
public class ApiResult implements Serializable {

    private static final long serialVersionUID = 4139251725403452731L;

    /**
     * JSON keys.
     */
    protected static final String CODE_KEY = "code";
    protected static final String MESSAGE_KEY = "message";

    /**
     * A null code means there was no reply or it had no "code" key. A non-integer code becomes -1
     * in fromJson.
     */
    protected Integer resultCode;
    /**
     * Display texts indexed by result code; null shows the server message.
     */
    protected String[] errorMessages;
    protected String message;

    public boolean isSuccess() {
        return resultCode != null && resultCode.intValue() == 0;
    }

    public boolean isValid() {
        return isSuccess();
    }

    /**
     * @return whether a reply arrived with a non-zero code (false when the network failed)
     */
    public boolean isError() {
        return resultCode != null && resultCode.intValue() != 0;
    }

    public String getMessage() {
        return message;
    }

    public boolean hasMessage() {
        return message != null && message.length() > 0;
    }

    public String getErrorMessage() {
        // With offset 0, code n picks errorMessages[n]. This type never fills the table, so it
        // returns the server message unless a subclass sets one.
        return messageAt(errorMessages, 0);
    }

    public boolean hasErrorMessage() {
        String text = getErrorMessage();
        return text != null && text.length() > 0;
    }

    /**
     * @return table[resultCode + offset] when the table has that entry, else the server message
     */
    protected String messageAt(String[] table, int offset) {
        // For example, code 2 with a 3-entry table returns table[2], while code 5, a negative
        // index or a null table returns the server message.
        if (table != null && resultCode != null) {
            int i = resultCode.intValue() + offset;
            if (i >= 0 && i < table.length) {
                return table[i];
            }
        }
        return message;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json removes a key when it is put with a null value, so an unparsed result produces
        // JSON without "code".
        json.put(CODE_KEY, resultCode);
        json.put(MESSAGE_KEY, message);
        return json;
    }

    public void fromJson(JSONObject json) {
        if (json != null) {
            // A present but non-numeric "code", such as "abc", becomes -1, and isError is then
            // true. A numeric string such as "0" is converted to 0 and counts as success.
            resultCode = json.has(CODE_KEY) ? Integer.valueOf(json.optInt(CODE_KEY, -1)) : null;
            message = json.optString(MESSAGE_KEY, null);
        }
    }
}
