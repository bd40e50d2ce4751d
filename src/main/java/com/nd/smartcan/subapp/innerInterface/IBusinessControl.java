package com.nd.smartcan.subapp.innerInterface;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 页面管理及状态管理类，供SubAppActivity相关类使用
 */
public interface IBusinessControl {

    /**
     * 根据下载状态获取相应Fragment
     * @param context 当前上下文
     * @param uniqueId 每个Activity唯一ID，when goPage()
     * @return 返回相应的Defaulgt fragment
     */
    Fragment getFragment(Context context,String uniqueId);

    /**
     * 获取当前上下文Message
     * @param strUniqueId 活动实例唯一ID
     * @return
     */
    String getCurrentMessage(String strUniqueId);

    /**
     * 页面跳转-以startActivity跳转（同步）。
     * 规则：
     * 1.组件不存在时候，缓存uri，跳转应用默认或指定正在进入页面（文案展示下载）。并异步下载组件
     * 2.组件存在：
     *   a.异步检测版本。当前版本无效时候，跳转应用默认或指定正在进入页面（文案展示下载）。新版本下载，跳转缓存uri页面
     *   b.当前版本有效时，跳转跳转uri页面。
     *
     * @param pageUri 跳转页面描述Uri
     */
    void goPage(Context context,PageUri pageUri);

    /**
     * 获取Page
     * @return 页面描述对象
     */
    PageWrapper getPage(Context context,PageUri pageUri);

    /**
     * 页面跳转-以startActivityForResult跳转。
     * 规则：
     * 1.组件不存在时候，缓存uri，跳转进入页面（当前应用和组件没有关系），异步下载组件
     * 2.组件存在：
     *   a.异步检测版本。当前版本无效时候，跳转缓存uri页面（当前应用和组件没有关系）。同时新版本下载
     *   b.当前版本有效时，跳转跳转uri页面（当前应用和组件没有关系）。
     *
     * @param pageUri 跳转页面描述Uri
     */
    void goPageForResult(PageUri pageUri, ICallBackListener callBackListener);

    /**
     * ActivityDestroy-主动清除内存中数据
     * @param strUniqueId
     */
    void onActivityDestroy(String strUniqueId);


}
