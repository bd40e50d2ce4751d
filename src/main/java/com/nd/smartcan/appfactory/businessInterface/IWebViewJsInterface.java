package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONObject;

/**
 * The web container's side of the app factory JS bridge methods that act on the current page.
 */
public interface IWebViewJsInterface {
    void setNavigationBarAppearance(INativeContext context, JSONObject param);

    void loadUrl(INativeContext context, JSONObject param);

    void isJsTakeKeyBack(INativeContext context, JSONObject param);

    void trigerNativeKeyBack(INativeContext context, JSONObject param);
}
