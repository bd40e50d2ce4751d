/*
 * Base class for course study plugins. It links each plugin to the CourseStudyExpander held in its
 * plugin context, and it gives no-op or pass-through defaults for the platform data, resource and
 * tab listener callbacks. Size, location, course data, configuration and finish all go through
 * getExpander(), so they work only while the context holds an expander. Resource actions are not
 * run directly: they are posted as named EventBus events for whichever part of the platform
 * subscribes. The bound view is held through a SoftReference and set in onBindView, and
 * findViewById and getView depend on it.
 */
package com.nd.hy.android.platform.course.core.expand.plugins.base;

import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.platform.course.core.expand.CourseStudyExpander;
import com.nd.hy.android.platform.course.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.expand.listener.OnStudyTabItemChangeListener;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.CourseStudyActivity;
import com.nd.hy.android.platform.course.core.views.CourseStudyConfiguration;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;

import java.lang.ref.SoftReference;

/**
 * 课件展示平台插件抽象类。
 * <p/>
 * <p>此插件相比于其他插件具有一些额外的能力，
 * 这些能力包括获取课程数据结构（如：章节资源）
 * 以及获取您开发需要的一些调用控制。</p>
 *
 */
public class AbsCsPlugin extends Plugin implements
        OnPlatformDataListener,
        OnResourceListener,
        OnStudyTabItemChangeListener {

    /**
     * Soft reference, so the view may be reclaimed under memory pressure; getView then returns
     * null.
     */
    private SoftReference<View> mView;

    public AbsCsPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    /******************************* Base Interface *********************************/

    // 插件扩展点
    public CourseStudyExpander getExpander() {
        // Unchecked cast: a ClassCastException is thrown if the plugin context holds any other
        // type.
        return (CourseStudyExpander) getPluginContext().get();
    }

    @Override
    public final int getAppWidth() {
        return getExpander().getWidth();
    }

    @Override
    public final int getAppHeight() {
        return getExpander().getHeight();
    }

    @Override
    public final int[] getLocationOnScreen() {
        return getExpander().getLocationOnScreen();
    }

    public View getView() {
        return mView != null ? mView.get() : null;
    }

    /******************************* Platform Interface *********************************/

    public PlatformCourseInfo getPlatformCourseInfo() {
        return getExpander().getPlatformCourseInfo();
    }

    public PlatformCatalog getPlatformCatalog() {
        return getExpander().getPlatformCatalog();
    }

    public final StudyTabItem getStudyTabItem() {
        return getExpander().getStudyTabItem();
    }

    public final CourseStudyConfiguration getConfiguration() {
        return getExpander().getConfiguration();
    }


    public final void finish() {
        getExpander().finish();
    }

    public final boolean isStudyState() {
        return getExpander().isStudyState();
    }

    /**
     * 打开平台资源
     */
    public final void openPlatformResource(PlatformResource resource) {
        // Fire-and-forget: nothing here opens the resource, and with no subscriber to this event
        // name nothing happens.
        EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", resource);
    }

    /**
     * 下载平台资源
     */
    public final void downloadPlatformResource(PlatformResource resource) {
        EventBus.postEvent("com.nd.hy.android.platform.course.OnDownloadResource", resource);
    }

    /************************** 以下数据事件由此子类实现 **************************/


    @Override
    public boolean onBeforeResourceAction(Action action, PlatformResource resource) {
        // The default lets every action go ahead; subclasses return false to veto it.
        return true;
    }

    @Override
    public void onResourceAction(Action action, PlatformResource resource) {

    }

    @Override
    public void onPlayerScreenSizeChanged(boolean isFullScreen) {

    }

    /**
     * 微课标签切换事件
     *
     * @param tabItem 切换后的标签
     */
    @Override
    public void onStudyTabChanged(final StudyTabItem tabItem) {

    }

    @Override
    public void onBindView(View view) {
        // Replaces any earlier binding; it is called by the plugin frame with the plugin's root
        // view.
        mView = new SoftReference<>(view);
    }

    public <T> T findViewById(int resid) {
        // Generic unchecked cast, so a wrong target type fails with ClassCastException at the
        // caller's assignment. It throws NullPointerException if no view is bound or the soft
        // reference was cleared.
        return (T) getView().findViewById(resid);
    }

    /**
     * 记录操作平台资源事件
     *
     * @param resource 平台资源
     */
    @Override
    public void onRecordResource(PlatformResource resource) {

    }

    // /////////////// 以下数据事件不使用 /////////////////////////////////////////
    @Override
    public void onCourseUpdate(PlatformCourseInfo model) {
    }

    @Override
    public boolean onBeforeCourseError(Throwable throwable) {
        // Returning false from this and onBeforeCatalogError does not claim the error, so the
        // platform's own handling goes on.
        return false;
    }

    @Override
    public void onCourseError(Throwable throwable) {

    }

    @Override
    public void onCatalogUpdate(PlatformCatalog model) {
    }

    @Override
    public boolean onBeforeCatalogError(Throwable throwable) {
        return false;
    }

    @Override
    public void onCatalogError(Throwable throwable) {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.e(CourseStudyActivity.class.getSimpleName(), "onBackPressed : " + getId());
        // The default back handling closes the whole study screen through the expander, not just
        // this plugin.
        finish();
    }

    protected void showMessage(CharSequence message) {
        ToastUtil.showShort(message);
    }

    protected void showMessage(int strId) {
        ToastUtil.showShort(strId);
    }

    public FragmentManager getFragmentManager() {
        FragmentManager fragmentManager = null;
        try {
            // A NullPointerException from the expander lookup is swallowed and null is returned,
            // so callers must handle a null manager.
            fragmentManager = getExpander().getFragmentManager();
        } catch (NullPointerException ignore) {
        }
        return fragmentManager;
    }
}
