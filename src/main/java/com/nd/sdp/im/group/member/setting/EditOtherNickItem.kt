/*
 * Provides a settings row that opens the screen for changing other members' nicknames. The row
 * starts hidden. On the first getView, a permission presenter is started to check
 * MODIFY_MEMBER_NICKNAME for the group. It reports back through onPermissionChecked, which shows
 * or hides the row.
 */
package com.nd.sdp.im.group.member.setting

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem
import com.nd.app.factory.goodquestion.R
import com.nd.sdp.im.group.member.activity.ModifyGroupMemberNickActivity
import com.nd.sdp.im.group.member.presenter.PermissionCheckPresenter
import com.nd.sdp.im.group.member.presenter.MemberPermissionPresenter

class EditOtherNickItem(private val activity: Activity, private val settingDetail: Map<String, Any>) : IGroupSettingItem, PermissionCheckPresenter.PermissionCheckView {

    private var view: View? = null
    private lateinit var mPermissionCheckPresenter: PermissionCheckPresenter

    override fun initItem(detail: Map<String, Any>) {

    }

    override fun setOperable(isOperable: Boolean) {

    }

    /**
     * The presenter is created in getView, so calling destroy before getView throws on the
     * uninitialized lateinit field.
     */
    override fun destroy() {
        mPermissionCheckPresenter.stop()
    }

    override fun getView(): View {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.im_group_setting_edit_other_nick, null)
            val groupId = settingDetail["gid"].toString()
            view!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ModifyGroupMemberNickActivity.start(activity, groupId)
                }
            })
            // Stays hidden until a check result grants the permission.
            view!!.visibility = View.GONE
            mPermissionCheckPresenter = MemberPermissionPresenter(this, groupId, "MODIFY_MEMBER_NICKNAME")
            mPermissionCheckPresenter.start()
        }
        return view!!
    }

    override fun onPermissionChecked(isGranted: Boolean) {
        if (view != null) {
            if (isGranted) {
                view!!.visibility = View.VISIBLE
            } else {
                view!!.visibility = View.GONE
            }
        }
    }

    /**
     * A failed check only logs the stack trace, so the row keeps whatever visibility it last had.
     */
    override fun onError(t: Throwable) {
        t.printStackTrace()
    }
}
