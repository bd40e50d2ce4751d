/*
 * Implements SensitiveService by handing each call to a DAO. It creates a new DAO object on every
 * call and keeps no state. It returns the DAO's result as is, and any DaoException propagates to
 * the caller.
 */
package com.nd.android.censorsdk.service.imp

import com.nd.android.censorsdk.bean.ProductConfigurationBean
import com.nd.android.censorsdk.bean.SensitiveCheckHistoryItem
import com.nd.android.censorsdk.dao.SensitiveConfigDao
import com.nd.android.censorsdk.dao.SensitiveUploadResultDao
import com.nd.android.censorsdk.service.SensitiveService
import com.nd.smartcan.frame.exception.DaoException

/**
 * 敏感词检测服务
 */
class SensitiveServiceImp: SensitiveService {

    @Throws(DaoException::class)
    override fun getProductConfiguration(version: Int): ProductConfigurationBean? {
        // A null result from the DAO is returned unchanged, so callers must handle a missing
        // configuration.
        return SensitiveConfigDao().getProductConfiguration(version)
    }

    @Throws(DaoException::class)
    override fun postSensitiveCheckResult(sensitiveCheckHistoryItemList: List<SensitiveCheckHistoryItem>) {
        SensitiveUploadResultDao().postSensitiveCheckResult(sensitiveCheckHistoryItemList)
    }

}
