package com.nd.android.im.extend.im.recent_contact;

/**
 * 置顶时间定制
 *
 *
 */
public interface IManualTopRecvItem {
    /**
     * 获取要设置的topTime
     *
     * @return
     */
    long getTopTime();

    /**
     * 置顶成功，刷新该topTime
     */
    void setTopTime(long time);
}
