/*
 * Runs an Action0 on the Android main thread. It calls the action directly when the caller is
 * already on that thread, and otherwise posts it through ActionCaller and ActionSubscriber.
 */
package com.nd.sdp.im.flow_interact_extender.util

import android.os.Looper
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0

object MainThreadRunner {

    // Never runs; only keeps a reference to ImAppFix
    init {
        if (false) {
            println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
        }
    }


    fun runOnMainThread(action: Action0) {
        val mainLooper = Looper.getMainLooper()
        if (mainLooper.getThread() == Thread.currentThread()) {
            action.call()
        } else {
            // This path returns before the action runs, and an exception there is logged by
            // ActionSubscriber rather than thrown to the caller.
            Observable.create(ActionCaller(action)).subscribeOn(AndroidSchedulers.mainThread()).subscribe(ActionSubscriber())
        }

    }
}
