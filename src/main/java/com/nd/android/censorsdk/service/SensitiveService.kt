/*
 * Declares the sensitive-word service contract: reading product configuration for a given version
 * and posting a list of check history items, both able to raise DaoException.
 */
package com.nd.android.censorsdk.service

import com.nd.android.censorsdk.bean.ProductConfigurationBean
import com.nd.android.censorsdk.bean.SensitiveCheckHistoryItem
import com.nd.smartcan.frame.exception.DaoException

interface SensitiveService {
    @Throws(DaoException::class)
    fun getProductConfiguration(version: Int): ProductConfigurationBean?

    @Throws(DaoException::class)
    fun postSensitiveCheckResult(sensitiveCheckHistoryItemList: List<SensitiveCheckHistoryItem>)
}
