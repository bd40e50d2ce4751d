package com.nd.smartcan.appfactory.vm;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.util.Map;

/**
 * <p/>
 * 扩展协议，需要实现的接口。实现之后，可以实现一些自定义的功能。
 * 推荐AbstractExtendResourceProtocol
 */
public interface IResourceProtocol {


    /**
     * 该方法用于返回协议对应的页面。如果返回的页面为空，表示该协议是非页面协议。
     *
     * @param context 目前支持activity.
     * @param wanToPage   要展示的页面，来自于token的解析。
     * @return 返回pagemodel.
     */
    PageWrapper getPage(Context context, PageUri wanToPage);

    /**
     * 该协议的跳转目标如果是一个页面，该方法可以拉起页面。
     *
     * @param context 目前支持activity.
     * @param wantToPage  要展示的页面，
     */
    @Deprecated
    void goPage(Context context, PageUri wantToPage);

    /**
     * 该协议的跳转目标如果是一个页面，该方法可以拉起页面，结果通过回调返回。
     *
     * @param wantToPage  要展示的页面
     * @param callBackListener 结果回调
     */
    @Deprecated
    void goPageForResult(PageUri wantToPage, ICallBackListener callBackListener);

    /**
     * 从A-B拿到数据。同步方法 ，返回Map
     *
     * @param wantToPage 要展示的页面
     * @param callBackListener 结果回调
     */
    Map<String, String> goPageForResultWithReturn(PageUri wantToPage, ICallBackListener callBackListener);

    /**
     * 无数据,返回结果。同步方法
     *
     * @param context    上下文环境
     * @param wantToPage 要展示的页面
     */
    Map<String, String> goPageWithReturn(Context context, PageUri wantToPage);


    /**
     * Event centre used by this protocol; implementations decide whether one exists.
     */
    IEventCenterManager getEventCenterManager();

    /**
     * 初始化协议的数据
     *
     * @param params
     */
    void initialize(Map<String, Object> params);


    /**
     * 销毁协议数据
     */
    void onDestroy();

    /**
     * 该方法用于判断此协议是否可以动态解析
     *
     * @param wanToUrl 是否可以动态解析的url
     * @return
     */
    boolean isUrlResolvable(PageUri wanToUrl);
}
