/*
 * Parses a purchasable item from JSON and checks that its fields are usable.
 */
package com.zz.sdk.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A purchasable game item.
 */
public class PropItem implements Serializable {

    private static final long serialVersionUID = -4671329416226052795L;

    public String id;
    public String name;
    /**
     * Price in fen.
     */
    public int price;

    public void fromJson(JSONObject json) {
        if (json != null) {
            id = json.optString("id", null);
            name = json.optString("name", null);
            // A missing price reads as 0, and isValid rejects 0.
            price = json.optInt("price");
        }
    }

    public boolean isValid() {
        // An item needs both strings and a positive fen price. For example, price 0 or a missing
        // id makes it invalid.
        return id != null && name != null && price > 0;
    }
}
