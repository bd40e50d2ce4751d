package com.nd.hy.android.configs.callback;

/**
 * Told whether a tenant (biz type) update succeeded.
 */
public interface UpdateAppkeyCallBack {

    void updateResult(boolean success);
}
