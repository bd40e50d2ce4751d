/*
 * Provides the settings row that shows the current user's own group nickname and opens an edit
 * dialog when tapped. The first getView call builds the view and subscribes to the nickname
 * stream. Each nickname passes through DisplayNameFunc, so an empty one falls back to the cached
 * display name. The subscription stays open until destroy unsubscribes it.
 */
package com.nd.sdp.im.group.member.setting

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem
import com.nd.app.factory.goodquestion.R
import com.nd.sdp.im.common.utils.rx.SimpleSubscriber
import com.nd.sdp.im.group.member.dialog.EditNickDialog
import com.nd.sdp.im.group.member.repository.NicknameRepository
import com.nd.smartcan.accountclient.UCManager
import rx.Subscription

class EditMyNickItem(private val activity: Activity, private val settingDetail: Map<String, Any>) : IGroupSettingItem {

    private var mView: View? = null
    private lateinit var mTvNick: TextView
    private var subscription: Subscription? = null

    override fun initItem(detail: Map<String, Any>) {}

    override fun setOperable(isOperable: Boolean) {}

    override fun destroy() {
        subscription?.unsubscribe()
    }

    override fun getView(): View {
        // Inflation, click wiring and the subscription happen only once; later calls return the
        // cached view.
        if (mView == null) {
            mView = LayoutInflater.from(activity).inflate(R.layout.im_group_setting_edit_my_nick, null)
            mView!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val groupId = settingDetail["gid"].toString()
                    EditNickDialog(activity, groupId).show()
                }
            })
            // Must be assigned before subscribing, because a synchronous emission would call
            // showName straight away.
            mTvNick = mView!!.findViewById(R.id.tv_my_nick) as TextView

            val gid = settingDetail["gid"].toString()
            val userId = UCManager.getInstance().currentUserId.toString()
            // switchMap drops a pending display-name lookup whenever a newer nickname arrives, so
            // only the latest value reaches the label.
            subscription = NicknameRepository.getNickObservable(gid, userId)
                    .switchMap<CharSequence>(DisplayNameFunc(userId))
                    .subscribe(object : SimpleSubscriber<CharSequence>() {
                        override fun onNext(sequence: CharSequence?) {
                            showName(sequence)
                        }
                    })
        }
        return mView!!
    }

    private fun showName(sequence: CharSequence?) {
        mTvNick.text = sequence
    }
}
