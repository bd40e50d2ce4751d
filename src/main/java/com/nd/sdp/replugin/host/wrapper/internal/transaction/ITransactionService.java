/*
 * Defines the single entry point through which a plugin load task is submitted.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction;

import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;

public interface ITransactionService {
    /**
     * 从某个通道获取desc, 并根据名字去加载插件
     *
     * @param task 加载任务
     */
    void loadPlugin(Task task);
}
