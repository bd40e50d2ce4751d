/*
 * Base class for IGlobWebViewExt implementations in which the scroll-listener and
 * third-party-cookie hooks do nothing, so subclasses override only the hooks they need.
 */
package com.nd.smartcan.webview.outerInterface;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.webinterface.IWebviewScrollListener;

public abstract class AbsGlobWebViewExt implements IGlobWebViewExt {
    public AbsGlobWebViewExt() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void registerWebviewScrollListener(IWebviewScrollListener webviewScrollListener) {

    }

    public void unRegisterWebviewScrollListener() {

    }

    public void setAcceptThirdPartyCookies(boolean accept) {

    }
}
