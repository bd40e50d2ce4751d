/*
 * Wraps an Action0 as an RxJava source that emits no items. On subscription it runs the action on
 * the subscribing thread and then completes.
 */
package com.nd.sdp.im.flow_interact_extender.util

import rx.Observable
import rx.Subscriber
import rx.functions.Action0

class ActionCaller(private val action: Action0) : Observable.OnSubscribe<Void> {

    // Never runs; only keeps a reference to ImAppFix
    init {
        if (false) {
            println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
        }
    }

    override fun call(voidSubscriber: Subscriber<in Void>?) {
        this.callAction(voidSubscriber)
    }

    fun callAction(voidSubscriber: Subscriber<in Void>?) {
        // If the action throws, onCompleted is skipped and RxJava routes the error to the
        // subscriber's onError.
        this.action.call()
        if (voidSubscriber != null) {
            voidSubscriber.onCompleted()
        }
    }
}
