/*
 * Preloads a plugin by running the remote query, download and install flow with version data the
 * task already holds. start() sets up a progress subject whose handler runs on the io scheduler.
 * After a CHECK_DOWNLOAD progress item, the handler waits one second and then pushes true into a
 * control subject. Both subjects, plus a package info service bound to the task, go to
 * RemotePluginLoadEngine, and its result is cast back to PreloadTask.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.Period;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.Progress;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.PreloadTask;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.IPackageInfoService;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class PreloadLoadEngine implements IPluginLoadEngine<PreloadTask> {

    /**
     * Set by PreloadLoadEngine_MembersInjector. It stays null for an instance built with plain
     * new, and start() would then throw a NullPointerException.
     */
    @EngineName(RemotePluginLoadEngine.class)
    @Inject
    RemotePluginLoadEngine mRemotePluginLoadEngine;

    @Inject
    public PreloadLoadEngine() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<PreloadTask> start(PreloadTask task) {
        // Created empty and passed as non-null, so the remote engine does not seed it with null;
        // the only value this class ever pushes into it is true.
        BehaviorSubject<Boolean> controlSubject = BehaviorSubject.create();
        BehaviorSubject<Progress<Period>> progressSubject = BehaviorSubject.create();
        progressSubject.observeOn(Schedulers.io()).subscribe(new Action1<Progress<Period>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Progress<Period> progress) {
                // Items from other periods are ignored, and the one-second sleep blocks an io
                // thread rather than the caller.
                if (progress.period == Period.CHECK_DOWNLOAD) {
                    try {
                        Thread.sleep(1000);
                        controlSubject.onNext(true);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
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
            }
        });
        // cast emits a ClassCastException downstream if an emitted Task is not a PreloadTask.
        return mRemotePluginLoadEngine.start(task, new PreloadPackageInfoService(task), progressSubject, controlSubject)
                .cast(PreloadTask.class);
    }

    private static class PreloadPackageInfoService implements IPackageInfoService {

        private final PreloadTask mTask;

        PreloadPackageInfoService(PreloadTask task) {
            mTask = task;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public Observable<NDPluginInfo> fetchVersion(String pluginName) {
            // pluginName is ignored: the version info always comes from the task's ndPluginInfo,
            // so no lookup takes place.
            return Observable.just(mTask.ndPluginInfo);
        }
    }


}
