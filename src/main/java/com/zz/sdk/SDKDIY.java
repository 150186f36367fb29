/*
 * Holds one game-adjustable switch in a static field, read and written through the two methods.
 */
package com.zz.sdk;

/**
 * Settings the game may change.
 */
public class SDKDIY {
    /**
     * This is true until the game changes it.
     */
    private static boolean paySequenceCallCharge = true;

    /**
     * Whether phone-bill charging comes first among the pay channels.
     */
    public static void setPaySequence_CallCharge(boolean callChargeFirst) {
        paySequenceCallCharge = callChargeFirst;
    }

    public static boolean isPaySequence_CallCharge() {
        return paySequenceCallCharge;
    }
}
