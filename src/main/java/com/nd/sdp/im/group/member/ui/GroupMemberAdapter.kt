/*
 * Shows a group's members as RecyclerView rows, each bound by a MemberViewHolder with an editable
 * nickname. setMembers copies the given list and redraws every row, binding reads the member at
 * the row's position, and recycling releases the holder's subscriptions.
 */
package com.nd.sdp.im.group.member.ui

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.nd.app.factory.goodquestion.R
import nd.sdp.android.im.sdk.group.GroupMember

/**
 * 群成员列表适配器.
 */
internal class GroupMemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Private copy of the list last passed to setMembers; row positions index into it.
     */
    private val members = ArrayList<GroupMember>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder ignores viewType and always returns a MemberViewHolder from
        // createHolder, so this cast holds.
        bindMember(holder as MemberViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleMember(holder as MemberViewHolder)
    }

    /**
     * 设置群成员列表.
     * @param members 群成员
     */
    fun setMembers(members: List<GroupMember>) {
        this.members.clear()
        this.members.addAll(members)
        notifyDataSetChanged()
    }

    fun createHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.im_group_member_item, parent, false)
        return MemberViewHolder(view)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    fun bindMember(holder: MemberViewHolder, position: Int) {
        val member = members[position]
        holder.bind(member)
    }

    fun recycleMember(holder: MemberViewHolder) {
        super.onViewRecycled(holder)
        // Cancels the row's name and nickname subscriptions so a recycled row stops receiving
        // results for the member it showed before.
        holder.release()
    }
}
