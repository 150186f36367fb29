/*
 * Empty package-private class with no fields or methods.
 */
package com.zz.sdk.ui;

class PlaceholderSpacer {

}
