/*
 * Subscriber for Boolean streams that passes each onNext value to onBooleanResult and ignores
 * completion and errors.
 */
package com.nd.android.weiboui.utils

import rx.Subscriber

class BooleanResultSubscriber : Subscriber<Boolean>() {

    override fun onCompleted() {

    }

    override fun onNext(aBoolean: Boolean) {
        onBooleanResult(aBoolean)
    }

    fun onBooleanResult(aBoolean: Boolean) {

    }

    override fun onError(e: Throwable) {

    }
}
