/*
 * Provides the two entry points for check history. One uploads all stored records on the network
 * pool. The other sends a single new record at once when WiFi is up, and stores it through the DAO
 * when WiFi is missing or the post fails. Work started on the main thread moves to
 * NewSensitiveSdkManager.sFixedThreadNetPool, while other threads run it directly.
 */
package com.nd.android.censorsdk.manager

import android.os.Looper

import com.nd.android.censorsdk.bean.SensitiveCheckHistoryItem
import com.nd.android.censorsdk.dao.SensitiveCheckHistoryDao
import com.nd.android.censorsdk.service.imp.SensitiveServiceImp
import com.nd.sdp.cq.commonres.user.UserAdapterHelper
import com.nd.sdp.im.common.utils.network.NetworkUtils
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.frame.exception.DaoException

import rx.Observable
import rx.schedulers.Schedulers

class UploadSensitiveCheckHistoryManager {

    companion object {

        /**
         * Log tag, also used by UploadHistoryCall.
         */
        internal var TAG = "SensitiveCheckHistory"

        /**
         * 上传敏感词检测历史记录
         */
        @JvmStatic
        fun uploadSensitiveCheckHistory() {

            Observable.create(UploadHistoryCall)
                    .subscribeOn(Schedulers.from(NewSensitiveSdkManager.sFixedThreadNetPool))
                    .subscribe(UploadHistorySubscriber())
        }

        /**
         * 上传或保存一条敏感词检测历史记录
         */

        @JvmStatic
        fun saveCheckHistory(source: String, content: String, words: ArrayList<String>) {

            // A caller already off the main thread runs the network and database work inline and
            // blocks until it ends.
            if (!isMainThread()) {
                uploadOrSaveCheckHistory(source, content, words)
            } else {
                Observable.create(SaveCheckHistoryCall(source, content, words))
                        .subscribeOn(Schedulers.from(NewSensitiveSdkManager.sFixedThreadNetPool))
                        .subscribe(SaveCheckHistorySubscriber())
            }

        }

        /**
         * The posted record is a one-item list; on DaoException the same data is stored instead,
         * with a fresh timestamp taken in insertCheck, so the stored time can differ slightly from
         * the attempted one.
         */
        internal fun uploadOrSaveCheckHistory(source: String, content: String, words: ArrayList<String>) {
            val app = AppFactory.instance().getIApfApplication()
            if (NetworkUtils.isWifiAvailable(app.getApplicationContext())) {//有WiFi则上传

                val postList = ArrayList<SensitiveCheckHistoryItem>()
                val checkHistoryItem = SensitiveCheckHistoryItem()
                checkHistoryItem.setData(source, content, words, UserAdapterHelper.getCurrentUserUid(), System.currentTimeMillis())
                postList.add(checkHistoryItem)

                try {
                    SensitiveServiceImp().postSensitiveCheckResult(postList)
                } catch (e: DaoException) {//上传失败就落库存储
                    insertCheck(source, content, words)
                }

            } else {//无WiFi落库存储
                insertCheck(source, content, words)
            }
        }

        /**
         * Stamps the record with the current user and time at the moment of insertion.
         */
        private fun insertCheck(source: String, content: String, words: ArrayList<String>) {
            val sensitiveCheckHistoryItem = SensitiveCheckHistoryItem()
            sensitiveCheckHistoryItem.setData(source, content, words, UserAdapterHelper.getCurrentUserUid(), System.currentTimeMillis())
            SensitiveCheckHistoryDao().insertObjectExt(sensitiveCheckHistoryItem)
        }

        /**
         * True when the calling thread is the one that owns the main Looper.
         */
        private fun isMainThread(): Boolean {
            return Looper.getMainLooper().getThread() == Thread.currentThread()
        }


    }
}
