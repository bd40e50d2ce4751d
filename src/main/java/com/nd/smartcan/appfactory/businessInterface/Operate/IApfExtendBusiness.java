package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.businessInterface.IMainPage;

/**
 * 统一扩展协议实现接口
 */
public interface IApfExtendBusiness {

    /**
     * 获取统一扩展协议方案Uri操作接口
     * @return IApfSchemeUri
     */
    IApfSchemeUri getApfSchemeUri();

    /**
     *  获取统一扩展协议方案Page操作接口
     * @return IMainPage
     */
    IMainPage getMainPage();

    /**
     * App跳转地址发生错误时的地址（debug或者URL异常的情况）
     * @param errorUrl
     */
    void setGoPageErrorUrl(String errorUrl);


    /**
     * App跳转地址发生错误时的地址（debug或者URL异常的情况）
     * @return ApkGoPage页面资源文件
     */
    String getGoPageErrorUrl();

    /**
     * Releases resources held by the extend business; call when the app shuts down.
     */
    void onDestroy();
}
