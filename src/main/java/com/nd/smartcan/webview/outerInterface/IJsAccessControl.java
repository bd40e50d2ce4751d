package com.nd.smartcan.webview.outerInterface;

import com.nd.smartcan.frame.js.IJsObject;

public interface IJsAccessControl {
    /**
     * 是否允许访问此方法
     * @param jssdkClass  JsObject所在类
     * @param methodName  方法名
     * @param url 当前页面URL
     */
    boolean allowAccessMethod(Class<? extends IJsObject> jssdkClass,String entry,String methodName,String url);
}
