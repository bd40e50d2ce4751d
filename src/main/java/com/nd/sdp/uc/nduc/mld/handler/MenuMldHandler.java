/*
 * Builds a page-title step: create() returns an empty handler, the withTitle calls store a title,
 * and execute applies it to the activity.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * 菜单处理,用于设置页面标题
 */
public class MenuMldHandler extends MldHandler {
    
    private int mTitleId;
    private String mTitleText;

    private MenuMldHandler() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public static MenuMldHandler create() {
        return new MenuMldHandler();
    }

    public MenuMldHandler withTitle(int titleResId) {
        mTitleId = titleResId;
        return this;
    }

    public MenuMldHandler withTitle(String title) {
        mTitleText = title;
        return this;
    }
    
    @Override
    protected void execute(NdUcBaseMvvmActivity activity) {
        // A positive resource id wins over any text; with neither set, the activity title is left
        // unchanged.
        if (mTitleId > 0) {
            activity.setTitle(mTitleId);
        } else if (!TextUtils.isEmpty(mTitleText)) {
            activity.setTitle(mTitleText);
        }
    }
}
