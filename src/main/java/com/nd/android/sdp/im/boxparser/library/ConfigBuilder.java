/*
 * Fluent builder for Config: each setter stores one value and returns this, and createConfig
 * passes every stored value to Config's eight-argument constructor. Colours start at
 * INVALID_COLOR, so unset ones reach Config as -1, which Config.colorAvailable rejects. The
 * default image stays 0 unless it is set.
 */
package com.nd.android.sdp.im.boxparser.library;

import android.support.annotation.ColorInt;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ConfigBuilder {
    /**
     * Sentinel for an unset colour; it equals the -1 that Config.colorAvailable rejects.
     */
    public static int INVALID_COLOR = -1;
    /**
     * 0 means unset, and createConfig then leaves Config's own default_pic in place.
     */
    private int mDefaultImg;
    private ImageUrlGetter mImageUrlGetter;
    private OnImageClick mOnImageClick;
    private OnSpanClick mOnSpanClick;
    private OnSpanClick2 mOnSpanClick2;

    @ColorInt
    private int mDefaultHrColor = INVALID_COLOR;
    @ColorInt
    private int mDefaultButtonColor = INVALID_COLOR;
    @ColorInt
    private int mDefaultBgColor = INVALID_COLOR;

    private boolean mIsFromReactNative = false;

    public ConfigBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ConfigBuilder setDefaultImg(int defaultImg) {
        mDefaultImg = defaultImg;
        return this;
    }

    public ConfigBuilder setImageUrlGetter(ImageUrlGetter imageUrlGetter) {
        mImageUrlGetter = imageUrlGetter;
        return this;
    }

    public ConfigBuilder setOnImageClick(OnImageClick onImageClick) {
        mOnImageClick = onImageClick;
        return this;
    }

    public ConfigBuilder setOnSpanClick(OnSpanClick onSpanClick) {
        mOnSpanClick = onSpanClick;
        return this;
    }

    public ConfigBuilder setDefaultHrColor(@ColorInt int color) {
        mDefaultHrColor = color;
        return this;
    }

    public ConfigBuilder setDefaultButtonColor(@ColorInt int color) {
        mDefaultButtonColor = color;
        return this;
    }

    public ConfigBuilder setDefaultBgColor(@ColorInt int bgColor) {
        mDefaultBgColor = bgColor;
        return this;
    }

    public ConfigBuilder setFromReactNative(boolean isFromReactNative) {
        mIsFromReactNative = isFromReactNative;
        return this;
    }

    public ConfigBuilder setOnSpanClick2(OnSpanClick2 onSpanClick2) {
        mOnSpanClick2 = onSpanClick2;
        return this;
    }

    /**
     * Each call builds a fresh Config from the current values, so the builder can be reused.
     * Example: calling only setDefaultBgColor(0xFF336699) gives that background, -1 for the
     * divider and button colours, null callbacks and default_pic.
     */
    public Config createConfig() {
        Config config = new Config(mImageUrlGetter, mOnImageClick, mOnSpanClick, mOnSpanClick2, mDefaultBgColor, mDefaultHrColor, mDefaultButtonColor, mIsFromReactNative);
        if (mDefaultImg != 0) {
            config.setDefaultImg(mDefaultImg);
        }
        return config;
    }

}
