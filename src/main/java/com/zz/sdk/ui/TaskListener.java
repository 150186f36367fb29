package com.zz.sdk.ui;

/**
 * Hooks of a pay-page task besides its result. The defaults do nothing.
 */
class TaskListener {

    /** The server could not be reached. */
    public void onConnectFailed() {
    }
}
