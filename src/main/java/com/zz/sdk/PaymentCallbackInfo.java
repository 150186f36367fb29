package com.zz.sdk;

/**
 * Result of a successful payment, sent to the adapter's handler.
 */
public class PaymentCallbackInfo {
    /** The order number the server gave. */
    public String cmgeOrderNumber;
}
