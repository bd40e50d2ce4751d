package com.nd.sdp.im.group.member.repository

import nd.sdp.android.im.sdk.group.member.GroupMemberNickManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * A member's group nickname for the group settings ("my nickname in this group"); the current
 * value, then every change, on the main thread. null or empty means none set.
 */
object NicknameRepository {

    @JvmStatic
    fun getNickObservable(gid: String, uid: String): Observable<CharSequence?> {
        return GroupMemberNickManager.getInstance().getGroupMemberNickObs(gid, uid)
                .map<CharSequence?> { it }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
