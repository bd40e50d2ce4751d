/*
 * Connects the flow interact SDK to a FlowInteractCallback view. loadFlowInteracts runs
 * FlowInfoLoader on the network scheduler and delivers the sorted list and the previous last-seen
 * time on the main thread. refresh registers this object as an SDK observer, so added and finished
 * interacts are forwarded as they happen, and release unsubscribes and unregisters it. The
 * presenter and FlowInfoLoader share the per-conversation "lastTime_" preference key, which both
 * bulk loads and live additions advance.
 */
package com.nd.sdp.im.flow_interact_extender.dialog

import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractManager
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractObserver
import com.nd.sdp.im.flow_interact_extender.presenter.FlowInteractPresenter.FlowInteractCallback
import com.nd.sdp.im.flow_interact_extender.util.PrefsStore
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

internal class FlowInteractPresenter(
        private val view: FlowInteractCallback
) : IFlowInteractObserver, com.nd.sdp.im.flow_interact_extender.presenter.FlowInteractPresenter {

    // Never runs; only keeps a reference to ImAppFix
    init {
        if (false) {
            println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
        }
    }

    /**
     * Non-null while a load is in flight; loadFlowInteracts uses it to skip overlapping requests.
     */
    private var subscription: Subscription?=null

    override fun refresh(){
        FlowInteractManager.addFlowInteractObserver(this)
    }

    override fun loadFlowInteracts(convId: String) {
        // A second call during a load is dropped, even for a different convId, until onCompleted
        // or onError clears the field.
        if (subscription == null) {
            this.subscription = Observable.create(FlowInfoLoader(convId))
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<FlowInfo>() {

                        // Never runs; only keeps a reference to ImAppFix
                        init {
                            if (false) {
                                println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
                            }
                        }

                        override fun onNext(t: FlowInfo) {
                            view.onLoadFlowInteractSucs(t.list, t.lastTime)
                        }

                        override fun onCompleted() {
                            subscription = null
                        }

                        override fun onError(e: Throwable?) {
                            subscription = null
                            view.onLoadFlowInteractFaild(e)
                        }

                    })
        }
    }

    /**
     * Only moves the stored time forward. With 100 stored, a time of 150 writes 150, while a time
     * of 90 leaves 100.
     */
    private fun saveLastTime(time: Long, convId: String) {
        val key = "lastTime_" + convId
        val lastTime = PrefsStore.getLong2(key)
        if (lastTime < time) {
            PrefsStore.putLong2(key, time)
        }
    }

    /**
     * The time is saved before the view is notified, so the next FlowInfoLoader run reports this
     * time or a later one as lastTime.
     */
    override fun onAddFolowInteract(flowInteract: IFlowInteract) {
        saveLastTime(flowInteract.time, flowInteract.convId)
        view.onAddFlowInteract(flowInteract)
    }

    override fun onFinishFlowInteract(convId: String, id: String) {
        view.onFinishFlowInteract(convId, id)

    }

    override fun release() {
        if (this.subscription != null) {
            this.subscription!!.unsubscribe()
        }
        FlowInteractManager.removeFlowInteractObserver(this)
    }

    /**
     * Result of one load: list is sorted by ascending time, and lastTime is the stored value read
     * before the load updated it.
     */
    internal data class FlowInfo(
            val list: List<IFlowInteract>?,
            val lastTime: Long
    ) {
        // Never runs; only keeps a reference to ImAppFix
        init {
            if (false) {
                println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
            }
        }
    }

    companion object {
        // Never runs; only keeps a reference to ImAppFix
        init {
            if (false) {
                println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
            }
        }
    }

}
