/*
 * Contract for loading a plugin described by a Task into the running process, emitting that Task
 * afterwards.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.load;

import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;

import rx.Observable;

public interface IPluginLoader {
    /**
     * 加载一个插件，加载到进程中
     *
     * @return 加载完成后返回传入的任务
     */
    Observable<Task> load(Task task);
}
