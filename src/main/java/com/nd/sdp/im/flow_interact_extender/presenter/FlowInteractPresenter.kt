/*
 * Presenter contract to load flow interacts by item id, refresh and release; its nested callback
 * receives loaded items with a lastTime, load failures, and add or finish events.
 */
package com.nd.sdp.im.flow_interact_extender.presenter

import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract

interface FlowInteractPresenter {
    fun loadFlowInteracts(itemId: String)

    fun refresh()

    fun release()

    interface FlowInteractCallback {
        fun onLoadFlowInteractSucs(flowInteracts: List<IFlowInteract>?, lastTime: Long)

        fun onLoadFlowInteractFaild(t: Throwable?)

        fun onAddFlowInteract(flowInteract: IFlowInteract)

        fun onFinishFlowInteract(convId: String, id: String)
    }
}
