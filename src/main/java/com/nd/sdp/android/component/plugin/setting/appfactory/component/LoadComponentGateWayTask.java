/*
 * Gateway task that wraps a LoadComponentTask and uses its component id as the task id. It holds
 * the loaded component once the gateway sets it. The base task is given a new BehaviorSubject and
 * a null third argument.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.GateWayTask;
import com.nd.smartcan.appfactory.component.ComponentBase;

import rx.subjects.BehaviorSubject;

public class LoadComponentGateWayTask extends GateWayTask<Void, LoadComponentTask> {

    /**
     * Stays null until the gateway's mapping step calls setResult.
     */
    private ComponentBase mResult;
    private LoadComponentTask mTask;

    public LoadComponentGateWayTask(LoadComponentTask task) {
        super(task, BehaviorSubject.create(), null);
        this.mTask = task;
    }

    @Override
    public String getId() {
        return mTask.mComponentId;
    }

    public ComponentBase getResult() {
        return this.mResult;
    }

    public void setResult(ComponentBase componentBase) {
        this.mResult = componentBase;
    }
}
