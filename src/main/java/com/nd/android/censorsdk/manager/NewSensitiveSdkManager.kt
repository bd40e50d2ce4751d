/*
 * Static helpers for the newer censor library: a single-thread executor for network tasks, file
 * paths in the app's external files directory and lazy setup of the base URL.
 */
package com.nd.android.censorsdk.manager

import android.text.TextUtils
import com.nd.android.censorsdk.CensorSdkManager
import com.nd.android.censorsdk.common.CensorSdkConfig
import com.nd.smartcan.appfactory.AppFactory
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class NewSensitiveSdkManager {
    companion object {
        private const val NEW_SERVER_URL = "new_censor_url"

        /**
         * Created on first access. With one worker thread, tasks run one at a time in the order
         * they were submitted.
         */
        val sFixedThreadNetPool:Executor by lazy {
            Executors.newFixedThreadPool(1)
        }

        @JvmStatic
        fun getNewCensorLibParentPath():String{
            val factory = AppFactory.instance()
            val sDir = factory.getApfConfig().context.getExternalFilesDir("newCensor")
            // If getExternalFilesDir returns null, the concatenation yields the text "null".
            return "" + sDir
        }

        @JvmStatic
        fun getNewCensorLibPath(fileName:String):String{
            // For example, fileName "words" gives <parent>/words.txt.
            return StringBuilder(getNewCensorLibParentPath()).append(File.separator).append(fileName).append(".txt").toString()
        }

        @JvmStatic
        fun initNewSdk() {
            // The URL is looked up only while it is empty, so repeated calls keep the first value
            // found.
            if (TextUtils.isEmpty(CensorSdkConfig.NEW_BASE_URL)) {
                CensorSdkConfig.NEW_BASE_URL = CensorSdkManager.getServerUrl("com.nd.sdp.sensitivewordfilter.sensitivewordfilter", NEW_SERVER_URL, false)
            }
        }

    }
}
