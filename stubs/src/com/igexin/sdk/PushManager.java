/*
 * Stand-in for the GeTui push SDK's PushManager, which is not served by any registry: called
 * members only. There is no push service here, so nothing is sent.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the push service for this app. With no push service here it registers nothing, so
     * no client id or message reaches the app's receiver.
     */
    public void initialize(Context context) {
    }

    /**
     * Acknowledges a received push message to the push service. With no push service the receipt
     * cannot be delivered, so the answer is always false.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
