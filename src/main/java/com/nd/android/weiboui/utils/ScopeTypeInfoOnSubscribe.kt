/*
 * Loads the details of one scope type through the scope type service. It emits one value and
 * completes, or signals an error. A network check comes first, so an offline device gets an error
 * without reaching the service.
 */
package com.nd.android.weiboui.utils

import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo
import com.nd.android.weibo.service.MicroblogServiceFactory
import com.nd.android.weiboui.utils.common.NetworkUtils2
import com.nd.app.factory.goodquestion.R
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.frame.exception.DaoException
import rx.Observable
import rx.Subscriber

class ScopeTypeInfoOnSubscribe : Observable.OnSubscribe<MicroblogScopeTypeInfo> {
    private val scopeType: String

    constructor(scopeType: String) {
        this.scopeType = scopeType
    }

    override fun call(subscriber: Subscriber<in MicroblogScopeTypeInfo>) {
        emitScopeTypeInfo(subscriber)
    }

    private fun emitScopeTypeInfo(subscriber: Subscriber<in MicroblogScopeTypeInfo>) {
        if (!NetworkUtils2.isNetworkAvailable(AppFactory.instance().applicationContext)) {
            // The error is a plain Exception whose message is the localized "network not
            // available" string, so subscribers can show its message directly.
            subscriber.onError(Exception(AppFactory.instance().applicationContext.getResources().getString(R.string.weibo_square_network_not_available)))
            return
        }
        try {
            // Blocking call that runs on the io scheduler when created through
            // CircleLoadDataUtil.fetchScopeTypeInfo.
            val scopeInfo = MicroblogServiceFactory.getMicroblogScopeTypeService().fetchScopeTypeInfo(scopeType, true)
            subscriber.onNext(scopeInfo)
            subscriber.onCompleted()
        } catch (e: DaoException) {
            // Only DaoException from the service is turned into onError here.
            subscriber.onError(e)
        }

    }
}
