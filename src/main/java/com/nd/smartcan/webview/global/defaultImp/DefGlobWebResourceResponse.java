/*
 * Holds a platform WebResourceResponse and returns it as a plain Object, so callers cast it back
 * to android.webkit.WebResourceResponse before handing it to the WebView.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.webkit.WebResourceResponse;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.outerInterface.IGlobWebResourceResponse;

public class DefGlobWebResourceResponse implements IGlobWebResourceResponse {
    WebResourceResponse mWebResourceResponse;
    public DefGlobWebResourceResponse(WebResourceResponse WebResourceResponse) {
        this.mWebResourceResponse = WebResourceResponse;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    @Override
    public Object getWebResourceResponse() {
        return mWebResourceResponse;
    }

}
