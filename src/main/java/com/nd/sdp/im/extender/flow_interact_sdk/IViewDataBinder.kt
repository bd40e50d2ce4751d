/*
 * Rendering contract for one item class: it names the IFlowInteract subclass it handles, maps
 * items to view types, creates holders, inflates a bar view for a window holder, and supplies
 * collapse text and background.
 */
package com.nd.sdp.im.extender.flow_interact_sdk

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup

interface IViewDataBinder {

    fun getItemClass(): Class<out IFlowInteract>

    fun getItemViewType(flowInteract: IFlowInteract): Int

    fun onCreateViewHolder(parent: ViewGroup, itemType: Int): FlowInteractHolder

    fun inflateBarView(parent: ViewGroup, flowInteract: IFlowInteract, holder: IFlowInteractWindowHolder)

    fun getCollapseText(context: Context, flowInteract: IFlowInteract, isCollapse: Boolean): CharSequence?

    fun getCollapseBgRes(context: Context, flowInteract: IFlowInteract): Drawable
}
