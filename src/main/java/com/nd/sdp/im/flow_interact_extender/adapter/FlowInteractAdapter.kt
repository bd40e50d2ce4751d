/*
 * RecyclerView adapter over a list of IFlowInteract items that hands view-type lookup and holder
 * creation to FlowInteractManager. Data enters by setData (full replace), addFlowInteract (insert
 * by time) or removeFlowInteract (by id), each followed by the matching notify call so
 * RecyclerView stays in step with the list. Every created holder is kept so clear can detach them
 * all, while onViewRecycled detaches single holders. The first time a view type appears,
 * getItemViewType reports it once to the ItemTypeListener.
 */
package com.nd.sdp.im.flow_interact_extender.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractHolder
import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractManager
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder
import com.nd.sdp.im.flow_interact_extender.util.DensityUtil
import com.nd.sdp.imapp.fix.ImAppFix

internal class FlowInteractAdapter(private val flowInteractWindowHolder: IFlowInteractWindowHolder,
                                   private val onNewItemType: ItemTypeListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var flowInteracts: ArrayList<IFlowInteract> = ArrayList()
    /**
     * View types already passed to onNewItemType, so each type is reported at most once per
     * adapter instance.
     */
    private val reportedItemTypes: HashSet<Int> = HashSet()

    /**
     * Every holder from createHolder, including ones not currently bound; clear detaches all of
     * them.
     */
    private val holders: ArrayList<FlowInteractHolder> = ArrayList()

    init {
        if (java.lang.Boolean.FALSE) {
            println(ImAppFix::class.java)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as FlowInteractHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent!!, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        detachHolder(holder as FlowInteractHolder)
    }

    fun setData(data: List<IFlowInteract>) {
        flowInteracts.clear()
        flowInteracts.addAll(data)
        notifyDataSetChanged()
    }

    fun clear() {
        flowInteracts.clear()
        notifyDataSetChanged()
        holders.forEach { it.onDetach() }
    }

    fun addFlowInteract(flowInteract: IFlowInteract) {
        // Stops at the first item with a strictly later time, so equal times go after existing
        // ones; e.g. times [1, 3, 3, 5] with new time 3 give insertIndex 3, and an empty list
        // gives 0.
        var insertIndex = 0
        for(flow in flowInteracts) {
            if(flowInteract.time < flow.time) break
            ++insertIndex

        }
        flowInteracts.add(insertIndex, flowInteract)
        notifyItemInserted(insertIndex)
    }

    fun removeFlowInteract(id: String) {
        var flowInteract = flowInteracts.firstOrNull {
            it.flowInteractId == id
        }
        flowInteract?.let {
            // Index is read before removal so notifyItemRemoved gets the old position; an unknown
            // id changes nothing.
            val position = flowInteracts.indexOf(flowInteract)
            flowInteracts.remove(it)
            notifyItemRemoved(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val flowInteract = flowInteracts[position]
        val itemViewType = FlowInteractManager.getItemViewType(flowInteract)

        // Only the first sighting of a type triggers the listener; later calls just return the
        // type.
        if (!reportedItemTypes.contains(itemViewType)) {
            reportedItemTypes.add(itemViewType)
            onNewItemType.onNewItemType(itemViewType)
        }

        return itemViewType
    }

    fun createHolder(viewGroup: ViewGroup, itemType: Int): FlowInteractHolder {
        val flowInteractHolder = FlowInteractManager.onCreateViewHolder(viewGroup, itemType)
        holders.add(flowInteractHolder)

        return flowInteractHolder
    }

    override fun getItemCount(): Int {
        return flowInteracts.size
    }

    fun bindHolder(holder: FlowInteractHolder, position: Int) {
        val flowInteract = flowInteracts[position]
        holder.setData(flowInteract, flowInteractWindowHolder)

        val root: View = holder.itemView
        val params = root.layoutParams as RecyclerView.LayoutParams

        // Only the top item gets a 5 dp top margin; others are reset to 0 because a holder bound
        // at position 0 may later be reused elsewhere.
        if (position == 0) {
            params.topMargin = DensityUtil.dpToPx(root.context, 5F)
        } else {
            params.topMargin = 0
        }

        root.layoutParams = params
    }

    fun detachHolder(holder: FlowInteractHolder) {
        holder.onDetach()
    }

}
