/*
 * Parses a prop list reply into a PropItem array and a declared count, and treats the reply as
 * valid only when the two agree. getErrorMessage relies on isValid to tell an empty or mismatched
 * list from a failed request.
 */
package com.zz.sdk.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zz.sdk.entity.PropItem;

public class PropList extends ApiResult {

    private static final long serialVersionUID = -8456103310324367514L;

    /**
     * JSON keys.
     */
    protected static final String PROPS_KEY = "props";
    protected static final String COUNT_KEY = "count";

    public PropItem[] props;
    public int count;

    @Override
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            // Only the superclass fields are written; props and count are not added, and an
            // exception leaves the result null.
            json = super.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) {
        if (json != null) {
            super.fromJson(json);
            count = json.optInt(COUNT_KEY);
            // Reset first, so props is non-null after any parse, even with no props array. toArray
            // on this empty array allocates a new one of the right size.
            props = new PropItem[0];
            JSONArray jsonArr = json.optJSONArray(PROPS_KEY);
            if (jsonArr != null && jsonArr.length() > 0) {
                List tmp = new ArrayList(count);
                int len = jsonArr.length();
                PropItem task;
                for (int i = 0; i < len; i++) {
                    task = new PropItem();
                    task.fromJson(jsonArr.optJSONObject(i));
                    if (task.isValid()) {
                        tmp.add(task);
                    }
                }
                props = (PropItem[]) tmp.toArray(props);
            }
        }
    }

    @Override
    public boolean isValid() {
        // Items dropped as invalid make the lengths differ: count 3 with one bad item gives 2
        // props, so the result is invalid. A missing count reads as 0 and also fails.
        return super.isValid() && count > 0 && props != null && count == props.length;
    }

    @Override
    public String getErrorMessage() {
        // When the base result is fine but the list check fails, a fixed empty-data message
        // replaces the one from errorMessages.
        return super.isValid() && !isValid() ? "数据为空！" : messageAt(errorMessages, 0);
    }

}
