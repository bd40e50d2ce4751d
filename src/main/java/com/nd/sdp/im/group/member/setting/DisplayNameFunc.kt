/*
 * Picks the text to show for a group member: a non-empty nickname is emitted unchanged, and an
 * empty or null one is replaced by the contact cache's display name for userId.
 */
package com.nd.sdp.im.group.member.setting

import android.text.TextUtils
import com.nd.im.contactscache.ContactCacheManager
import com.nd.im.contactscache.ContactCacheType
import rx.Observable
import rx.functions.Func1

/**
 * 群昵称为空时，改用通讯录缓存中的用户显示名
 */
internal class DisplayNameFunc(private val userId: String) : Func1<Any?, Observable<CharSequence>> {

    override fun call(o: Any?): Observable<CharSequence> {
        // Anything other than a CharSequence or null makes this cast throw.
        return resolveDisplayName(o as CharSequence?)
    }

    fun resolveDisplayName(sequence: CharSequence?): Observable<CharSequence> {
        return if (TextUtils.isEmpty(sequence)) {
            ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, userId)
        } else {
            Observable.just(sequence)
        }
    }
}
