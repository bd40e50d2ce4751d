/*
 * Timed conversation event that runs itself, given a callback for dialog dismissal.
 */
package com.nd.sdp.im.extender.flow_interact_sdk

import android.content.Context

/**
 * @描述： 伴随会话的 事件
 */

interface IDialogAction {

    val time: Long

    fun doAction(context: Context, onDismissAction: IOnDialogDismissAction)
}
