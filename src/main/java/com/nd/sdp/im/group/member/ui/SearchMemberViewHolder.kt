/*
 * Search rows reuse MemberViewHolder binding and nickname editing unchanged.
 */
package com.nd.sdp.im.group.member.ui

import android.view.View

internal class SearchMemberViewHolder(view: View) : MemberViewHolder(view)
