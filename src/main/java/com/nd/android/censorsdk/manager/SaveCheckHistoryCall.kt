/*
 * Wraps one upload-or-save of a check history record as an Rx source so it can run on a pool
 * thread, then emits true and completes.
 */
package com.nd.android.censorsdk.manager

import rx.Observable
import rx.Subscriber

class SaveCheckHistoryCall(private val source: String, private val content: String,
                           private val words: ArrayList<String>) : Observable.OnSubscribe<Boolean> {


    override fun call(subscriber: Subscriber<in Boolean>) {
        UploadSensitiveCheckHistoryManager.uploadOrSaveCheckHistory(source, content, words)
        subscriber.onNext(true)
        subscriber.onCompleted()
    }


}
