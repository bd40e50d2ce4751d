/*
 * Serves chat tips for robot accounts to the app-factory key-value data center under the chat-tip
 * filter. Only getString carries logic: it reads a JSON key naming a contact, finds that contact
 * among RobotAccountManager's accounts and returns a tip description as JSON. The numeric getters
 * return 0, and updates are ignored.
 */
package com.nd.sdp.im.robot

import android.support.annotation.Keep
import android.text.TextUtils
import com.nd.sdp.im.robot.manager.RobotAccountManager
import com.nd.sdp.im.robot.view.RobotTip
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase
import org.json.JSONObject

@Keep
class RobotTipProvider : KvDataProviderBase() {

    override fun getFloat(key: String?): Float? {
        return getDefaultFloat(key)
    }

    override fun getInt(key: String?): Int? {
        return getDefaultInt(key)
    }

    override fun getLong(key: String?): Long? {
        return getDefaultLong(key)
    }

    override fun getProviderName(): String {
        return "com.nd.im.robot.tip.provider"
    }

    override fun getProviderFilter(): MutableList<String> {
        val data = ArrayList<String>()
        data.add("com.nd.sdp.android.im.filter.chat.tip")
        return data
    }

    fun getDefaultInt(key: String?): Int{
        return 0
    }

    fun getDefaultLong(key: String?): Long {
        return 0
    }

    fun getDefaultFloat(key: String?): Float {
        return 0F
    }

    override fun upDate(data: MutableMap<String, String>?) {}

    override fun upDate(key: String?, value: String?) {}

    override fun getString(key: String?): String {
        // 值JSON： {"contact":"uid", "type": 0}
        if (key == null) {
            return ""
        }
        // Malformed JSON in the key makes this constructor throw rather than return empty.
        val jsonObject = JSONObject(key)
        // 获取contact即用户id
        val contact = jsonObject.optString("contact")
        // 类型，0表示聊天类型
        val type =  jsonObject.optInt("type")

        // 如果不是聊天类型则返回空
        if (type != 0) {
            return ""
        }
        // 如果用户id为空，也返回空
        if (TextUtils.isEmpty(contact)) {
            return ""
        }
        // 去获取用户的提示，uid应该相同，如果没有，则为空
        var tipInfo = ""
        // The first account whose uid matches wins; no match leaves tipInfo empty.
        for (it in RobotAccountManager.instance.getAccounts()) {
            if( it.uid == contact ) {
                tipInfo = it.tipValue
                break
            }
        }
        if (TextUtils.isEmpty(tipInfo)) {
            return ""
        }

        // For {"contact":"u1","type":0} with a matching tipValue of hi, the result holds label hi,
        // priority 0, the fixed id and RobotTip's class name.
        val content = JSONObject()
        content.put(RobotConstants.getLabelKey(), tipInfo)
        content.put(RobotConstants.getPriorityKey(), 0)
        content.put(RobotConstants.getIdKey(), "com.nd.im.robotTop")
        content.put(RobotConstants.getViewKey(), RobotTip::class.java.name)

        return content.toString()
    }
}
