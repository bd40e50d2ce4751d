/*
 * Exposes the host's activity, recycler view, extra bundle and current ShowType, and accepts a new
 * ShowType to apply.
 */
package com.nd.sdp.im.extender.flow_interact_sdk

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.RecyclerView

interface IFlowInteractWindowHolder {

    fun getShowState(): ShowType

    fun getRvInteractFlow(): RecyclerView

    fun getActivity(): Activity

    fun getExtraParam(): Bundle

    fun updateFlowInteract(showType: ShowType)
}
