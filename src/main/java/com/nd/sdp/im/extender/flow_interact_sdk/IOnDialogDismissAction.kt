/*
 * Single-method callback interface; implementers supply the behaviour run on dismissal.
 */
package com.nd.sdp.im.extender.flow_interact_sdk

interface IOnDialogDismissAction {
    /**
     * 弹窗消失后的动作
     */
    fun doDialogDimissAction()
}
