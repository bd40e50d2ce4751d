/*
 * Adapts the gateway engine to IPluginLoader. load wraps the Task in a LoadTask with a new
 * BehaviorSubject, passes it to the engine's single-argument load, and maps each emitted LoadTask
 * back to the original Task, so callers never see the LoadTask.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.load;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.gatway.LoadTask;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class PluginLoader implements IPluginLoader {

    private LoadAppGateWayEngine mTaskLoadTaskTaskGateWayEngine;

    @Inject
    public PluginLoader(LoadAppGateWayEngine loadAppGateWayEngine) {
        mTaskLoadTaskTaskGateWayEngine = loadAppGateWayEngine;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<Task> load(final Task task) {
        // A fresh BehaviorSubject is created for each call, so load calls share no subject state.
        LoadTask loadTask = new LoadTask(task, BehaviorSubject.create());
        return mTaskLoadTaskTaskGateWayEngine.load(loadTask).map(new Func1<LoadTask, Task>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Task call(LoadTask loadTask) {
                // Returns the captured task and ignores the emitted LoadTask.
                return task;
            }
        });
    }
}
