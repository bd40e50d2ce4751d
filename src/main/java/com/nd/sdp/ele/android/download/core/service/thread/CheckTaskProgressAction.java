/*
 * RxJava Action1 bound to one TaskEmitter and one List, which passes each emitted Integer,
 * together with both of them, to TaskEmitter's static checkTaskProgress callback.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.functions.Action1;

final class CheckTaskProgressAction implements Action1 {
    private final TaskEmitter emitter;
    private final List list;

    private CheckTaskProgressAction(TaskEmitter emitter, List list) {
        this.emitter = emitter;
        this.list = list;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a fresh instance on every call, since each one captures its own emitter and list.
     */
    public static Action1 lambdaFactory$(TaskEmitter emitter, List list) {
        return new CheckTaskProgressAction(emitter, list);
    }

    @Override
    public void call(Object o) {
        TaskEmitter._lambda$checkTaskProgress$91(this.emitter, this.list, (Integer) o);
    }
}
