/*
 * Abstract base for components that expose a view class name and a view object per URL instead of
 * opening pages. The lifecycle hooks only log. The page-opening methods inherited from
 * ComponentBase are declared final and only log (getPage also returns null), so subclasses cannot
 * open pages through them. Subclasses supply getRealView and getView.
 */
package com.nd.smartcan.appfactory.component;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.mvpextend.IBasePresenter;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 组件对外提供的接口中包含View和Presenter，需要做MVP功能扩展的组件，继承此基类
 */
public abstract class ExtendComponentBase extends ComponentBase {
    private static final String TAG = "ExtendComponentBase";

    public ExtendComponentBase() {
        // Boolean.FALSE unboxes to false, so the print never runs and only the class reference in
        // its body remains.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class); // 保留对ImAppFix的引用
        }
    }

    /**
     * 返回url对应的view类名
     */
    public abstract String getRealView(String url);

    /**
     * 组件初始化时调用
     */
    @Override
    public void onInit() {
        Logger.i(TAG, "onInit: ");
    }

    /**
     * 组件作废时调用此接口
     */
    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy: ");
    }

    /**
     * Final and always null, so no subclass can hand out a presenter through this route.
     */
    @Override
    public final IBasePresenter getPresenterByPage(String extendPageUrl, IBaseView view) {
        return null;
    }

    public abstract Object getView(String url);

    /**
     * Unlike getPresenterByPage this is not final, so subclasses may override it to return a view
     * for a page URL.
     */
    public IBaseView getViewByPage(String extendPageUrl) {
        return null;
    }

    /**
     * 禁止使用本接口打开页面，仅输出日志
     */
    @Override
    public final void goPage(Context context, PageUri pageUri) {
        Logger.i(TAG, "goPage: ");
    }

    /**
     * 禁止使用本接口打开页面，仅输出日志
     */
    @Override
    public final void goPageForResult(PageUri pageURi, ICallBackListener callBack) {
        Logger.i(TAG, "goPageForResult: ");
    }

    /**
     * 禁止使用本接口打开页面，仅输出日志并返回null
     */
    @Override
    public final PageWrapper getPage(Context context, PageUri pageUri) {
        Logger.i(TAG, "getPage: ");
        return null;
    }
}
