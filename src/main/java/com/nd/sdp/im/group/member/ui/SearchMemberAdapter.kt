/*
 * Shows search results as member rows with the same data flow as GroupMemberAdapter, but with the
 * search item layout and SearchMemberViewHolder. setMembers copies the list, treating null as
 * empty, and redraws every row; recycling releases the row's subscriptions.
 */
package com.nd.sdp.im.group.member.ui

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.nd.app.factory.goodquestion.R
import nd.sdp.android.im.sdk.group.GroupMember

internal class SearchMemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val members = ArrayList<GroupMember>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder ignores viewType and always returns a SearchMemberViewHolder, so this
        // cast holds.
        bindMember(holder as SearchMemberViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleMember(holder as SearchMemberViewHolder)
    }

    /**
     * A null list clears the rows, so setMembers(null) leaves getItemCount at 0.
     */
    fun setMembers(list: List<GroupMember>?) {
        members.clear()
        if (list != null) {
            members.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun createHolder(parent: ViewGroup, viewType: Int): SearchMemberViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.im_group_member_search_item, parent, false)
        return SearchMemberViewHolder(view)
    }

    fun bindMember(holder: SearchMemberViewHolder, position: Int) {
        val member = members[position]
        holder.bind(member)
    }

    fun recycleMember(holder: SearchMemberViewHolder) {
        super.onViewRecycled(holder)
        holder.release()
    }

    override fun getItemCount(): Int {
        return members.size
    }
}
