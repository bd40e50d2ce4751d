package com.nd.sdp.smartcan.appfactoryjssdk.impls;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.webview.outerInterface.WebViewElementMenuDataSource;

/**
 * "Save image" item of a web page's long-press menu on an image: its click raises the
 * event_save_image event, which JsSdkComponent.saveImage handles.
 */
public class WebviewSaveImageMenu extends WebViewElementMenuDataSource {
    public static final String EVENT_SAVE_IMAGE = "event_save_image";

    private final Context mContext;

    public WebviewSaveImageMenu(Context context) {
        mContext = context;
    }

    @Override
    public String getUniqueId() {
        return "com.nd.sdp.smartcan.appfactoryjssdk.save_image";
    }

    @Override
    public String getTitle() {
        return mContext.getString(R.string.webview_wrapper_save_image);
    }

    @Override
    public String getClickEventName() {
        return EVENT_SAVE_IMAGE;
    }
}
