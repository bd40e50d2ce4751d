/*
 * Builds the router's cmp URI from the shared component key.
 */
package com.nd.edu.router.sdk.config;

public interface CmpConstant {
    /**
     * 组件router路由
     */
    String CMP_ROUTER_BASE = "cmp://"+ ElRouterConstant.COMPONENT_KEY+"/router";
}
