/*
 * RxJava Action1 bound to one TaskEmitter that receives AbsResEmitter.ResourceStatus values and
 * reports each one, together with the emitter, to TaskEmitter's processResource callback.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class ResourceStatusAction implements Action1 {
    private final TaskEmitter emitter;

    private ResourceStatusAction(TaskEmitter emitter) {
        this.emitter = emitter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1 lambdaFactory$(TaskEmitter emitter) {
        return new ResourceStatusAction(emitter);
    }

    @Override
    public void call(Object o) {
        // Because of the cast, only ResourceStatus values or null may reach this action; anything
        // else throws ClassCastException.
        TaskEmitter._lambda$processResource$79(this.emitter, (AbsResEmitter.ResourceStatus) o);
    }
}
