/*
 * Runs DialogActionFetch off the main thread and hands its result to UI callbacks. The fetch is
 * subscribed on the shared IO scheduler and its results are observed on the Android main thread.
 * DialogActionSubscriber then passes them to the success or failure lambda.
 */
package com.nd.sdp.im.flow_interact_extender.dialog

import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.extender.flow_interact_sdk.IDialogAction
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

internal class DialogActionLoader(
): com.nd.sdp.im.flow_interact_extender.presenter.DialogActionLoader {

    // Never runs; only keeps a reference to ImAppFix
    init {
        if (false) {
            println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
        }
    }

    private var loadSubscription: Subscription? = null

    override fun loadDialogActions(
            convId: String,
            time: Long,
            onLoadSucs: (List<IDialogAction>) -> Unit,
            onLoadFaild: (Throwable) -> Unit
    ) {
        // Any earlier load is cancelled first, so after rapid calls only the latest conversation
        // and time reach the callbacks.
        if (this.loadSubscription != null) {
            this.loadSubscription!!.unsubscribe()
        }
        loadSubscription = Observable.create(DialogActionFetch(convId, time)).subscribeOn(
                ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                DialogActionSubscriber(
                        onLoadSucs = onLoadSucs,
                        onLoadFaild = onLoadFaild
                )
        )
    }

}
