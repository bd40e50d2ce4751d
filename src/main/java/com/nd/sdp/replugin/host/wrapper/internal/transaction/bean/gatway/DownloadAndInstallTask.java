/*
 * Wraps a plugin Task as a gateway task whose progress is reported in Period stages. It also
 * carries the package-info service that DownloadAndInstallGateWayEngine calls to fetch version
 * data. The superclass receives the task, the progress subject and the hang-up observable, and
 * getId keys the gateway task by the task's plugin name.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.gatway;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.Period;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.GateWayTask;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.Progress;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.IPackageInfoService;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 下载并安装任务
 *
 * @param <T> Task
 */

public class DownloadAndInstallTask<T extends Task> extends GateWayTask<Period, T> {
    /**
     * Read by DownloadAndInstallGateWayEngine.load, whose fetchVersion call on it supplies the
     * plugin info that starts the download pipeline.
     */
    public IPackageInfoService packageInfoService;


    @Override
    public String getId() {
        return task.pluginName;
    }

    public DownloadAndInstallTask(IPackageInfoService packageInfoService, T task, BehaviorSubject<Progress<Period>> progressSubject, Observable<Boolean> hangupObservable) {
        super(task, progressSubject, hangupObservable);
        this.packageInfoService = packageInfoService;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
