/*
 * Runs a given action once on the IM network scheduler without blocking the caller.
 * runOnNetScheduler wraps the action in an Observable whose subscription executes it and then
 * signals completion. CompletionSubscriber ignores completion and values and only prints errors.
 */
package com.nd.sdp.im.async

import com.nd.sdp.im.common.executor.ImComExecutor
import rx.Observable
import rx.Subscriber
import rx.functions.Action0

object AsyncRunner {

    fun runOnNetScheduler(action0: Action0) {
        Observable.create(ActionOnSubscribe(action0)).subscribeOn(ImComExecutor.getInstance().netScheduler)
                .subscribe(CompletionSubscriber())

    }

    class CompletionSubscriber : Subscriber<Void>() {
        override fun onCompleted() {

        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onNext(result: Void?) {
            handleResult(result)
        }

        fun handleResult(result: Void?) {

            // do nothing
        }
    }

    class ActionOnSubscribe(private val action: Action0) : Observable.OnSubscribe<Void> {

        /**
         * Nothing is emitted, so onNext never fires; only completion or an error reaches the
         * subscriber.
         */
        override fun call(o: Subscriber<in Void?>?) {
            runAction(o)
        }

        fun runAction(subscriber: Subscriber<in Void?>?) {
            action.call()
            subscriber?.onCompleted()
        }
    }

}
