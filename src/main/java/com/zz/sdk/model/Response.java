package com.zz.sdk.model;

/**
 * Tag a payment task carries back to its callback.
 */
public class Response {
}
