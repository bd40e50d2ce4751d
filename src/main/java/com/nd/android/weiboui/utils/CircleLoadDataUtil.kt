/*
 * Builds Observables for circle data, each backed by an OnSubscribe that does blocking work.
 * fetchScopeTypeInfo, fetchScopeName and saveMid do that work on the io scheduler and deliver
 * results on the Android main thread. fetchFocusedScopeTypes applies no schedulers, so it runs
 * wherever it is subscribed.
 */
package com.nd.android.weiboui.utils

import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfoList
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object CircleLoadDataUtil {

    const internal val TAG = "CircleLoadDataUtil"

    fun fetchFocusedScopeTypes(): Observable<MicroblogScopeTypeInfoList> {
        return Observable.create(FocusedScopeTypesOnSubscribe)
    }

    fun fetchScopeTypeInfo(scopeType: String): Observable<MicroblogScopeTypeInfo> {
        return Observable.create(ScopeTypeInfoOnSubscribe(scopeType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun fetchScopeName(scopeType: String): Observable<String> {
        return Observable.create(ScopeNameOnSubscribe(scopeType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun saveMid(scopeType: String, id: Long) {
        // Subscribes at once and returns nothing, so callers get no result. The subscriber ignores
        // errors, so a failed save goes unreported.
        Observable.create(MidSaveOnSubscribe(id, scopeType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BooleanResultSubscriber())
    }
}
