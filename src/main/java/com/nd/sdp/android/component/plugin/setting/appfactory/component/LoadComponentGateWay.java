/*
 * Runs component loads as tasks of a gateway engine. The progress-based load subscribes to the
 * component loader and reports through the progress subject. On success it sends a finished
 * Progress with the component stored under COMPONENT_RESULT in its extras; on failure it sends a
 * Progress carrying the exception. The task-returning load wraps the base engine's load and, for
 * each emitted task, reads COMPONENT_RESULT from the task's resultExtra and stores it as the task
 * result.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import android.util.Log;

import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.BaseTaskGateWayEngine;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.Progress;
import com.nd.smartcan.appfactory.component.ComponentBase;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class LoadComponentGateWay extends BaseTaskGateWayEngine<Void, LoadComponentTask, LoadComponentGateWayTask> {
    /**
     * Key shared by both load methods: one writes the component under it, and the other reads it
     * back from resultExtra.
     */
    public static final String COMPONENT_RESULT = "RESULT";
    @Inject
    IComponentLoader mComponentLoader;

    @Inject
    LoadComponentGateWay() {}

    @Override
    public void load(LoadComponentGateWayTask loadComponentGateWayTask, final PublishSubject<Progress<Void>> progressSubject, Observable<Boolean> hangupObservable) {
        final LoadComponentTask task = loadComponentGateWayTask.task;

        mComponentLoader.loadComponent(task.mPluginName, task.mComponentId).subscribe(new Action1<ComponentBase>() {
            @Override
            public void call(ComponentBase componentBase) {
                Log.d("LoadComponentGateWay", "componentBase:" + componentBase);

                // Progress is keyed by the component id, with no payload of its own.
                Progress<Void> progress = new Progress<>(task.mComponentId, null);
                // The finished flag marks success; the error path below leaves it unset and sets
                // exception instead.
                progress.finished = true;
                progress.extras.put(COMPONENT_RESULT, componentBase);
                progressSubject.onNext(progress);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                Progress<Void> progress = new Progress<>(task.mComponentId, null);
                // Failure is signalled only through the exception; no component is stored.
                progress.exception = throwable;
                progressSubject.onNext(progress);
            }
        });
    }

    @Override
    public Observable<LoadComponentGateWayTask> load(final LoadComponentGateWayTask task) {
        return super.load(task).map(new Func1<LoadComponentGateWayTask, LoadComponentGateWayTask>() {
            @Override
            public LoadComponentGateWayTask call(LoadComponentGateWayTask loadComponentGateWayTask) {
                // Reads from the task passed to load rather than the emitted argument; the cast
                // throws ClassCastException if the stored value is not a ComponentBase.
                Object o = task.resultExtra.get(COMPONENT_RESULT);
                task.setResult((ComponentBase) o);
                return task;
            }
        });
    }
}
