/*
 * Base data source for one web view element context-menu entry: every getter returns null and
 * asynShowMenu returns false unless overridden, while the handled type defaults to the long-press
 * image constant. Subclasses report when an asynchronous menu has finished through
 * CompletionHandler.
 */
package com.nd.smartcan.webview.outerInterface;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

public abstract class WebViewElementMenuDataSource {

    public interface CompletionHandler {
        void handler(boolean success);
    }

    public static final String LONG_PRESS_IMAGE_TYPE = "APFWebViewElementLongPressContextMenuTypeImage";

    public WebViewElementMenuDataSource() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getUniqueId() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getClickEventName() {
        return null;
    }

    public Map<String, Object> getExtendMessage() {
        return null;
    }

    public boolean asynShowMenu(Context context, String src, CompletionHandler handler) {

        return false;
    }

    public String getSupportHandleType() {
        return LONG_PRESS_IMAGE_TYPE;
    }
}
