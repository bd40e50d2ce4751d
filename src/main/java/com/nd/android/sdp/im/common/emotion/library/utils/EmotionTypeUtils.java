package com.nd.android.sdp.im.common.emotion.library.utils;

/**
 * A group kind's bit of the emotion panel's type: the chat's panel (14) shows the pictures typed
 * into the text, the emoji and the pictures sent on their own; a burn chat's or a comment's (6)
 * only the first two.
 */
public final class EmotionTypeUtils {

    private EmotionTypeUtils() {
    }

    /** The kind's bit; 0 for a name it does not know. */
    public static int strToInt(String type) {
        if ("TEXT_PIC".equals(type)) {
            return 2;
        } else if ("EMOJI".equals(type)) {
            return 4;
        }
        return 0;
    }
}
