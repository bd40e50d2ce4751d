/*
 * Supplies the list of flow interacts for a given conversation id.
 */
package com.nd.sdp.im.extender.flow_interact_sdk

interface IFlowInteractProvider {

    fun getFlowInteracts(convId: String): List<IFlowInteract>
}
