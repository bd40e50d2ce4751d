/*
 * Builds the avatar URL for an agent user from the configured agent base URL, the user's uri and
 * the app id, with an optional size. When the user is in the local cache, its local update time is
 * added as a version, so a changed card yields a new URL.
 */
package com.nd.module_im.common.helper

import android.text.TextUtils
import com.nd.android.coresdk.agent.AgentUserManager
import com.nd.android.coresdk.common.environmentConfig.AgentUrlConfig
import com.nd.module_im.appFactoryComponent.IMComConfig
import com.nd.smartcan.content.CsManager

/**
 * 头像 URL 辅助类
 */
object AvatarUrlHelper {

    /**
     * 获取代理用户头像的 URL
     *
     * @param uri 代理用户的 uri
     * @param size 头像尺寸
     * @return 代理用户头像的 URL，uri 为空时返回 null
     */
    fun getAvatarUrl(uri: String, size: CsManager.CS_FILE_SIZE?): String? {

        // An empty uri returns null before any URL is built.
        if (TextUtils.isEmpty(uri)) {
            return null
        }

        val sb = StringBuilder(AgentUrlConfig.getAgentUrl())
        sb.append("/agents/users/")
        sb.append(uri)
        sb.append("/tenants/avatars")
        sb.append("?sdp-app-id=" + IMComConfig.getAppId())


        if (size != null) {
            sb.append("&size=" + size.getSize())
        }

        // 名片信息
        val user = AgentUserManager.getAgentUserFromCache(uri)
        if (user != null) {
            // Users missing from the cache get a URL with no version parameter.
            sb.append("&version=" + user.localUpdateTime)
        }

        return sb.toString()
    }
}
