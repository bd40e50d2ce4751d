/*
 * Adapts an RxJava subscriber to two lambdas. Each emitted list goes to onLoadSucs, an error is
 * printed and passed to onLoadFaild, and completion is ignored.
 */
package com.nd.sdp.im.flow_interact_extender.dialog

import com.nd.sdp.im.extender.flow_interact_sdk.IDialogAction
import rx.Subscriber

class DialogActionSubscriber(
        private val onLoadSucs: (List<IDialogAction>) -> Unit,
        private val onLoadFaild: (Throwable) -> Unit
) : Subscriber<List<IDialogAction>>() {

    // Never runs; only keeps a reference to ImAppFix
    init {
        if (false) {
            println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
        }
    }

    override fun onNext(t: List<IDialogAction>) {
        this.onDialogActions(t)
    }

    fun onDialogActions(t: List<IDialogAction>) {
        onLoadSucs(t)
    }

    override fun onCompleted() {

    }

    /**
     * The stack trace is printed before the callback runs, so it is logged even if the callback
     * throws.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
        onLoadFaild(e)
    }
}
