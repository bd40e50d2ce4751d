/*
 * Reads a user's organisation ID from the contact cache by taking the org_id entry of the cached
 * user's extra info, falling back to 0.
 */
package com.nd.im.friend.ui.helper

import com.nd.android.im.orgtree_adapter.IUser
import com.nd.im.contactscache.ContactCacheManager
import com.nd.im.contactscache.ContactCacheType
import com.nd.smartcan.commons.util.language.MapHelper

object UserOrgHelper {
	
	/**
	 * 获取组织ID
	 */
	fun getOrgId(uri: String): Long? {
		return ContactCacheManager.getInstance()
				.getContact(ContactCacheType.USER, uri).let {
					MapHelper.getLongValueByKey((it as IUser).exInfo, "org_id", 0L)
				}
	}
}
