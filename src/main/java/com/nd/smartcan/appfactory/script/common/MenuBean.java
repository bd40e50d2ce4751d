package com.nd.smartcan.appfactory.script.common;

import android.graphics.drawable.Drawable;

import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;

/**
 * A web container menu item.
 */
public class MenuBean implements IWebViewMenuItem {
    private String mMenuId;
    private String mMenuName;
    private String mMenuNameResourceId;
    private Drawable mMenuIcon;
    private String mMenuIconResName;
    private String mOnClickEventName;
    private String mOnCallbackName;
    private WebViewConst.MenuType mType = WebViewConst.MenuType.BASIC;
    private String mExtendMsg;

    @Override
    public String getMenuId() {
        return mMenuId;
    }

    public void setMenuId(String menuId) {
        mMenuId = menuId;
    }

    @Override
    public String getMenuName() {
        return mMenuName;
    }

    public void setMenuName(String menuName) {
        mMenuName = menuName;
    }

    @Override
    public String getMenuNameResourceId() {
        return mMenuNameResourceId;
    }

    public void setMenuNameResourceId(String menuNameResourceId) {
        mMenuNameResourceId = menuNameResourceId;
    }

    @Override
    public Drawable getMenuIcon() {
        return mMenuIcon;
    }

    public void setMenuIcon(Drawable menuIcon) {
        mMenuIcon = menuIcon;
    }

    @Override
    public String getMenuIconResName() {
        return mMenuIconResName;
    }

    public void setMenuIconResName(String menuIconResName) {
        mMenuIconResName = menuIconResName;
    }

    @Override
    public String getOnClickEventName() {
        return mOnClickEventName;
    }

    public void setOnClickEventName(String onClickEventName) {
        mOnClickEventName = onClickEventName;
    }

    @Override
    public String getOnCallbackName() {
        return mOnCallbackName;
    }

    public void setOnCallbackName(String onCallbackName) {
        mOnCallbackName = onCallbackName;
    }

    @Override
    public WebViewConst.MenuType getType() {
        return mType;
    }

    public void setType(WebViewConst.MenuType type) {
        mType = type;
    }

    @Override
    public String getExtendMsg() {
        return mExtendMsg;
    }

    public void setExtendMsg(String extendMsg) {
        mExtendMsg = extendMsg;
    }
}
