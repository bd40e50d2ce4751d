/*
 * Contract for a data sync job. It exposes a status of PENDING, RUNNING or SUCCESS, state checks,
 * start and stop, a full re-sync, and registration of SyncListener observers for success or error
 * callbacks.
 */
package com.nd.social3.org;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Sync {

    // 同步状态
    @Retention(RetentionPolicy.SOURCE)
    @interface SyncStatus{}
    /**
     * The only status values that getStatus() documents.
     */
    int PENDING = 0;
    int RUNNING = 1;
    int SUCCESS = 2;

    /**
     * 获取同步状态(PENDING, RUNNING, SUCCESS)
     */
    int getStatus();

    /**
     * 同步是否已经完成
     */
    boolean isSynced();

    /**
     * 是否正在同步数据
     */
    boolean isSyncing();

    /**
     * 是否可以同步
     */
    boolean canSync();

    /**
     * 开始同步
     */
    void start();

    /**
     * 停止同步或等待
     */
    void stop();

    void reSyncAllData();
    /**
     * 添加同步监听器
     * @param syncListener
     */
    void addObserver(SyncListener syncListener);

    /**
     * 删除同步监听器
     * @param syncListener
     */
    void removeObserver(SyncListener syncListener);
}
