/*
 * Abstract base for plugins that display a document: it fixes the bind order in onBindView and
 * leaves page count, page navigation, view binding and opening a Document to subclasses. Elsewhere
 * it supplies defaults. The scale setters do nothing and the page number is 0 until a subclass
 * overrides them. The scroll callbacks only log, and the active flag is plain state that callers
 * set and read.
 */
package com.nd.hy.android.reader.plugins.render;

import android.util.Log;
import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.reader.core.IRender;
import com.nd.hy.android.reader.core.NotificationService;
import com.nd.hy.android.reader.core.exception.RenderFoundException;
import com.nd.hy.android.reader.core.listener.OnScrollListener;
import com.nd.hy.android.reader.core.model.Document;
import com.nd.hy.android.reader.core.model.ScaleMode;
import com.nd.hy.android.reader.plugins.ReaderPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 文档展示控件父类
 *
 */
public abstract class RenderPlugin extends ReaderPlugin implements IRender, OnScrollListener {

    /**
     * Written only by setIsActive and read only by isActive within this class.
     */
    protected boolean mIsActive = false;

    public RenderPlugin(PluginContext context, PluginEntry entry) {

        super(context, entry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final void onBindView(View parentView) {

        super.onBindView(parentView);
        onRenderBindView(parentView);
        NotificationService.get(getAppId()).onAfterDocOpen(getDocument());
    }

    public abstract void onRenderBindView(View parentView);

    public abstract IRender open(Document doc) throws RenderFoundException;

    /**
     * 设置缩放大小
     *
     * @param scale 缩放大小
     */
    @Override
    public void setScale(float scale) {

    }

    /**
     * 设置缩放模式
     *
     * @param mode ScaleMode
     */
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
    public void onCreated() {

        super.onCreated();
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
