package com.nd.ele.android.exp.core.utils;

import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SdpFontHelper {
    /**
     * The Qti player font diff size.
     */
    private static final int FONT_DIFF = 2;
    /**
     * The Pref small.
     */
    private static final int PREF_SMALL = 0;
    /**
     * The Pref medium.
     */
    private static final int PREF_MEDIUM = 1;
    /**
     * The Pref large.
     */
    private static final int PREF_LARGE = 2;
    /**
     * The Pref xlarge.
     */
    private static final int PREF_XLARGE = 3;
    /**
     * The Pref xxlarge.
     */
    private static final int PREF_XXLARGE = 4;

    public SdpFontHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 描述：获取sdp字体配置文件设置的级别对应的试卷播放器样式值的差值 <br>
     *
     * @return the qti player font diff
     */
    public static int getQtiPlayerFontDiff() {
        // Each level adds 2: small 0, medium 2, large 4, xlarge 6, xxlarge 8; an unknown level
        // keeps the default of 2, the same as medium.
        int mSdpFontStyleLevel = FontPref.getFontStyleLevel();
        int QtiPlayerFontDiff = FONT_DIFF;
        switch (mSdpFontStyleLevel) {
            case PREF_SMALL:
                QtiPlayerFontDiff = 0;
                break;
            case PREF_MEDIUM:
                QtiPlayerFontDiff = 2;
                break;
            case PREF_LARGE:
                QtiPlayerFontDiff = 4;
                break;
            case PREF_XLARGE:
                QtiPlayerFontDiff = 6;
                break;
            case PREF_XXLARGE:
                QtiPlayerFontDiff = 8;
                break;
            default:
                break;
        }
        return QtiPlayerFontDiff;
    }

    /**
     * 获取试题公用模块工具类字体样式配置
     *
     * @return particle font diff
     */
    public static int getParticleFontDiff() {
        // Offset so that medium maps to 0; small gives -2 and xxlarge gives 6.
        return getQtiPlayerFontDiff() - FONT_DIFF;
    }
}
