package com.nd.social3.org;

/**
 * 获取同步更新的回调
 */
public interface SyncListener {


    /**
     * 数据同步成功
     */
    void onSuccess();

    /**
     * 数据同步失败
     */
    void onError();


}
