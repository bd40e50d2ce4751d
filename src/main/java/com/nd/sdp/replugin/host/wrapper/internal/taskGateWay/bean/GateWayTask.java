/*
 * Holds one gateway task: the task payload, a subject that publishes its progress, an observable
 * that signals hang-up, and a mutable map of extra results. Equality and hashing go only through
 * the subclass-supplied getId, so two tasks of the same concrete class with equal ids count as one
 * in sets and maps.
 */
package com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * @param <P> 任务完成所需时间单元
 * @param <T> 开始任务时返回的结果类型
 */
public abstract class GateWayTask<P, T> {
    public BehaviorSubject<Progress<P>> progressSubject;
    public Observable<Boolean> hangupObservable;
//    Todo 下面两个不知道图省事能不能合并 免死
    public T task;
    public Map<String, Object> resultExtra = new HashMap<>();

    public abstract String getId();

    public GateWayTask(T task, BehaviorSubject<Progress<P>> progressSubject, Observable<Boolean> hangupObservable) {
        this.hangupObservable = hangupObservable;
        this.progressSubject = progressSubject;
        this.task = task;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GateWayTask<?, ?> that = (GateWayTask<?, ?>) o;

        // getId must not return null here or in hashCode, or these calls throw
        // NullPointerException.
        return getId().equals(that.getId());

    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
