package com.nd.smartcan.webview.webinterface;

import android.webkit.JsResult;
import android.webkit.WebView;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.outerInterface.IGlobWebChromeClientFullScreenCB;

/**
 * 扩展GlobWebChromeClient
 */
public abstract class AbsGlobWebChromeClientExtend implements IGlobWebChromeClientFullScreenCB {

    public AbsGlobWebChromeClientExtend() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 处理javascript的confirm对话框回调方法
     * @param view Webview
     * @param url url地址
     * @param message 提示信息
     * @param result 回调参数
     * @return 是否成功
     */
    public abstract boolean onJsConfirm(WebView view, String url, String message, final JsResult result);
}
