package com.nd.sdp.im.group.member.mvp

/**
 * Changes several members' group nicknames at once (uid -> nickname, "" clears).
 */
interface NickPresenter {

    fun modifyNicks(gid: String, params: Map<String, String>)

    fun cancel()

    interface NickView {
        fun onNicksModified(params: Map<String, String>)

        fun onNicksModifyFailed(t: Throwable)
    }
}
