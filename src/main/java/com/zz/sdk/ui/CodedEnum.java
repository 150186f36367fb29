/*
 * Lets an enum expose its own int code, such as a view id.
 */
package com.zz.sdk.ui;

/**
 * An enum constant with a numeric code of its own (ViewId: the id of its view).
 */
interface CodedEnum {
    int getCode();
}
