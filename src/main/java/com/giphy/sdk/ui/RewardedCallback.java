package com.giphy.sdk.ui;

/**
 * Told when the user earned a reward, with its amount.
 */
public interface RewardedCallback {
    /**
     * The amount arrives as text; parse it before doing arithmetic.
     */
    void notifyRewarded(String amount);
}
