/*
 * Loads dialog actions for a conversation from lastTime, reporting through onSuccess or onFailure.
 */
package com.nd.sdp.im.flow_interact_extender.presenter

import com.nd.sdp.im.extender.flow_interact_sdk.IDialogAction

internal interface DialogActionLoader {
    fun loadDialogActions(convId:String, lastTime: Long, onSuccess:(List<IDialogAction>) -> Unit, onFailure:(Throwable) -> Unit)
}
