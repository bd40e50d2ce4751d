/*
 * Component key that names this router inside its cmp URI.
 */
package com.nd.edu.router.sdk.config;

public interface ElRouterConstant {
    String COMPONENT_KEY ="com.nd.edu.component.el-router";
}
