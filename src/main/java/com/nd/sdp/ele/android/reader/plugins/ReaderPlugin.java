package com.nd.sdp.ele.android.reader.plugins;

import android.view.MotionEvent;
import android.view.View;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.Document;

/**
 * A plugin of a {@link ReaderPlayer}: it reaches the reader and its document and receives the
 * reader's events; onBeforePageChanged returns true to keep the page.
 */
public abstract class ReaderPlugin extends Plugin {

    private View mView;

    public ReaderPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        mView = view;
    }

    public View findViewById(int id) {
        return mView == null ? null : mView.findViewById(id);
    }

    public ReaderPlayer getReaderPlayer() {
        Object app = getPluginContext().get();
        return app instanceof ReaderPlayer ? (ReaderPlayer) app : null;
    }

    public Document getDocument() {
        ReaderPlayer player = getReaderPlayer();
        return player == null ? null : player.getDocument();
    }

    public void onDocLoadingStart() {
    }

    public void onDocLoadingComplete(Document document) {
    }

    public void onDocLoadingFailed(Exception e) {
    }

    public void onAfterDocOpen(Document document) {
    }

    public boolean onBeforePageChanged(int from, int to) {
        return false;
    }

    public void onAfterPageChanged(int pageNumber) {
    }

    public void onGestureSingleTapUp(MotionEvent e) {
    }
}
