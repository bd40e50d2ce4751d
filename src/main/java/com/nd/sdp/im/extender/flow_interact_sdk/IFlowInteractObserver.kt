/*
 * Receives notice when a flow interact is added or finished.
 */
package com.nd.sdp.im.extender.flow_interact_sdk

interface IFlowInteractObserver {

    fun onAddFolowInteract(flowInteract: IFlowInteract)

    fun onFinishFlowInteract(convId: String, id: String)
}
