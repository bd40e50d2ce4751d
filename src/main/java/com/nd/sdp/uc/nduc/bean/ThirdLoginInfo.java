/*
 * Describes one third-party login choice with a label string resource, a logo drawable resource
 * and a platform identifier. It is offered as an item through IDataBindingAdapterItem. getDrawable
 * turns the logo id into a Drawable through the application context each time it is called.
 */
package com.nd.sdp.uc.nduc.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.smartcan.frame.util.AppContextUtils;

public class ThirdLoginInfo implements IDataBindingAdapterItem {

    private int mTextId;
    
    private int mLogoId;
    
    private String mPlatform;

    public ThirdLoginInfo(@StringRes int textId, @DrawableRes int logoId, String platform) {
        this.mTextId = textId;
        this.mLogoId = logoId;
        this.mPlatform = platform;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @StringRes
    public int getTextId() {
        return mTextId;
    }

    @DrawableRes
    public int getLogoId() {
        return mLogoId;
    }

    public String getPlatform() {
        return mPlatform;
    }

    /**
     * Looks the drawable up on every call through the context from AppContextUtils, and nothing is
     * cached here. An id that is not a drawable resource makes Resources throw NotFoundException.
     */
    public Drawable getDrawable(){
        Context mContext = AppContextUtils.getContext();
        return mContext.getResources().getDrawable(mLogoId);
    }

    @Override
    public int getItemTag() {
        return 0;
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }
}
