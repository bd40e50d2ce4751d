/*
 * Uploads every check history record stored for the current user in batches, then deletes the
 * uploaded records and emits true, or passes a DaoException to onError.
 */
package com.nd.android.censorsdk.manager

import com.nd.android.censorsdk.dao.SensitiveCheckHistoryDao
import com.nd.android.censorsdk.service.imp.SensitiveServiceImp
import com.nd.sdp.cq.commonres.user.UserAdapterHelper
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.smartcan.frame.exception.DaoException

import rx.Observable
import rx.Subscriber

internal object UploadHistoryCall : Observable.OnSubscribe<Boolean> {


    override fun call(subscriber: Subscriber<in Boolean>) {
        try {
            val checkHistoryDao = SensitiveCheckHistoryDao()
            val uid = UserAdapterHelper.getCurrentUserUid()

            val historyList = checkHistoryDao.queryAllObjectExtList(uid)
            if (historyList != null && !historyList.isEmpty()) {
                //每次批量POST服务的最大条数
                val maxPatch = 200
                val size = historyList.size
                var index = 0
                // Batches are subList views of historyList; with 450 records the posts cover 0 to
                // 200, 200 to 400 and 400 to 450, with the last batch cut to size.
                while (index < size) {
                    if (index + maxPatch > size) {
                        SensitiveServiceImp().postSensitiveCheckResult(historyList.subList(index, size))
                    } else {
                        SensitiveServiceImp().postSensitiveCheckResult(historyList.subList(index, index + maxPatch))
                    }
                    index += maxPatch
                }
                // Runs after all batches were posted and removes only the posted records; if any
                // batch throws a DaoException, this is skipped and the records stay stored.
                checkHistoryDao.deleteAllObjectExtList(uid, historyList.maxOf { it.checkTime })
            }

            // Also reached when nothing is stored, so an empty or null list still yields true.
            subscriber.onNext(true)
            subscriber.onCompleted()
        } catch (e: DaoException) {
            Logger.e(UploadSensitiveCheckHistoryManager.TAG, e.message)
            subscriber.onError(e)
        }


    }
}
