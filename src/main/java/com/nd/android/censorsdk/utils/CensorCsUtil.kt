/*
 * Downloads sensitive-word library files by content id. It looks up the CS service name through
 * CensorSdkManager, then for each id string synchronously downloads the file to the path
 * NewSensitiveSdkManager gives for that id. Nothing is downloaded when the service name or the id
 * list is empty.
 */
package com.nd.android.censorsdk.utils

import android.text.TextUtils
import com.nd.android.censorsdk.CensorSdkManager
import com.nd.android.censorsdk.manager.NewSensitiveSdkManager
import com.nd.smartcan.content.obj.CSClient
import java.util.UUID

object CensorCsUtil {

    /**
     * 下载敏感词过滤的词库
     */
    @Throws(Exception::class)
    fun downloadProductSensitiveWordFiles(dentryNeedDownLoad : ArrayList<String>) {
        val serviceName = CensorSdkManager.getServerUrl("com.nd.sdp.sensitivewordfilter.sensitivewordfilter", "censor_cs_server_name",true)

        if (!TextUtils.isEmpty(serviceName) && !TextUtils.isEmpty(serviceName) && dentryNeedDownLoad.isNotEmpty()) {
            for (item in dentryNeedDownLoad) {
                // Each entry must be a valid UUID string. A bad one throws, which stops the
                // remaining downloads and reaches the caller through the declared Exception.
                val id = UUID.fromString(item)
                CSClient.downloadByIdSync(serviceName, id, NewSensitiveSdkManager.getNewCensorLibPath(item), "", 0, null, null)
            }
        }
    }
}
