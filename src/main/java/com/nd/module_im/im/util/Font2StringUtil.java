/*
 * Maps the chat font-size setting, an int from 0 to 4, to its localized label read from the given
 * Resources; any other value yields an empty string.
 */
package com.nd.module_im.im.util;

import android.content.res.Resources;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 聊天设置相关Util
 */
public class Font2StringUtil {
    /**
     * These codes are the values fontToString accepts, from smallest (0) to largest (4).
     */
    private static final int FONT_SMALL_SIZE = 0;
    private static final int FONT_MEDIUM_SIZE = 1;
    private static final int FONT_LARGE_SIZE = 2;
    private static final int FONT_XLARGE_SIZE = 3;
    private static final int FONT_XXLARGE_SIZE = 4;

    private Font2StringUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 聊天设置的枚举对应的字符串
     */
    public static String fontToString(Resources res, int size) {
        // Stays empty for unknown sizes, so out-of-range input gives "" and never throws; res is
        // only read for 0 to 4.
        String ret = "";

        switch (size) {
            case FONT_SMALL_SIZE:
                ret = res.getString(R.string.im_chat_small_font_size);
                break;
            case FONT_MEDIUM_SIZE:
                ret = res.getString(R.string.im_chat_normal_font_size);
                break;
            // For example, size 2 returns the im_chat_big_font_size text.
            case FONT_LARGE_SIZE:
                ret = res.getString(R.string.im_chat_big_font_size);
                break;
            case FONT_XLARGE_SIZE:
                ret = res.getString(R.string.im_chat_great_font_size);
                break;
            case FONT_XXLARGE_SIZE:
                ret = res.getString(R.string.im_chat_king_font_size);
                break;
            default:
                break;
        }
        return ret;
    }
}
