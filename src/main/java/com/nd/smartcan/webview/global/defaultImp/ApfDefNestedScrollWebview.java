package com.nd.smartcan.webview.global.defaultImp;

import android.content.Context;

/**
 * Default web view that takes part in nested scrolling, so it can sit inside a scrolling parent
 * (e.g. a CoordinatorLayout).
 */
public class ApfDefNestedScrollWebview extends ApfDefWebview {

    public ApfDefNestedScrollWebview(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }
}
