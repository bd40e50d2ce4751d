/*
 * Runs a progressive plugin load by handing the task, together with the progress and control
 * subjects the task itself carries, to RemotePluginLoadEngine.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.ProgressiveTask;

import javax.inject.Inject;

import rx.Observable;

/**
 * 可进度下载的引擎
 */

public class ProgressivePluginLoadEngine implements IPluginLoadEngine<ProgressiveTask> {

    @EngineName(RemotePluginLoadEngine.class)
    @Inject
    RemotePluginLoadEngine mRemotePluginLoadEngine;

    @Inject
    public ProgressivePluginLoadEngine() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<ProgressiveTask> start(ProgressiveTask task) {
        // Because the subjects come from the task, whoever holds the task sees download progress
        // and can push control values; the result is cast back to ProgressiveTask.
        return mRemotePluginLoadEngine.start(task, task.mProgressPublishSubject, task.mControlSubject).cast(ProgressiveTask.class);
    }
}
