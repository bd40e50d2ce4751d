/*
 * Fetches the cloud product configuration over REST. The endpoint is built from
 * CensorSdkConfig.NEW_BASE_URL on each call, so that base URL must be set first.
 */
package com.nd.android.censorsdk.dao

import com.nd.android.censorsdk.bean.ProductConfigurationBean
import com.nd.android.censorsdk.common.CensorSdkConfig
import com.nd.smartcan.frame.dao.RestDao
import com.nd.smartcan.frame.exception.DaoException

class SensitiveConfigDao : RestDao<ProductConfigurationBean>() {
    override fun getResourceUri(): String {
        return CensorSdkConfig.NEW_BASE_URL + "c/apps/config"
    }

    /**
     * 获取指定版本的云端产品配置
     * Throws DaoException
     */
    @Throws(DaoException::class)
    fun getProductConfiguration(version: Int): ProductConfigurationBean? {
        // For example, version 3 yields <base>c/apps/config?version=3.
        val uri = getResourceUri() + "?version=" + version
        return get(uri, null, ProductConfigurationBean::class.java)
    }
}
