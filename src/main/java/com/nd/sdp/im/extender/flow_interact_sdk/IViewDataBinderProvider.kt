/*
 * Supplies the IViewDataBinder instances that render flow interact items.
 */
package com.nd.sdp.im.extender.flow_interact_sdk

interface IViewDataBinderProvider {

    fun getViewDataBinder(): List<IViewDataBinder>
}
