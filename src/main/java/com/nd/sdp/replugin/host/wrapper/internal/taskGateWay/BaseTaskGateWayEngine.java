/*
 * Deduplicates and runs asynchronous load tasks through RxJava subjects. load(task) first prepares
 * a result stream that waits for that task's last progress, then pushes the task into
 * mTaskSubject. The task pipeline subscribes the task's hangup source, attaches the progress
 * subject of any task already loading instead of loading it again, and passes the rest to the
 * subclass's abstract load. The subclass reports Progress into mProgressSubject, which is
 * forwarded to every subject waiting on that id until a finished or failed item clears the loading
 * state. Both loading collections are guarded by the mLoadingTasks lock.
 */
package com.nd.sdp.replugin.host.wrapper.internal.taskGateWay;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.GateWayTask;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.Progress;
import com.nd.sdp.replugin.host.wrapper.utils.QualityUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public abstract class BaseTaskGateWayEngine<P, T, GT extends GateWayTask<P,T>> implements TaskGateWayEngine<P, T, GT> {

    /**
     * Maps a task id to the progress subjects of every caller waiting on that id, so a single load
     * feeds them all.
     */
    private ConcurrentHashMap<String, List<BehaviorSubject<Progress<P>>>> mProgressSubjectMap;
    /**
     * Holds the tasks that are loading now; membership uses the task's equals and hashCode, while
     * cleanup in progress matches by id.
     */
    private Set<GateWayTask<P,T>> mLoadingTasks;
    private PublishSubject<Progress<P>> mProgressSubject;
    private PublishSubject<Pair<GT, Throwable>> mHangupSubject;
    private PublishSubject<GT> mTaskSubject;

    public BaseTaskGateWayEngine() {
        mProgressSubjectMap = new ConcurrentHashMap<>();
        mLoadingTasks = new HashSet<>();
        mProgressSubject = PublishSubject.create();
        mHangupSubject = PublishSubject.create();
        mTaskSubject = PublishSubject.create();

        // Both pipelines are subscribed here in the constructor, before load(task) can push
        // anything, because a PublishSubject drops items that are emitted while it has no
        // subscriber.
        Scheduler scheduler = Schedulers.newThread();
        progress(scheduler);
        task(scheduler);
    }

    private void task(Scheduler scheduler){
        // onBackpressureBuffer keeps a burst of submitted tasks queued ahead of observeOn instead
        // of failing with a backpressure error.
        mTaskSubject
                .onBackpressureBuffer()
                .observeOn(scheduler)
                .doOnNext(subscribeHangupObservable())
                .filter(new Func1<GT, Boolean>() {
                    @Override
                    public Boolean call(GT ptGateWayTask) {
                        // A task already loading only gets its progress subject attached, it is not loaded twice
                        synchronized (mLoadingTasks) {
                        // Example: two equal tasks are submitted. The first is added and passes
                        // the filter. The second only appends its progressSubject, so one load
                        // reports to both.
                        boolean contains = mLoadingTasks.contains(ptGateWayTask);
                        if (contains) {
                            List<BehaviorSubject<Progress<P>>> publishSubjects = mProgressSubjectMap.get(ptGateWayTask.getId());
                            publishSubjects.add(ptGateWayTask.progressSubject);
                        } else {
                            mLoadingTasks.add(ptGateWayTask);
                            List<BehaviorSubject<Progress<P>>> publishSubjects = new ArrayList<>();
                            publishSubjects.add(ptGateWayTask.progressSubject);
                            mProgressSubjectMap.put(ptGateWayTask.getId(), publishSubjects);
                        }
                        return !contains;
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Action1<GT>() {
                    @Override
                    public void call(GT ptGateWayTask) {
                        load(ptGateWayTask, mProgressSubject, transformToTaskHangup(ptGateWayTask));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        QualityUtils.uploadErrorWithTraceId("Android-Plugin",-100,"Load plugin task error",throwable,"");
                        throwable.printStackTrace();
                    }
                });
    }

    private void progress(final Scheduler scheduler){
        mProgressSubject
                .observeOn(scheduler)
                .subscribe(new Action1<Progress<P>>() {
                    @Override
                    public void call(Progress<P> progress) {
                        synchronized (mLoadingTasks) {
                        List<BehaviorSubject<Progress<P>>> subjects = mProgressSubjectMap.get(progress.taskId);
                        if (subjects != null) {
                            for (BehaviorSubject<Progress<P>> subject : subjects) {
                                subject.onNext(progress);
                            }
                        }

                        // A finished or failed progress ends the task: its loading entry and its
                        // subject list are removed, so a later load of the same id starts a new
                        // run.
                        if (progress.finished || progress.exception != null) {
                            for (GateWayTask<P, T> loadingTask : mLoadingTasks) {
                                if (loadingTask.getId().equals(progress.taskId)) {
                                    mLoadingTasks.remove(loadingTask);
                                    // Leaving the loop right after remove stops iteration over the
                                    // changed HashSet, which would otherwise throw
                                    // ConcurrentModificationException.
                                    break;
                                }
                            }
                            mProgressSubjectMap.remove(progress.taskId);
                        }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // An error ends this subscription, so the pipeline subscribes again on the
                        // same scheduler to keep progress flowing.
                        progress(scheduler);
                    }
                });
    }

    /**
     * Subclasses do the work and push Progress items carrying task.getId() into progressSubject,
     * ending with one marked finished or holding an exception; hangup emits true, or errors,
     * whenever the task's hangupObservable does.
     */
    protected abstract void load(GT task, PublishSubject<Progress<P>> progressSubject, Observable<Boolean> hangup);

    @NonNull
    private Action1<GT> subscribeHangupObservable() {
        return new Action1<GT>() {
            @Override
            public void call(final GT ptGateWayTask) {
                final Observable<Boolean> hangupObservable = ptGateWayTask.hangupObservable;
                if (hangupObservable != null) {
                    hangupObservable
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    mHangupSubject.onNext(Pair.create(ptGateWayTask, (Throwable) null));
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    mHangupSubject.onNext(Pair.create(ptGateWayTask, throwable));
                                }
                            });
                }
            }
        };
    }

    /**
     * Keeps only hangup events whose task id matches, turning (task, null) into true and (task,
     * error) into that error; an error from task A's hangup source fails A's stream only.
     */
    private Observable<Boolean> transformToTaskHangup(final GT ptGateWayTask) {
        return mHangupSubject
                .filter(new Func1<Pair<GT, Throwable>, Boolean>() {
                    @Override
                    public Boolean call(Pair<GT, Throwable> gtBooleanPair) {
                        return gtBooleanPair.first.getId().equals(ptGateWayTask.getId());
                    }
                })
                .flatMap(new Func1<Pair<GT, Throwable>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Pair<GT, Throwable> gtBooleanPair) {
                        return gtBooleanPair.second == null ? Observable.just(true) : Observable.<Boolean>error(gtBooleanPair.second);
                    }
                });
    }

    @Override
    public Observable<GT> load(final GT task) {
        // Waits for this id's first finished or failed progress and turns it into either the task
        // with merged extras or the error; take(1) ends the stream there.
        ConnectableObservable<GT> result = mProgressSubject
                .filter(new Func1<Progress<P>, Boolean>() {
                    @Override
                    public Boolean call(Progress<P> pProgress) {
                        return pProgress.taskId.equals(task.getId()) && (pProgress.finished || pProgress.exception != null);
                    }
                })
                .flatMap(new Func1<Progress<P>, Observable<GT>>() {
                    @Override
                    public Observable<GT> call(Progress<P> pProgress) {
                        if (pProgress.exception != null) {
                            return Observable.error(pProgress.exception);
                        } else {
                            task.resultExtra.putAll(pProgress.extras);
                            return Observable.just(task);
                        }
                    }
                })
                .take(1)
                .replay();
        // The stream is connected and replayed before the task is submitted. This captures the
        // final progress even if it arrives before the caller subscribes, and later subscribers
        // still receive it.
        result.connect();
        mTaskSubject.onNext(task);
        return result;
    }
}
