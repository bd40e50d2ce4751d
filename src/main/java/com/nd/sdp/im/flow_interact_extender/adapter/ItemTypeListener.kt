/*
 * Callback told of a newly encountered item view type.
 */
package com.nd.sdp.im.flow_interact_extender.adapter

interface ItemTypeListener {
    fun onNewItemType(type: Int)
}
