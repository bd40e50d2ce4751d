/*
 * Emits the name of one scope type from ScopeNameManager's in-memory map. The name is fetched
 * first only when the map has no entry for that type.
 */
package com.nd.android.weiboui.utils

import com.nd.android.weiboui.business.ScopeNameManager
import com.nd.smartcan.frame.exception.DaoException
import rx.Observable
import rx.Subscriber

class ScopeNameOnSubscribe : Observable.OnSubscribe<String> {

    private val scopeType: String

    constructor(scopeType: String) {
        this.scopeType = scopeType
    }

    override fun call(subscriber: Subscriber<in String>) {
        emitScopeName(subscriber)
    }

    private fun emitScopeName(subscriber: Subscriber<in String>) {
        try {
            if (!ScopeNameManager.getInstance().getScopeNames().containsKey(scopeType)){
                val scopeTypes = java.util.ArrayList<String>()
                scopeTypes.add(scopeType)
                // Blocking fetch for a one-element list, made on the io thread set up by
                // CircleLoadDataUtil.fetchScopeName.
                ScopeNameManager.getInstance().fetchScopeNames(scopeTypes)
            }
            // The name is read from the map again after the fetch. If the key is still absent, get
            // returns null, and null is what gets emitted.
            val scopeNameFromMem = ScopeNameManager.getInstance().getScopeNames().get(scopeType)
            subscriber.onNext(scopeNameFromMem)
            subscriber.onCompleted()
        } catch (e: DaoException) {
            subscriber.onError(e)
        }

    }
}
