/*
 * Downloads and installs a plugin, reporting every stage as a Period progress event on a subject
 * instead of through a return value. load fetches plugin info through the task's package-info
 * service and announces READY_START_DOWNLOAD. It then validates the info, gates the download on
 * the hang-up observable, and runs the injected fetcher-installer, whose listener turns download
 * callbacks into PROGRESS, INSTALL, PAUSE or FAILED events. The final subscriber emits COMPLETE
 * with progress 100 on success, or FAILED carrying the throwable on error. Each private helper
 * builds one stage of that chain, sharing only the task, the plugin info and the subject.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import android.support.annotation.NonNull;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.ele.android.download.core.ErrorType;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.Period;
import com.nd.sdp.replugin.host.wrapper.constants.PluginInfoCheckCode;
import com.nd.sdp.replugin.host.wrapper.internal.download.callback.IPluginDownloaListener;
import com.nd.sdp.replugin.host.wrapper.internal.exception.PluginFetchException;
import com.nd.sdp.replugin.host.wrapper.internal.exception.PluginInfoException;
import com.nd.sdp.replugin.host.wrapper.internal.repo.IPluginInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.BaseTaskGateWayEngine;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.Progress;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.gatway.DownloadAndInstallTask;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.fetch.IPluginFetcherAndInstaller;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;
import com.nd.sdp.replugin.host.wrapper.utils.PluginVersionUtil;
import com.nd.sdp.replugin.host.wrapper.utils.QualityUtils;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * 下载并安装插件
 */

public class DownloadAndInstallGateWayEngine extends BaseTaskGateWayEngine<Period, Task, DownloadAndInstallTask<Task>> {

    /**
     * Runs the actual download and install in remoteDownloadAndInstall, and pauses a download in
     * controlDownload when the control stream fails.
     */
    @Inject
    IPluginFetcherAndInstaller mFetcherAndInstaller;
    @Inject
    IPluginInfoService infoService;

    @Inject
    public DownloadAndInstallGateWayEngine() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns at once, because the work is subscribed on the io scheduler. Callers learn of
     * success only from a Period.COMPLETE event with finished set, and of failure only from
     * Period.FAILED events on progressSubject.
     */
    @Override
    public void load(final DownloadAndInstallTask<Task> downloadAndInstallTask, PublishSubject<Progress<Period>> progressSubject, Observable<Boolean> hangupObservable) {

        final Task task = downloadAndInstallTask.task;

        final PublishSubject<Progress<Period>> finalSubject = progressSubject;

        // The info emitted here passes through readyStart, filterInvalidPluginInfo,
        // controlDownload and remoteDownloadAndInstall in that order. Invalid info turns into an
        // error, skips the download and reaches the error subscriber. subscribeOn appears twice,
        // but both name the io scheduler, so the source runs there either way.
        // onBackpressureLatest keeps only the newest Task if the subscriber falls behind.
        Observable<NDPluginInfo> pluginInfoObservable = downloadAndInstallTask.packageInfoService.fetchVersion(task.pluginName);

        //获取插件信息后校验、下载并安装
        pluginInfoObservable.doOnNext(readyStart(task, finalSubject))
                .flatMap(filterInvalidPluginInfo())
                .flatMap(controlDownload(task, hangupObservable, progressSubject))
                .subscribeOn(Schedulers.io())
                .flatMap(remoteDownloadAndInstall(task, finalSubject))
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Task>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Task task) {
                        // One COMPLETE event is sent per Task the chain yields. Because
                        // controlDownload re-emits on every hang-up value, a second hang-up value
                        // can start another fetchInstall and produce another COMPLETE.
                        Progress<Period> progress = new Progress<>(task.pluginName, Period.COMPLETE);
                        progress.progress = 100;
                        progress.finished = true;
                        progressSubject.onNext(progress);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                        throwable.printStackTrace();

                        // Errors from fetching the info, from validation, from the control stream
                        // or from fetchInstall all end here. Reaching this subscriber ends the
                        // chain, so no later progress comes from it.
                        Progress<Period> progress = new Progress<>(task.pluginName, Period.FAILED);
                        progress.exception = throwable;
                        progressSubject.onNext(progress);
                    }
                });

    }

    /**
     * 通知准备开始下载
     */
    @NonNull
    private Action1<NDPluginInfo> readyStart(final Task task, final PublishSubject<Progress<Period>> subject) {
        return new Action1<NDPluginInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(NDPluginInfo ndPluginInfo) {
                // The extras carry the info and the task so listeners can see the version about to
                // be downloaded. This event is sent before filterInvalidPluginInfo runs, so
                // invalid info still produces READY_START_DOWNLOAD followed by FAILED.
                Progress<Period> progress = new Progress<>(task.pluginName, Period.READY_START_DOWNLOAD);
                progress.extras.put("PLUGIN_INFO", ndPluginInfo);
                progress.extras.put("PLUGIN_TASK", task);
                subject.onNext(progress);
            }
        };
    }

    /**
     * 处理暂停，恢复等方法
     */
    @NonNull
    private Func1<NDPluginInfo, Observable<NDPluginInfo>> controlDownload(final Task task, final Observable<Boolean> finalControlSubject, final PublishSubject<Progress<Period>> progressSubject) {
        // Holds each plugin info until the hang-up observable emits. The download in the next
        // stage therefore starts only once that observable has produced at least one value.
        return new Func1<NDPluginInfo, Observable<NDPluginInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<NDPluginInfo> call(final NDPluginInfo ndPluginInfo) {
                // combineLatest ignores the Boolean and re-emits the same info for each value of
                // finalControlSubject, whether true or false. Each re-emission makes the later
                // flatMap call fetchInstall again. If the control stream never emits, the info is
                // never passed on and no download starts.
                return Observable.combineLatest(finalControlSubject, Observable.just(ndPluginInfo)
                        , new Func2<Boolean, NDPluginInfo, NDPluginInfo>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public NDPluginInfo call(Boolean aBoolean, NDPluginInfo ndPluginInfo) {
                                return ndPluginInfo;
                            }
                        }).doOnError(new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // On a control-stream error, the download for this info is paused before
                        // the error travels on to load's error subscriber.
                        mFetcherAndInstaller.pauseDownloadTask(ndPluginInfo);
                    }
                }).doOnSubscribe(new Action0() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call() {
                        // doOnSubscribe runs when the outer flatMap subscribes to this inner
                        // observable. CHECK_DOWNLOAD is therefore sent once per plugin info,
                        // before any control value is combined.
                        Progress<Period> progress = new Progress<>(task.pluginName, Period.CHECK_DOWNLOAD);
                        progress.extras.put("PLUGIN_INFO", ndPluginInfo);
                        progress.extras.put("PLUGIN_TASK", task);
                        progressSubject.onNext(progress);
                    }
                });
            }
        };
    }

    /**
     * 实际去网络下载并安装插件
     */
    @NonNull
    private Func1<NDPluginInfo, Observable<Task>> remoteDownloadAndInstall(final Task task, @NonNull final PublishSubject<Progress<Period>> subject) {
        return new Func1<NDPluginInfo, Observable<Task>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Task> call(NDPluginInfo ndPluginInfo) {
                // The result of fetchInstall is replaced by the original task through mapToTask,
                // so load's subscriber receives the same Task object that load started with.
                return mFetcherAndInstaller.fetchInstall(ndPluginInfo, progressListener(ndPluginInfo, task, subject)).map(mapToTask(task));
            }
        };
    }

    @NonNull
    private static IPluginDownloaListener progressListener(final NDPluginInfo ndPluginInfo, final Task task, @NonNull final PublishSubject<Progress<Period>> subject) {
        return new IPluginDownloaListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onStart(NDPluginInfo info) {

                LogX.logDebug("TAG_REPLUGIN_WRAPPER", "Plugin name " + ndPluginInfo.getName() + " ,on onStart ");

                // PROGRESS is sent here with the progress field left at its default. onReStart
                // reuses this path, so a restart looks the same as a start to listeners.
                Progress<Period> progressTask = new Progress<Period>(task.pluginName, Period.PROGRESS);
                subject.onNext(progressTask);
            }

            @Override
            public void onReStart(NDPluginInfo info) {

                LogX.logDebug("TAG_REPLUGIN_WRAPPER", "Plugin name " + ndPluginInfo.getName() + " ,on onReStart ");

                onStart(info);
            }

            @Override
            public void onProgress(int i) {

                LogX.logDebug("TAG_REPLUGIN_WRAPPER", "Plugin name " + ndPluginInfo.getName() + " ,on Progress " + i);

                // The raw callback value is copied into progress unchanged; only load's success
                // subscriber sets 100 and finished.
                Progress<Period> progressTask = new Progress<Period>(task.pluginName, Period.PROGRESS);
                progressTask.progress = i;
                subject.onNext(progressTask);
            }

            @Override
            public void onComplete(String s) {

                LogX.logDebug("TAG_REPLUGIN_WRAPPER", "Plugin name " + ndPluginInfo.getName() + " ,on onComplete, dest path is " + s);

                // onComplete means the file has been downloaded to path s. The stage moves to
                // INSTALL, and COMPLETE is sent only later by load's subscriber once fetchInstall
                // emits.
                Progress<Period> progressTask = new Progress<Period>(task.pluginName, Period.INSTALL);
                subject.onNext(progressTask);
            }

            @Override
            public void onError(ErrorType errorType) {

                LogX.logDebug("TAG_REPLUGIN_WRAPPER", "Plugin name " + ndPluginInfo.getName() + " ,on onError " + errorType.getMessage());

                Progress<Period> progressTask = new Progress<Period>(task.pluginName, Period.FAILED);
                // Only this exact message text is classed as NETWORK_ABORT; any other message,
                // including one that differs only in case, becomes DOWNLOAD_INTERNAL_ERROR.
                if (errorType.getMessage().equals("Software caused connection abort")) {
                    // The exception message is the enum constant's name, while the uploaded error
                    // code is its ordinal, so reordering PluginInfoCheckCode changes the reported
                    // codes. Both branches upload the same description text.
                    progressTask.exception = new PluginFetchException(PluginInfoCheckCode.NETWORK_ABORT.name());
                    QualityUtils.uploadErrorWithTraceId("Android-Plugin",
                            PluginInfoCheckCode.NETWORK_ABORT.ordinal(),
                            "Download network error", null, "");
                } else {
                    progressTask.exception = new PluginFetchException(PluginInfoCheckCode.DOWNLOAD_INTERNAL_ERROR.name());
                    QualityUtils.uploadErrorWithTraceId("Android-Plugin",
                            PluginInfoCheckCode.DOWNLOAD_INTERNAL_ERROR.ordinal(),
                            "Download network error", null, "");
                }
                subject.onNext(progressTask);
            }

            @Override
            public void onPause() {

                LogX.logDebug("TAG_REPLUGIN_WRAPPER", "Plugin name " + ndPluginInfo.getName() + " ,on onPause ");

                Progress<Period> progressTask = new Progress<Period>(task.pluginName, Period.PAUSE);
                subject.onNext(progressTask);
            }
        };
    }

    @NonNull
    private static Func1<NDPluginInfo, Task> mapToTask(final Task task) {
        return new Func1<NDPluginInfo, Task>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Task call(NDPluginInfo ndPluginInfo) {
                return task;
            }
        };
    }

    @NonNull
    private static Func1<NDPluginInfo, Observable<NDPluginInfo>> filterInvalidPluginInfo() {
        return new Func1<NDPluginInfo, Observable<NDPluginInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<NDPluginInfo> call(NDPluginInfo ndPluginInfo) {
                Observable<NDPluginInfo> pluginInfoObservable;
                try {
                    PluginVersionUtil.checkNDPluginInfoValid(ndPluginInfo);
                    pluginInfoObservable = Observable.just(ndPluginInfo);
                } catch (PluginInfoException e) {
                    pluginInfoObservable = Observable.error(e);
                }
                return pluginInfoObservable;
            }
        };
    }
}
