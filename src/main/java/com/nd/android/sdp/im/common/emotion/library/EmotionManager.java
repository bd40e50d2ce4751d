package com.nd.android.sdp.im.common.emotion.library;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.nd.android.sdp.im.common.emotion.library.stragedy.AssetsStragedyFactory;

/**
 * The emotion library's entry: the components that show emotions (square, IM, chat rooms) hand it
 * the application context at start, which the library's decoders and asset getters read from.
 */
public final class EmotionManager {

    private static final EmotionManager INSTANCE = new EmotionManager();

    private volatile Context mContext;
    private final AssetsStragedyFactory mAssetsStragedyFactory = new AssetsStragedyFactory();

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

    /** The strategies of the emotion packages in the app's assets (the resource wiring's groups use them). */
    public AssetsStragedyFactory getAssetsStragedyFactory() {
        return mAssetsStragedyFactory;
    }

    /**
     * The picture file of a picture emotion's id, or null when no emotion package has it (the app
     * carries none).
     */
    public String decodePic(String emotionId) {
        return null;
    }

    /**
     * The text with its emotion codes as pictures of the given size, as a Spannable (the text
     * itself when it is one, so callers may decode in place). The app carries no emotion package
     * (no emotion assets, no smiley service), so the codes stay as they are written.
     */
    public Spannable decode(CharSequence text, int width, int height) {
        if (text instanceof Spannable) {
            return (Spannable) text;
        }
        return new SpannableString(text == null ? "" : text);
    }

    /**
     * Where the first emotion code begins in the text, or -1 when it has none: with no emotion
     * package in the app no code is known, so none is found.
     */
    public int getFirstEmotionPosition(CharSequence text) {
        return -1;
    }

    /**
     * The text with its emotion codes written as their names: with no emotion package in the app
     * no code is known, so the text stays as it is.
     */
    public String decodeToText(Context context, String text) {
        return text;
    }

    /**
     * Whether the emotion of the code comes from the smiley mall (its detail page can be shown):
     * with no emotion package in the app none does.
     */
    public boolean isEmotionFromMall(String code) {
        return false;
    }

    /**
     * Plays the interactive animation of a smiley (its original picture's address) over the
     * screen: with no emotion package in the app no smiley has one, so nothing plays.
     */
    public void startPlayingInteraction(Context context, String originalSrc) {
    }
}
