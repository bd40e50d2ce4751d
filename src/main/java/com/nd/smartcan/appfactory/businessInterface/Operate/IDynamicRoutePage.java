/*
 * Hook for rewriting a page route before navigation. getPageRoute receives the application, the
 * target PageUri and one of the TYPE_ constants naming the operation, and returns the PageUri to
 * use.
 */
package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.app.Application;

import com.nd.smartcan.appfactory.vm.PageUri;

public interface IDynamicRoutePage {
    String TYPE_GET_SCHEME_URI = "get_scheme_uri";
    String TYPE_IS_VALID_URL = "is_valid_page_url";
    String TYPE_GO_PAGE = "go_page";
    String TYPE_GO_PAGE_FOR_RESULT = "go_page_for_result";
    String TYPE_GET_FRAGMENT = "get_fragment";
    String TYPE_GET_PAGE = "get_page";

    /**
     * 实现拦截获取主导航方案的Url
     * @param app
     * @param target
     * @param operationType
     */
    PageUri getPageRoute(Application app, PageUri target, String operationType);
}
