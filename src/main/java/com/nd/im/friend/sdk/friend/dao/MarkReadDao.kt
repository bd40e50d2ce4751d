/*
 * Marks friend requests as read by posting a ReadRev body to the requests mark_read action. The
 * response is typed as String and dropped.
 */
package com.nd.im.friend.sdk.friend.dao

import com.nd.im.friend.sdk.baseSupplier.FriendFactory
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao
import com.nd.im.friend.sdk.friend.model.ReadRev
import com.nd.sdp.android.proxylayer.ProxyException
import com.nd.sdp.imapp.fix.ImAppFix

class MarkReadDao : BaseDao<String>() {

    init {
        if (java.lang.Boolean.FALSE) {
            System.out.println(ImAppFix::class.java)
        }
    }

    @Throws(ProxyException::class)
    fun post(readRev: ReadRev?) {
        // readRev may be null and is handed to BaseDao.post unchanged.
        post(resourceUri, readRev, null, String::class.java)
    }

    override fun getResourceUri(): String {
        return FriendFactory.getBaseUrl() + "/requests/actions/mark_read"
    }
}
