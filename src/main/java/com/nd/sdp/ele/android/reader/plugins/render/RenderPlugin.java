package com.nd.sdp.ele.android.reader.plugins.render;

import android.util.Log;
import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.IRender;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.exception.RenderFoundException;
import com.nd.sdp.ele.android.reader.core.listener.OnScrollListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.ScaleMode;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * 文档展示控件父类: a render of one kind of document. When the reader has loaded a document, each
 * render is asked to open it; the one that can becomes the active render and shows its view.
 */
public abstract class RenderPlugin extends ReaderPlugin implements IRender, OnScrollListener {

    private static final String TAG = "RenderPlugin";

    protected boolean mIsActive = false;

    public RenderPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public final void onBindView(View parentView) {
        super.onBindView(parentView);
        onRenderBindView(parentView);
        NotificationService.get(getAppId()).onAfterDocOpen(getDocument());
    }

    public abstract void onRenderBindView(View parentView);

    /**
     * Opens the document and returns the render to use for it; throws RenderFoundException when
     * the document is not of this render's kind.
     */
    public abstract IRender open(Document doc) throws RenderFoundException;

    /** The loaded document goes to this render if it opens it: it is then shown. */
    @Override
    public void onDocLoadingComplete(Document document) {
        super.onDocLoadingComplete(document);
        try {
            open(document);
            setIsActive(true);
            show();
        } catch (RenderFoundException e) {
            setIsActive(false);
        }
    }

    @Override
    public void setScale(float scale) {
    }

    @Override
    public void setScale(ScaleMode mode) {
    }

    @Override
    public abstract int getPageCount();

    @Override
    public abstract void gotoPage(int pageIndex);

    @Override
    public int getPageNumber() {
        return 0;
    }

    public void setIsActive(boolean isActive) {
        mIsActive = isActive;
    }

    public boolean isActive() {
        return mIsActive;
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
    }

    @Override
    public void onScrollBegin() {
        Log.v(TAG, "onScrollBegin");
    }

    @Override
    public void onScroll() {
        Log.v(TAG, "onScroll");
    }

    @Override
    public void onScrollEnd() {
        Log.v(TAG, "onScrollEnd");
    }
}
