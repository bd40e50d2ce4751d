package com.nd.android.sdp.im.common.emotion.library;

import android.content.Context;

/**
 * The emotion library's entry: the components that show emotions (square, IM, chat rooms) hand it
 * the application context at start, which the library's decoders and asset getters read from.
 */
public final class EmotionManager {

    private static final EmotionManager INSTANCE = new EmotionManager();

    private volatile Context mContext;

    private EmotionManager() {
    }

    public static EmotionManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context; later calls with another context change nothing. */
    public void initData(Context context) {
        if (mContext == null && context != null) {
            mContext = context.getApplicationContext();
        }
    }
}
