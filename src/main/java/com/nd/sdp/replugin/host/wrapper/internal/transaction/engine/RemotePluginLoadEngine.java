/*
 * Runs the query, download and install flow for a plugin task through an injected gateway engine.
 * Each start() overload funnels into the four-argument one. That overload fills in missing
 * subjects and wraps the task, the version service and both subjects in a DownloadAndInstallTask.
 * It then loads the wrapper through mTaskGateWayEngine and unwraps the task from each result.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.Period;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.GateWayEngineName;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.TaskGateWayEngine;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.Progress;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.gatway.DownloadAndInstallTask;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.IPackageInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.PackageInfoService;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * 远程拉取插件的引擎 <br>
 * 查询版本，下载，安装
 */

public class RemotePluginLoadEngine implements IPluginLoadEngine<Task>{

    @Override
    public Observable<Task> start(Task task) {
        // Passing null for both subjects makes the full overload create fresh ones, so a caller of
        // this method cannot observe progress or drive control.
        return start(task, new PackageInfoService(), null, null);
    }


    /**
     * 请求，下载，安装流程；这里注意，可以提供外部订阅，下载进度订阅和控制订阅；
     * @param task 插件任务
     * @param subject 接收下载进度
     * @param controlSubject 控制下载进度
     * @return 插件任务
     */
    Observable<Task> start(Task task, @NonNull BehaviorSubject<Progress<Period>> subject,
                           @Nullable BehaviorSubject<Boolean> controlSubject) {
        // Same flow with the default version service; a null controlSubject is created and seeded
        // by the full overload.
        return start(task, new PackageInfoService(), subject, controlSubject);
    }

    /**
     * Filled by RemotePluginLoadEngine_MembersInjector. An instance built with plain new has it
     * null, and start() then fails with a NullPointerException at load.
     */
    @GateWayEngineName(DownloadAndInstallGateWayEngine.class)
    @Inject
    TaskGateWayEngine<Period, Task, DownloadAndInstallTask<Task>> mTaskGateWayEngine;

    @Inject
    public RemotePluginLoadEngine() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 请求，下载，安装流程，可指定版本查询服务
     * @param task 插件任务
     * @param packageInfoService 版本查询服务
     * @param progressSubject 进度查询
     * @param controlSubject 下载控制流
     * @return 插件任务
     */
    Observable<Task> start(Task task, IPackageInfoService packageInfoService,
                           @Nullable BehaviorSubject<Progress<Period>> progressSubject,
                           @Nullable BehaviorSubject<Boolean> controlSubject) {
        if (progressSubject == null) progressSubject = BehaviorSubject.create();
        // A BehaviorSubject replays its latest value to new subscribers, so seeding null makes a
        // control value available at once; caller-supplied subjects are passed on as given.
        if (controlSubject == null) {
            controlSubject = BehaviorSubject.create();
            controlSubject.onNext(null);
        }
        final BehaviorSubject<Boolean> finalControlSubject = controlSubject;
        final BehaviorSubject<Progress<Period>> finalProgressSubject = progressSubject;
        DownloadAndInstallTask<Task> downloadAndInstallTask = new DownloadAndInstallTask<>(packageInfoService, task,
                finalProgressSubject, finalControlSubject);
        // Nothing runs until the returned Observable is subscribed to, unless the gateway's load
        // does work eagerly.
        return mTaskGateWayEngine.load(downloadAndInstallTask).map(new Func1<DownloadAndInstallTask<Task>, Task>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Task call(DownloadAndInstallTask<Task> downloadAndInstallTask) {
                // Downstream sees only the wrapper's task field.
                return downloadAndInstallTask.task;
            }
        });
    }
}
