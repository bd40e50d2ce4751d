/*
 * Emits the list of scope types followed by the current user, looked up by the global user id as a
 * string.
 */
package com.nd.android.weiboui.utils

import android.util.Log
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfoList
import com.nd.android.weiboui.business.MicroblogManager
import com.nd.smartcan.frame.exception.DaoException
import com.nd.weibo.GlobalSetting
import rx.Observable
import rx.Subscriber

object FocusedScopeTypesOnSubscribe : Observable.OnSubscribe<MicroblogScopeTypeInfoList> {

    override fun call(subscriber: Subscriber<in MicroblogScopeTypeInfoList>) {
        emitFocusedScopeTypes(subscriber)
    }

    private fun emitFocusedScopeTypes(subscriber: Subscriber<in MicroblogScopeTypeInfoList>) {
        try {
            // Blocking call on the subscribing thread, because CircleLoadDataUtil adds no
            // scheduler for this source.
            val scopeTypeInfos = MicroblogManager.INSTANCE.getMicroblogScopeTypeService().fetchFocuseScopeTypes(GlobalSetting.getUid().toString())
            subscriber.onNext(scopeTypeInfos)
        } catch (e: DaoException) {
            subscriber.onError(e)
            // Logged under the shared CircleLoadDataUtil tag.
            Log.e(CircleLoadDataUtil.TAG, e.message)
        }
        subscriber.onCompleted()
    }
}
