package com.nd.smartcan.appfactory.businessInterface;

import android.graphics.drawable.Drawable;

import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;

/**
 * A menu item of the web container's menu, registered by native code or by a page's JS.
 */
public interface IWebViewMenuItem {
    String getMenuId();

    String getMenuName();

    /**
     * @return the name of the string resource of the menu name, or null when the name is given as
     * text
     */
    String getMenuNameResourceId();

    /**
     * @return the icon, or null when it is given by resource name
     */
    Drawable getMenuIcon();

    String getMenuIconResName();

    /**
     * @return the event triggered when the item is clicked
     */
    String getOnClickEventName();

    /**
     * @return the JS callback called when the item is clicked
     */
    String getOnCallbackName();

    WebViewConst.MenuType getType();

    String getExtendMsg();
}
