/*
 * Shared base holder type for the tip and request rows.
 */
package com.nd.im.friend.ui.request

import android.support.v7.widget.RecyclerView
import android.view.View

open class RequestViewHolder(view: View): RecyclerView.ViewHolder(view) {

}
