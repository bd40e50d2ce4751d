package com.nd.smartcan.appfactory.script.webkit;

import android.content.Context;

/**
 * Prepares the web view core (the system web view or X5) before the first web page opens.
 */
public interface IWebViewCoreInitial {
    /**
     * @param isUseWorkThread true to do the work off the calling thread
     */
    void initialWebViewCore(Context context, boolean isUseWorkThread);
}
