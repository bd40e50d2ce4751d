/*
 * Name of the event that asks the router to retry.
 */
package com.nd.edu.router.sdk.config;

public interface Events {
    String EL_ROUTER_EVENT_RETRY ="EL_ROUTER_EVENT_RETRY";//路由重试
}
