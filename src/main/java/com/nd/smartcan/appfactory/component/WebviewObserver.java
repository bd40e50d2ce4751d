package com.nd.smartcan.appfactory.component;

import android.content.Context;
import android.support.v7.widget.Toolbar;

/**
 * Observes the web container pages whose url it was registered for
 * ({@code IApfH5.regiesterWebviewObserver}); url is the page's url.
 */
public interface WebviewObserver {
    void onCreate(Context context, Toolbar toolbar, String url);

    void onResume(Context context, Toolbar toolbar, String url);

    void onPause(Context context, Toolbar toolbar, String url);

    void onDestory(Context context, Toolbar toolbar, String url);

    void onUrlChange(Context context, String oldUrl, String newUrl);
}
