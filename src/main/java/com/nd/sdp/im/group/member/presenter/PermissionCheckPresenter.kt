package com.nd.sdp.im.group.member.presenter

/**
 * What a setting item needs of a permission check: start it when the item's view is made, stop
 * it when the item goes. Its view reports failures as onError; the mvp view's
 * onPermissionCheckFailed is routed there.
 */
interface PermissionCheckPresenter {

    fun start()

    fun stop()

    interface PermissionCheckView : com.nd.sdp.im.group.member.mvp.PermissionCheckPresenter.PermissionCheckView {
        fun onError(t: Throwable)

        override fun onPermissionCheckFailed(t: Throwable) {
            onError(t)
        }
    }
}
