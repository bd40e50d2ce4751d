/*
 * Fetches read information about friend requests with a GET on the requests get_readinfo action
 * and turns the response into ReadInfo. Failures surface as ProxyException.
 */
package com.nd.im.friend.sdk.friend.dao

import com.nd.im.friend.sdk.baseSupplier.FriendFactory
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao
import com.nd.im.friend.sdk.friend.model.ReadInfo
import com.nd.sdp.android.proxylayer.ProxyException
import com.nd.sdp.imapp.fix.ImAppFix

class GetReadInfoDao : BaseDao<ReadInfo>() {

    init {
        if (java.lang.Boolean.FALSE) {
            System.out.println(ImAppFix::class.java)
        }
    }

    @Throws(ProxyException::class)
    fun get(): ReadInfo {
        return get(resourceUri, null, ReadInfo::class.java) as ReadInfo
    }

    /**
     * Rebuilt on each call, so a change to the FriendFactory base URL applies to the next request.
     */
    override fun getResourceUri(): String {
        return FriendFactory.getBaseUrl() + "/requests/actions/get_readinfo"
    }
}
