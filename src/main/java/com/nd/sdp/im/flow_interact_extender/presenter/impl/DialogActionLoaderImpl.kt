package com.nd.sdp.im.flow_interact_extender.presenter.impl

import com.nd.sdp.im.flow_interact_extender.presenter.DialogActionLoader

/**
 * The dialog-action loader used by the group chat's flow-interact bar; the work is done by
 * dialog.DialogActionLoader (latest load wins, IO thread, callbacks on the main thread).
 */
internal class DialogActionLoaderImpl : DialogActionLoader by
        com.nd.sdp.im.flow_interact_extender.dialog.DialogActionLoader()
