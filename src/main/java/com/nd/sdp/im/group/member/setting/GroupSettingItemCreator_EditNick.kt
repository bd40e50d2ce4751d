/*
 * Supplies the nickname-editing setting items for a group's settings screen, registered as an
 * IGroupSettingBlockItemsCreator service.
 */
package com.nd.sdp.im.group.member.setting

import android.app.Activity
import android.support.annotation.Keep
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingBlockItemsCreator
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem
import com.nd.sdp.android.serviceloader.annotation.Service
import com.nd.sdp.im.common.utils.string.StringUtils
import nd.sdp.android.im.sdk.group.enumConst.GroupTag

/**
 * 为群提供修改我的群昵称、修改成员昵称的Setting Items
 *
 */
@Keep
@Service(IGroupSettingBlockItemsCreator::class)
class GroupSettingItemCreator_EditNick : IGroupSettingBlockItemsCreator {

    override fun getIndex(): Int = 1

    /**
     * Reads the group tag from settingDetail. AiService groups get an empty list. Every other
     * group gets the own-nickname item followed by the other-members item, and both share the same
     * activity and settingDetail map.
     */
    override fun createItems(activity: Activity, settingDetail: Map<String, Any>): List<IGroupSettingItem> {
        val tag = StringUtils.getInt(settingDetail["tag"])
        return if (GroupTag.AiService.value == tag) {
            ArrayList()
        } else {
            val list = ArrayList<IGroupSettingItem>()
            list.add(EditMyNickItem(activity, settingDetail))
            list.add(EditOtherNickItem(activity, settingDetail))
            list
        }
    }
}
