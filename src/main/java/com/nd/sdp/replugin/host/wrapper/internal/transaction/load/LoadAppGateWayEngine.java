/*
 * Loads the plugin named by a LoadTask's inner Task through RePlugin.loadPlugin and reports the
 * result on a PublishSubject of Progress events keyed by the task id. load returns nothing:
 * success becomes a finished "Complete" progress, and failure becomes a "Failed" progress carrying
 * the exception.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.load;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.BaseTaskGateWayEngine;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.Progress;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.gatway.LoadTask;
import com.qihoo360.replugin.RePlugin;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class LoadAppGateWayEngine extends BaseTaskGateWayEngine<String, Task, LoadTask> {

    @Inject
    public LoadAppGateWayEngine() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void load(final LoadTask task, final PublishSubject<Progress<String>> progressSubject, final Observable<Boolean> hangupObservable) {
        // subscribe is called directly with no subscribeOn, so RePlugin.loadPlugin runs
        // synchronously on the thread that calls load; observeOn only moves the two result actions
        // onto the IO scheduler.
        Observable.create(new Observable.OnSubscribe<LoadTask>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super LoadTask> subscriber) {
                // Loads by task.task.pluginName; a false result becomes an error carrying a
                // generic Throwable.
                boolean result = RePlugin.loadPlugin(task.task.pluginName);
                if (result) {
                    subscriber.onNext(task);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Throwable("Plugin load error"));
                }
            }
        })
        .observeOn(Schedulers.io())
        .subscribe(
                new Action1<LoadTask>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(LoadTask loadTask) {
                        Progress<String> complete = new Progress<>(task.getId(), "Complete");
                        // Only the success event sets finished.
                        complete.finished = true;
                        progressSubject.onNext(complete);
                    }
                },
                new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        Progress<String> failed = new Progress<>(task.getId(), "Failed");
                        // The failure event carries the exception and leaves finished unset.
                        failed.exception = throwable;
                        progressSubject.onNext(failed);
                    }
                }
        );
    }
}
