package com.nd.sdp.im.group.member.data

import nd.sdp.android.im.sdk.group.member.GroupMemberNickManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Group nicknames for the member list rows: looked up (cache, then database/server) off the main
 * thread and delivered on it. Empty when the member has no nickname.
 */
internal object NicknameRepository {

    fun getNickname(gid: String, uri: String): Observable<CharSequence> {
        return GroupMemberNickManager.getInstance().getGroupMemberNickObs(gid, uri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
