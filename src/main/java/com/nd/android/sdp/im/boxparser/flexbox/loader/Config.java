/*
 * Holds the callbacks and default colors handed to the flexbox code. Values are set on a Builder
 * obtained from newConfig and copied into a Config by build, after which only getters expose them.
 * Unset colors stay gray, the arrow resource id stays 0, and unset loaders and callbacks stay
 * null, so callers of these getters must handle null.
 */
package com.nd.android.sdp.im.boxparser.flexbox.loader;

import android.graphics.Color;
import android.support.annotation.ColorInt;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Config, ImageLoader, Span Loader
 */
public class Config {

    @ColorInt
    private int defaultBgColor = Color.GRAY;

    @ColorInt
    private int defaultHrColor = Color.GRAY;

    @ColorInt
    private int defaultButtonColor = Color.GRAY;

    /**
     * Stays 0 when the builder's arrowResId is never called.
     */
    private int arrowResId;

    private ImageLoader imageDisplayLoader;

    private SpanLoader spanLoader;

    private OnElementClick onElementClick;

    private StateQuery stateQuery;

    private IKeyOfValue keyOfValue;

    /**
     * Public log tag string shared under this name.
     */
    public static final String TAG = "FlexBox";

    /**
     * Private, so Builder.build is the only way to make a Config.
     */
    private Config(Builder builder){
        this.imageDisplayLoader = builder.imageDisplayLoader;
        this.spanLoader = builder.spanLoader;
        this.onElementClick = builder.onElementClick;
        this.stateQuery = builder.stateQuery;
        this.keyOfValue = builder.keyOfValue;
        // The Builder's color fields start at gray, so unset colors keep the gray defaults
        // above.
        this.defaultBgColor = builder.defaultBgColor;
        this.defaultHrColor = builder.defaultHrColor;
        this.defaultButtonColor = builder.defaultButtonColor;
        this.arrowResId = builder.arrowResId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Builder newConfig(){
        return new Builder();
    }

    public ImageLoader getImageDisplayLoader() {
        return imageDisplayLoader;
    }

    public SpanLoader getSpanLoader() {
        return spanLoader;
    }

    public OnElementClick getOnElementClick() {
        return onElementClick;
    }

    public IKeyOfValue getKeyOfValue() {
        return keyOfValue;
    }

    public StateQuery getStateQuery() {
        return stateQuery;
    }

    public int getDefaultBgColor() {
        return defaultBgColor;
    }

    public int getDefaultHrColor() {
        return defaultHrColor;
    }

    public int getDefaultButtonColor() {
        return defaultButtonColor;
    }

    public int getArrowResId() {
        return arrowResId;
    }

    /**
     * builder
     */
    public static final  class Builder{
        /**
         * Builder fields mirror the Config fields and start with the same defaults, so leaving one
         * unset gives the same value as the Config default.
         */
        private ImageLoader imageDisplayLoader;
        private SpanLoader spanLoader;
        private OnElementClick onElementClick;
        private StateQuery stateQuery;
        private IKeyOfValue keyOfValue;
        private int defaultBgColor = Color.GRAY;
        private int defaultHrColor = Color.GRAY;
        private int defaultButtonColor = Color.GRAY;
        private int arrowResId;

        private Builder(){
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Each call makes a new Config from the builder's current values, so later setter calls do
         * not change a Config already built, though both hold the same loader and callback
         * objects.
         */
        public Config build(){
            return new Config(this);
        }

        /**
         * Each setter stores its argument, null included, and returns this so calls can be chained
         * before build.
         */
        public Builder imageDisplayLoader(ImageLoader imageLoader){
            this.imageDisplayLoader = imageLoader;
            return this;
        }

        public Builder spanLoader(SpanLoader spanLoader){
            this.spanLoader = spanLoader;
            return this;
        }

        public Builder onElementClick(OnElementClick onElementClick){
            this.onElementClick = onElementClick;
            return this;
        }

        public Builder stateQuery(StateQuery stateQuery){
            this.stateQuery = stateQuery;
            return this;
        }

        public Builder keyOfValue(IKeyOfValue keyOfValue){
            this.keyOfValue = keyOfValue;
            return this;
        }

        public Builder defaultBgColor(int bg){
            this.defaultBgColor = bg;
            return this;
        }

        public Builder defaultHrColor(int hr){
            this.defaultHrColor = hr;
            return this;
        }

        public Builder defaultButtonColor(int bt){
            this.defaultButtonColor = bt;
            return this;
        }

        public Builder arrowResId(int resid){
            this.arrowResId = resid;
            return this;
        }
    }
}
