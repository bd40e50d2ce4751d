/*
 * Wraps a plugin Task as a gateway task for loading, with String-typed progress. The constructor
 * passes null as the hang-up observable, so no pause or resume stream is attached. The id is the
 * plugin name.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.gatway;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.GateWayTask;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.Progress;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;

import rx.subjects.BehaviorSubject;

/**
 * 加载插件任务
 */

public class LoadTask extends GateWayTask<String,Task> {

    @Override
    public String getId() {
        return task.pluginName;
    }

    public LoadTask(Task task, BehaviorSubject<Progress<String>> progressSubject) {
        super(task, progressSubject, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
