package com.nd.sdp.android.common.res;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * The font size a user chose for the common pages (chat, e-learning), kept per user. Levels run
 * from 0 (small) to 4 (largest); each level is a theme overlay style (FontStyle_*) that sets the
 * eight sizes of the FontSize attributes.
 */
public final class FontPref {

    private static final String SP_NAME = "common_res_font_pref";
    private static final String KEY_LEVEL = "font_style_level_";
    private static final int DEFAULT_LEVEL = 1;
    private static final int[] STYLES = {
            R.style.FontStyle_Small,
            R.style.FontStyle_Normal,
            R.style.FontStyle_Large,
            R.style.FontStyle_XLarge,
            R.style.FontStyle_XXLarge,
    };

    private static String sUserId = "";

    private FontPref() {
    }

    /**
     * The user whose choice the other calls read and write.
     */
    public static void setUserId(String userId) {
        sUserId = userId == null ? "" : userId;
    }

    public static int getMinFontStyleLevel() {
        return 0;
    }

    public static int getMaxFontStyleLevel() {
        return STYLES.length - 1;
    }

    public static int getFontStyleLevel() {
        int level = prefs().getInt(KEY_LEVEL + sUserId, DEFAULT_LEVEL);
        return Math.max(getMinFontStyleLevel(), Math.min(getMaxFontStyleLevel(), level));
    }

    /**
     * Keeps the level (clamped to the valid range) for the current user.
     */
    public static void setFontStyleLevel(int level) {
        int clamped = Math.max(getMinFontStyleLevel(), Math.min(getMaxFontStyleLevel(), level));
        prefs().edit().putInt(KEY_LEVEL + sUserId, clamped).apply();
    }

    /**
     * The style of the current level, to apply over an activity's theme.
     */
    public static int getFontStyle() {
        return STYLES[getFontStyleLevel()];
    }

    /**
     * The text size in pixels that the font style gives size number {@code level} (1 to 8).
     */
    public static int getSizeByLevel(Context context, int fontStyle, int level) {
        TypedArray array = context.obtainStyledAttributes(fontStyle, R.styleable.FontSize);
        try {
            return array.getDimensionPixelSize(level - 1, 0);
        } finally {
            array.recycle();
        }
    }

    private static SharedPreferences prefs() {
        return AppContextUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
