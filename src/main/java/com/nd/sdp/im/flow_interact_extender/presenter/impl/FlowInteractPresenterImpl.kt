package com.nd.sdp.im.flow_interact_extender.presenter.impl

import com.nd.sdp.im.flow_interact_extender.presenter.FlowInteractPresenter

/**
 * The flow-interact presenter of the group chat; the work is done by dialog.FlowInteractPresenter
 * (loads the conversation's flow interacts, then follows FlowInteractManager's changes).
 */
internal class FlowInteractPresenterImpl(view: FlowInteractPresenter.FlowInteractCallback) : FlowInteractPresenter by
        com.nd.sdp.im.flow_interact_extender.dialog.FlowInteractPresenter(view)
