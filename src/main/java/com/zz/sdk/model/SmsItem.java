package com.zz.sdk.model;

import java.io.Serializable;

/**
 * An SMS price point.
 */
public class SmsItem implements Serializable {

    private static final long serialVersionUID = 2254815013346185263L;

    /**
     * Price in fen.
     */
    public int price;
}
