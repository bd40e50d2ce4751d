package com.nd.component.utils;

/**
 * The result of a permission request of the main page
 * ({@link com.nd.component.MainContainerActivityHelper#requestPermission}); the same callbacks as
 * the framework's {@link com.nd.smartcan.appfactory.delegate.OnPermissionResultListener}.
 */
public interface OnPermissionResultListener
        extends com.nd.smartcan.appfactory.delegate.OnPermissionResultListener {
}
