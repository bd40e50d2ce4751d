/*
 * Provides a load step for tasks that need no fetching here: it hands back the given task
 * unchanged.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;

import rx.Observable;

/**
 * 本地安装
 */

public class LocalInstallLoadEngine implements IPluginLoadEngine {

    public LocalInstallLoadEngine() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<Task> start(Task task) {
        // Subscribers receive this same Task object once, followed by completion.
        return Observable.just(task);
    }
}
