package com.zz.sdk.model;

/**
 * An SMS price point.
 */
public class SmsItem {

    /**
     * Price in fen.
     */
    public int price;
}
