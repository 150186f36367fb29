/*
 * Adds an order number to the ApiResult JSON form. It is written and read under the cmgeOrderNum
 * key, on top of whatever fields the superclass handles.
 */
package com.zz.sdk.model;

import org.json.JSONObject;

public class CmgeOrder extends ApiResult {

    private static final long serialVersionUID = -8453873063884063578L;

    protected static final String CMGE_ORDER_KEY = "cmgeOrderNum";

    public String orderNumber;

    @Override
    public JSONObject toJson() {
        JSONObject json = null;
        // Any exception makes the method return null rather than a partial object; a null from
        // super.toJson also ends here, through the put call.
        try {
            json = super.toJson();
            json.put(CMGE_ORDER_KEY, orderNumber);
        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) {
        if (json != null) {
            super.fromJson(json);
            // The null fallback leaves orderNumber null when the key is absent.
            orderNumber = json.optString(CMGE_ORDER_KEY, null);
        }
    }
}
