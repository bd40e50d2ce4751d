/*
 * Fetches the dialog actions of one conversation at a given time as an RxJava source. When
 * subscribed, it calls FlowInteractManager on the subscribing thread, emits the single resulting
 * list and then completes.
 */
package com.nd.sdp.im.flow_interact_extender.dialog

import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractManager
import com.nd.sdp.im.extender.flow_interact_sdk.IDialogAction
import rx.Observable
import rx.Subscriber

internal class DialogActionFetch internal constructor(private val convId: String, private val time: Long) : Observable.OnSubscribe<List<IDialogAction>> {

    // Never runs; only keeps a reference to ImAppFix
    init {
        if (false) {
            println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
        }
    }

    override fun call(o: Subscriber<in List<IDialogAction>>) {
        this.fetchDialogActions(o)
    }

    internal fun fetchDialogActions(subscriber: Subscriber<in List<IDialogAction>>) {
        // This is a blocking call. DialogActionLoader moves it onto the IO scheduler.
        val dialogActions = FlowInteractManager.getDialogAction(convId, time)
        subscriber.onNext(dialogActions)
        subscriber.onCompleted()
    }
}
