package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.smartcan.appfactory.component.IApfActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

/**
 * APF业务接口
 */
public interface IApfPage {

    /**
     * Registers a redirect from one page address to another with a parameter; returns whether it
     * was accepted.
     */
    boolean setInterruptPage(String from, String to, String param);
    /**
     * Opens the page stored by setInterruptPage.
     */
    void goInterruptPage(Context context);
    /**
     * Checks whether the address maps to a known page before navigating.
     */
    boolean isValidPageUrl(PageUri pageUri);
    boolean isValidPageUrl(String url);

    /**
     * 跳转页面接口(针对ApfActivity和ApfFragment中的goPage跳转使用)
     *      此接口的跳转，需要传入跳转的页面url地址，如果是拦截后地址则返回新地址（推荐使用）
     *      跳转方式：
     *          id的值为QCodeUpdate时，表示开启更新
     *          id的值为对应的菜单id时，为开启相应的业务跳转。
     * @param context
     * @param id 页面id
     * @deprecated
     */
    @Deprecated
    void goPage(Context context, String id);

    /**
     * 获取Fragment接口(针对ApfActivity和ApfFragment中的loadPage调用使用)
     *      此接口的跳转，需要传入跳转的页面相关信息pageUri,如果是拦截后地址则返回新地址（推荐使用）
     * @param context
     * @param uri 先使用(Uri) --后期完全使用PageUri
     * @return Fragment 可能null异常
     */
    Fragment getFragment(Context context, PageUri uri);

    /**
     * 获取PageWrapper接口(针对ApfActivity和ApfFragment中的loadPage调用使用)--Plugin路由模块调用
     *      此接口的跳转，需要传入跳转的页面相关信息pageUri,如果是拦截后地址则返回新地址（推荐使用）
     * @param context
     * @param url 先使用(Uri) --后期完全使用PageUri
     * @return PageWrapper 可能null异常
     */
    PageWrapper getPage(Context context, PageUri url);

    /**
     * 是否可用
     * @param url
     * @return 是否可用
     */
    boolean urlAvailable(String url);

    /**
     * 外部Activity参数Map（跳转公共方法，页面无缓存系统）；
     * @param context
     * @param url 地址
     */
    Map<String, String> goPageWithReturn(Context context, String url);

    /**
     * 外部Activity参数Map（跳转公共方法，页面无缓存系统）；
     * @param context 上下文
     * @param uri 地址
     * @see #goPageForResult(PageUri, IApfActivity)
     */
    Map<String, String> goPageForResultWithReturn(PageUri uri, IApfActivity context);

    /**
     * 外部Activity参数Map（跳转公共方法，页面无缓存系统）；
     * @param context
     * @param uri
     * @see #goPageForResult(PageUri, ICallBackListener)
     */
    Map<String, String> goPageForResultWithReturn(PageUri uri, ICallBackListener context);

    /**
     * 外部页面ForResult方法（跳转公共方法，页面无缓存系统）；
     * @param context 上下文
     * @param uri 地址
     * @deprecated
     * @see #goPageForResult(PageUri, IApfActivity)
     */
    @Deprecated
    void goPageForResult(PageUri uri, ICallBackListener context);

    /**
     * 外部页面ForResult方法（跳转公共方法，页面无缓存系统）；
     * @param uri 地址
     * @param context 上下文
     */
    void goPageForResult(PageUri uri, IApfActivity context);
}
