package com.nd.module_im.im.effect.animation;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Marks a message whose row plays the message animation when it shows (kept in the message's
 * local extra values).
 */
public final class MsgAnimationExtHelper {

    private static final String KEY_MSG_ANIMATION = "MSG_ANIMATION";

    private MsgAnimationExtHelper() {
    }

    public static void setAnimationFlag(ISDPMessage message, boolean animate) {
        if (animate) {
            message.addExtValue(KEY_MSG_ANIMATION, "true", false);
        } else {
            message.removeExtraValue(KEY_MSG_ANIMATION, false);
        }
    }
}
