/*
 * Holds render settings shared across a box: image URL getter, image and link click callbacks,
 * default background, divider and button colours, default image and arrow resources, an optional
 * ExtraDecoder and the React Native flag. ConfigBuilder creates instances through the
 * eight-argument constructor. Code holding only a View reaches the active Config through
 * getConfig, which climbs the view tree to the nearest Configable such as BoxView or BoxContent.
 */
package com.nd.android.sdp.im.boxparser.library;

import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewParent;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public final class Config {

    /**
     * 默认图片
     */
    private int mDefaultImg = R.drawable.default_pic;

    /**
     * Stays 0 until setArrowResId is called; ConfigBuilder has no arrow setter, so callers set it
     * on the built Config.
     */
    private int mArrowResId = 0;

    /**
     * 默认背景色
     */
    @ColorInt
    private int mDefaultBgColor;

    /**
     * 默认分割线颜色
     */
    @ColorInt
    private int mDefaultHrColor;

    /**
     * 默认按钮颜色
     */
    @ColorInt
    private int mDefaultButtonColor;

    /**
     * True only when a constructor taking isFromReactNative is given true.
     */
    private boolean mIsFromReactNative = false;

    /**
     * Leaves mIsFromReactNative false, mOnSpanClick2 null and the default image at default_pic.
     */
    public Config(ImageUrlGetter urlGetter, OnImageClick onImageClick, OnSpanClick onSpanClick,
                  @ColorInt int defaultBgColor, @ColorInt int defaultHrColor, @ColorInt int defaultButtonColor) {
        mOnImageClick = onImageClick;
        mOnSpanClick = onSpanClick;
        mImageUrlGetter = urlGetter;
        mDefaultBgColor = defaultBgColor;
        mDefaultHrColor = defaultHrColor;
        mDefaultButtonColor = defaultButtonColor;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Config(ImageUrlGetter urlGetter, OnImageClick onImageClick, OnSpanClick onSpanClick,
                  @ColorInt int defaultBgColor, @ColorInt int defaultHrColor, @ColorInt int defaultButtonColor, boolean isFromReactNative) {
        mOnImageClick = onImageClick;
        mOnSpanClick = onSpanClick;
        mImageUrlGetter = urlGetter;
        mDefaultBgColor = defaultBgColor;
        mDefaultHrColor = defaultHrColor;
        mDefaultButtonColor = defaultButtonColor;
        mIsFromReactNative = isFromReactNative;
    }

    /**
     * Delegates to the seven-argument form, then adds the two-argument link callback;
     * ConfigBuilder.createConfig uses this constructor.
     */
    public Config(ImageUrlGetter urlGetter, OnImageClick onImageClick, OnSpanClick onSpanClick,
                  OnSpanClick2 onSpanClick2, @ColorInt int defaultBgColor, @ColorInt int defaultHrColor, @ColorInt int defaultButtonColor, boolean isFromReactNative) {
        this(urlGetter, onImageClick, onSpanClick, defaultBgColor, defaultHrColor, defaultButtonColor, isFromReactNative);
        mOnSpanClick2 = onSpanClick2;
    }

    public static Config getConfig(View view) {
        return getConfigable(view).getConfig();
    }

    /**
     * Checks the view itself first, then each ancestor in turn. The view must be, or sit under, a
     * Configable; otherwise the walk reaches a null parent and getParent throws
     * NullPointerException.
     */
    public static Configable getConfigable(View view) {
        if (view instanceof Configable) {
            return (Configable) view;
        }
        ViewParent parent = view.getParent();
        while (true) {
            if (parent instanceof Configable) {
                return (Configable) parent;
            }
            parent = parent.getParent();
        }
    }

    private ImageUrlGetter mImageUrlGetter;
    private OnImageClick mOnImageClick;
    private OnSpanClick mOnSpanClick;
    private OnSpanClick2 mOnSpanClick2;

    /**
     * Null until setExtraDecoder is called; ConfigBuilder never sets it.
     */
    private ExtraDecoder mExtraDecoder;

    public ImageUrlGetter getImageUrlGetter() {
        return mImageUrlGetter;
    }

    public OnSpanClick getOnSpanClick() {
        return mOnSpanClick;
    }

    public OnSpanClick2 getOnSpanClick2() {
        return mOnSpanClick2;
    }

    public OnImageClick getOnImageClick() {
        return mOnImageClick;
    }

    /**
     * ConfigBuilder calls this only for a non-zero image, so a 0 from the builder keeps
     * default_pic.
     */
    public void setDefaultImg(int defaultImg) {
        mDefaultImg = defaultImg;
    }

    public ExtraDecoder getExtraDecoder() {
        return mExtraDecoder;
    }

    public void setExtraDecoder(ExtraDecoder extraDecoder) {
        mExtraDecoder = extraDecoder;
    }

    public int getDefaultImg() {
        return mDefaultImg;
    }

    public int getArrowResId() {
        return mArrowResId;
    }

    public void setArrowResId(int arrowResId) {
        mArrowResId = arrowResId;
    }

    public int getDefaultBgColor() {
        return mDefaultBgColor;
    }

    public int getDefaultHrColor() {
        return mDefaultHrColor;
    }

    public int getDefaultButtonColor() {
        return mDefaultButtonColor;
    }

    public boolean isFromReactNative() {
        return mIsFromReactNative;
    }

    /**
     * Every value passes except ConfigBuilder.INVALID_COLOR (-1), so colours with an alpha byte
     * such as opaque black 0xFF000000 are available.
     */
    public static boolean colorAvailable(int color) {
        return color != -1;
    }

    public static final int ROW_PADDING_H = 5;
    public static final int ROW_PADDING_V = 5;
    public static final int COL_H_PADDING = 2;
    public static final int WEIGHT_SUM = 6;
}
