/*
 * Base RecyclerView holder that FlowInteractManager obtains from binders; subclasses bind an item
 * and its window holder in setData.
 */
package com.nd.sdp.im.extender.flow_interact_sdk

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 由子类约束初始化
 */
abstract class FlowInteractHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun setData(flowInteract: IFlowInteract, flowInteractWindowHolder: IFlowInteractWindowHolder)

    abstract val data: IFlowInteract

    abstract fun onDetach()
}
