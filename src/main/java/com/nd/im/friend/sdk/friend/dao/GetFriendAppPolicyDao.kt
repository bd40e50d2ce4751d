/*
 * Fetches the app's friend policy settings with a single GET to the app policy action of the
 * friend service and maps the response to FriendAppPolicy. Failures surface as ProxyException, as
 * get declares.
 */
package com.nd.im.friend.sdk.friend.dao

import com.nd.im.friend.sdk.baseSupplier.FriendFactory
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy
import com.nd.sdp.android.proxylayer.ProxyException
import com.nd.sdp.imapp.fix.ImAppFix

/**
 * 获取应用的好友策略配置
 */
class GetFriendAppPolicyDao : BaseDao<FriendAppPolicy>() {

    init {
        if (java.lang.Boolean.FALSE) {
            System.out.println(ImAppFix::class.java)
        }
    }

    @Throws(ProxyException::class)
    fun get(): FriendAppPolicy {
        return get(resourceUri, null, FriendAppPolicy::class.java) as FriendAppPolicy
    }

    /**
     * Built again on every call from the current FriendFactory base URL.
     */
    override fun getResourceUri(): String {
        return FriendFactory.getBaseUrl() + "/app_policies/actions/get_apppolicy"
    }
}
