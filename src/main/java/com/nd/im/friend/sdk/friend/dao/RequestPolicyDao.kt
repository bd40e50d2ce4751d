/*
 * Reads and updates a user's add-friend policy at the user_config request_policy resource. get
 * adds the given uri as a query parameter when it is non-empty and otherwise requests the bare
 * resource. post wraps the policy type in a new RequestPolicy body and drops the String response.
 */
package com.nd.im.friend.sdk.friend.dao

import android.text.TextUtils
import com.nd.im.friend.sdk.baseSupplier.FriendFactory
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao
import com.nd.im.friend.sdk.friend.model.RequestPolicy
import com.nd.im.friend.sdk.friend.model.RequestPolicyType
import com.nd.sdp.android.proxylayer.ProxyException
import com.nd.sdp.imapp.fix.ImAppFix

/**
 * 用户的添加好友策略
 */
class RequestPolicyDao : BaseDao<RequestPolicy>() {

    init {
        if (java.lang.Boolean.FALSE) {
            System.out.println(ImAppFix::class.java)
        }
    }

    @Throws(ProxyException::class)
    operator fun get(uri: String?): RequestPolicy {
        val sb = StringBuilder(resourceUri)
        // Example: uri "123" gives base + "/user_config/request_policy?uri=123", while null or ""
        // leaves the URL bare. The value is appended exactly as given.
        if (!TextUtils.isEmpty(uri)) {
            sb.append("?uri=" + uri)
        }

        return get(sb.toString(), null, RequestPolicy::class.java) as RequestPolicy
    }

    @Throws(ProxyException::class)
    fun post(policyType: RequestPolicyType) {
        val policy = RequestPolicy()
        policy.setRequestPolicyType(policyType)

        post(resourceUri, policy, null, String::class.java)
    }


    override fun getResourceUri(): String {
        return FriendFactory.getBaseUrl() + "/user_config/request_policy"
    }
}
