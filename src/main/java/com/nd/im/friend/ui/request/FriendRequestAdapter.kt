/*
 * Shows friend requests in a RecyclerView with one fixed tip row at position 0, so the request at
 * list index i sits at adapter position i + 1. The private list is changed only through
 * setRequests, addRequests, removeRequest, updateRequest and updateStatus. Each change sends the
 * notify call for the matching adapter position, shifted by one for the tip row. Holders are
 * created by view type and request rows are filled through RequestItemHolder.bind. When a holder
 * is recycled, its display-name subscription is cancelled.
 */
package com.nd.im.friend.ui.request

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.nd.app.factory.goodquestion.R
import com.nd.im.friend.sdk.friend.model.FriendRequest
import com.nd.im.friend.sdk.friend.model.RequestStatus

class FriendRequestAdapter : RecyclerView.Adapter<RequestViewHolder>() {

    /**
     * Backing list in display order, offset from adapter positions by the tip row.
     */
    private val requests = mutableListOf<FriendRequest>()

    /**
     * Returns the backing list itself, so later changes made by the adapter show through it.
     */
    fun getRequests(): List<FriendRequest> {
        return requests
    }

    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        bindRequestViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestViewHolder {
        return createRequestViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        // Adds one for the tip row, so an empty list still shows one row.
        return requests.size + 1
    }


    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the tip; for example, position 3 is TYPE_ITEM and shows requests[2].
        val type = if (position < 1) {
            TYPE_TIP
        } else {
            TYPE_ITEM
        }
        return type
    }

    override fun onViewRecycled(holder: RequestViewHolder) {
        unbindViewHolder(holder)
    }

    /**
     * Null just clears the list; either way the whole view is refreshed.
     */
    fun setRequests(requests: List<FriendRequest>?) {
        this.requests.clear()
        if (requests != null) {
            this.requests.addAll(requests)
        }
        notifyDataSetChanged()
    }

    fun addRequests(requests: List<FriendRequest>?) {
        if (requests == null) {
            return
        }
        // New rows start after the old rows plus the tip row; with 4 existing requests they are
        // inserted from adapter position 5.
        val start = this.requests.size + 1
        this.requests.addAll(requests)
        notifyItemRangeInserted(start, requests.size)
    }

    /**
     * 移除请求
     */
    fun removeRequest(uri: String) {
        val index = indexOfUri(uri)
        // indexOfUri returns requests.size when nothing matches, so an unknown uri removes
        // nothing.
        if (index != requests.size) {
            this.requests.removeAt(index)
            notifyItemRemoved(index + 1)
        }
    }

    /**
     * 添加或更新请求
     */
    fun updateRequest(request: FriendRequest) {
        val uri = request.uri
        val index = indexOfUri(uri)
        // An unknown uri is inserted at the top, just below the tip, and a known one is replaced
        // in place at the same position.
        if (index == requests.size) {
            requests.add(0, request)
            notifyItemInserted(1)
        } else {
            this.requests.removeAt(index)
            this.requests.add(index, request)
            notifyItemChanged(index + 1)
        }
    }

    /**
     * 更新请求状态
     */
    fun updateStatus(uri: String, state: RequestStatus) {
        val index = indexOfUri(uri)
        if (index == requests.size) {
            // An unknown uri gets a new entry built from the uri and the given state only.
            val rq = FriendRequest(uri, 0, "",state.value)
            requests.add(0, rq)
            notifyItemInserted(1)
        } else {
            // The existing object is changed in place and the row is then rebound.
            requests[index].setState(state.value)
            notifyItemChanged(index+1)
        }
    }

    /**
     * 获取request的索引
     */
    private fun indexOfUri(uri: String): Int {
        // Linear search that returns the first matching index, or requests.size as the not-found
        // marker that callers test for.
        requests.forEachIndexed { index, request ->
            if (request.uri == uri) {
                return index
            }
        }
        return requests.size
    }

    fun createRequestViewHolder(parent: ViewGroup, viewType: Int): RequestViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The tip type inflates the tip layout, and every other type inflates the request row
        // layout.
        return if (viewType == TYPE_TIP) {
            TipViewHolder(inflater.inflate(R.layout.im_friend_layout_request_item_tip,
                    parent, false))
        } else {
            RequestItemHolder(inflater.inflate(R.layout.im_friend_layout_request_item_request,
                    parent, false))
        }
    }

    fun unbindViewHolder(holder: RequestViewHolder) {
        super.onViewRecycled(holder)
        // Only request rows hold a subscription; cancelling it stops a name lookup from an earlier
        // bind from reaching a reused holder.
        if (holder is RequestItemHolder) {
            holder.unsubscribe()
        }
    }

    fun bindRequestViewHolder(holder: RequestViewHolder, position: Int) {
        // Converts the adapter position to a list index; the tip row gives -1 and is skipped, so
        // the cast below is only reached for item rows.
        val dataPosition = position -1
        if (dataPosition >= 0 && dataPosition <= requests.size) {
            val request = requests[dataPosition]
            val requestHolder = holder as RequestItemHolder
            requestHolder.bind(request)
        }
    }

    companion object {
        private const val TYPE_TIP = 0
        private const val TYPE_ITEM = 1
    }
}
