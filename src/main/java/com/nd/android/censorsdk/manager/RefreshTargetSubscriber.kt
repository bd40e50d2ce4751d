/*
 * Consumes the refresh result and ignores every signal, errors included.
 */
package com.nd.android.censorsdk.manager

import rx.Subscriber

class RefreshTargetSubscriber : Subscriber<Boolean>() {
    override fun onError(e: Throwable) {
    }


    override fun onNext(t: Boolean?) {
    }

    override fun onCompleted() {

    }
}
