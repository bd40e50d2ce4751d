package com.nd.sdp.im.group.member.mvp

/**
 * Checks whether I hold a group permission (e.g. MODIFY_MEMBER_NICKNAME) and keeps the answer
 * current while started. The lifecycle (start/stop) is the one of
 * com.nd.sdp.im.group.member.presenter.PermissionCheckPresenter, which setting items hold.
 */
interface PermissionCheckPresenter : com.nd.sdp.im.group.member.presenter.PermissionCheckPresenter {

    interface PermissionCheckView {
        fun onPermissionChecked(isGranted: Boolean)

        fun onPermissionCheckFailed(t: Throwable)
    }
}
