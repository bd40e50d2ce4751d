/*
 * Fills rows of a user's circle list using the base adapter's holder pattern. It inflates the row
 * layout, looks up the icon, name and description views once per holder, and on each bind shows
 * the circle icon, name and a capped post count. It also makes the row open that circle's posts
 * for the user when tapped.
 */
package com.nd.android.weiboui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeForUserInfo
import com.nd.android.weiboui.utils.common.WbCsUtils
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils
import com.nd.android.weiboui.utils.weibo.WeiboUtil
import com.nd.app.factory.goodquestion.R

class PersonCenterCircleAdapter(activity: Activity) : BasePullToRefreshListAdapter<MicroblogScopeTypeForUserInfo>(activity) {
    override fun createView(inflater: LayoutInflater, position: Int): View {
        // No parent is given, so layout params from the root of the XML are not applied to the
        // row.
        val view = inflater.inflate(R.layout.weibo_circle_persion_center_tiezi_circle_item, null)
        return view
    }

    override fun createViewHolder(rootView: View, position: Int): BasePullToRefreshListAdapter.ViewHolder<MicroblogScopeTypeForUserInfo> {
        return CircleViewHolder(rootView)
    }

    class CircleViewHolder(rootView: View) : BasePullToRefreshListAdapter.ViewHolder<MicroblogScopeTypeForUserInfo>(rootView) {
        private val iconView: ImageView
        private val nameView: TextView
        private val descView: TextView

        init {
            iconView = rootView.findViewById(R.id.iv_circle_icon) as ImageView
            nameView = rootView.findViewById(R.id.tv_circle_name) as TextView
            descView = rootView.findViewById(R.id.tv_circle_des) as TextView
        }

        override fun bind(data: MicroblogScopeTypeForUserInfo) {
            WeiboUtil.displayImageByDentryId(data.getIcon(), WbCsUtils.ImageSize.SIZE_80, iconView)

            nameView.setText(data.getName())
            // Counts above 99 are capped: 42 shows as "42", 99 as "99", 150 as "99+".
            var numStr: String? = data.getMicroblogNum().toString()
            if (data.getMicroblogNum() > 99) {
                numStr = "99+"
            }
            // The count string is passed as the format argument of the description string
            // resource.
            descView.setText(rootView.getContext().getResources().getString(R.string.weibo_circle_persion_center_circle_post_des, numStr))

            // A new listener is set on each bind, so a recycled row always opens the circle it
            // currently shows.
            rootView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    WeiboActivityUtils.toMicroblogCircleUserWeiboActivity(rootView.getContext(), data.getScopeType(), data.getName())
                }
            })
        }

    }
}
