/*
 * Contract shared by both name loaders: resolve a uid to text, and attach or detach a per-view
 * change observer.
 */
package com.nd.sdp.android.common.ui.uctextview.textloader;

import android.view.View;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;

public interface TextLoader {
    CharSequence loadText(long uid) throws Exception;

    void addObserver(final View view, long uid, IKvDataObserver observer);

    void removeObserver(final View view);
}
