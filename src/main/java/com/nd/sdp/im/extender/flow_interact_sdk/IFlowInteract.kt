/*
 * Conversation flow interaction with an id, a sort time and an asynchronously produced label
 * title.
 */
package com.nd.sdp.im.extender.flow_interact_sdk

import rx.Observable

interface IFlowInteract {
    val convId: String
    fun getLabelTitile(flowInteractCount: Int): Observable<CharSequence>
    val time: Long
    val flowInteractId: String
}
