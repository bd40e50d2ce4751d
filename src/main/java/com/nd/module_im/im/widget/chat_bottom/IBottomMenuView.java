/*
 * Abstract LinearLayout base for bottom menu panels. Subclasses define what happens when the menu
 * area is shown or hidden, and the two constructors cover creation from code and from XML
 * attributes.
 */
package com.nd.module_im.im.widget.chat_bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 底部菜单view
 */

public abstract class IBottomMenuView extends LinearLayout {

    public IBottomMenuView(Context context){
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IBottomMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    /**
     * 打开菜单区域 进行的操作
     */
    protected abstract void onMenuAreaShow();

    /**
     * 隐藏菜单区域 进行的操作
     */
    protected abstract void onMenuAreaHide();



}
