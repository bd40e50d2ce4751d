/*
 * Supplies a conversation's dialog actions given its read cursor; FlowInteractManager loads these
 * providers.
 */
package com.nd.sdp.im.extender.flow_interact_sdk

interface IDialogActionProvider {
    fun getDialogActions(convId: String, readCursor: Long): List<IDialogAction>
}
