/*
 * Uploads sensitive-word check history to the server's c/logs endpoint, wrapped in a
 * SensitiveCheckHistoryList body, and throws DaoException on failure.
 */
package com.nd.android.censorsdk.dao

import com.nd.android.censorsdk.bean.ProductConfigurationBean
import com.nd.android.censorsdk.bean.SensitiveCheckHistoryItem
import com.nd.android.censorsdk.bean.SensitiveCheckHistoryList
import com.nd.android.censorsdk.common.CensorSdkConfig
import com.nd.smartcan.frame.dao.RestDao
import com.nd.smartcan.frame.exception.DaoException

class SensitiveUploadResultDao : RestDao<ProductConfigurationBean>() {
    override fun getResourceUri(): String {
        // Returns only the base URL, and postSensitiveCheckResult appends the c/logs path to it.
        return CensorSdkConfig.NEW_BASE_URL
    }

    /**
     * 上传敏感词检查结果
     * Throws DaoException
     */
    @Throws(DaoException::class)
    fun postSensitiveCheckResult(sensitiveCheckHistoryItemList: List<SensitiveCheckHistoryItem>) {
        // An empty list sends no request.
        if (sensitiveCheckHistoryItemList.isNotEmpty()) {
            val sensitiveCheckHistoryList = SensitiveCheckHistoryList(sensitiveCheckHistoryItemList)
            // The response is read as a String and discarded.
            post<String>(getResourceUri() + "c/logs", sensitiveCheckHistoryList, null, String::class.java)
        }
    }
}
