/*
 * Callback with one method for a granted permission and one for a refused one.
 */
package com.nd.smartcan.appfactory.delegate;

/**
 * 权限回调
 */
public interface OnPermissionResultListener {
    void onSuccess();

    void onFail();
}
