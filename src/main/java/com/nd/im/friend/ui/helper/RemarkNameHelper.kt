/*
 * Reads and writes friend remark names through key-value providers looked up from the app
 * factory's data center. Reads query one provider by uid. Writes send a JSON request holding
 * targetUid and remarkName to a second provider, and an empty reply counts as failure.
 */
package com.nd.im.friend.ui.helper

import android.text.TextUtils
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider
import org.json.JSONObject

object RemarkNameHelper {
    fun hasKvProvider(): Boolean {
        return kvProvider2 != null
    }

    /**
     * This property has no backing field, so every access looks the provider up again and
     * hasKvProvider reflects the data center's current state.
     */
    val kvProvider2: IKvDataProvider?
        get() {
            val dataCenter = AppFactory.instance().dataCenter
            return dataCenter.getKvProvider("com.nd.sdp.component.remark-name-mo.remark-name")
        }

    fun getRemarkName(uid: String): String? {
        val provider = kvProvider2
        return provider?.getString(uid)
    }

	fun setRemarkName(uid: String, remark: String) {
		val kvProvider = AppFactory.instance()
				.dataCenter
				.getKvProvider("com.nd.sdp.component.remark-name-mo.EDIT_REMARK_NAME")
				?: throw RuntimeException("provider is null")

		val json = JSONObject()
		json.put("targetUid", uid)
		json.put("remarkName", remark)

		if (TextUtils.isEmpty(kvProvider.getString(json.toString()))) {
			throw RuntimeException("result is empty")
		}
	}
}
