package com.nd.sdp.im.flow_interact_extender.util

import android.util.Log
import rx.Subscriber

class ActionSubscriber : Subscriber<Void>() {

    // Never runs; only keeps a reference to ImAppFix
    init {
        if (false) {
            println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
        }
    }

    override fun onNext(aVoid: Void?) {
        this.onVoidResult(aVoid)
    }

    /**
     * Void emits nothing useful, so there is nothing to handle.
     */
    fun onVoidResult(aVoid: Void?) {
    }


    override fun onCompleted() {

    }

    /**
     * Errors from the posted action are logged here; they are not rethrown.
     */
    override fun onError(e: Throwable?) {
        val msg = e.toString()
        Log.e("ActionSubscriber", msg, e)
    }
}
