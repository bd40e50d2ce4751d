/*
 * Shows one achievement reminder as a list row. bindViewModelWithPayload stores an AchievementInfo
 * and fills the time, title and icon views, and a tap on the content block hands the stored record
 * to ReminderWidgetUtil.triggerPopWindowAction. init looks up the clickable block by id, so it
 * relies on the layout named by getlayoutId being in place.
 */
package com.nd.sdp.android.dynamicwidget.view

import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.ColorRes
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nd.android.contentwidget.interfacer.IContentView
import com.nd.app.factory.goodquestion.R
import com.nd.sdp.android.dynamicwidget.bean.AchievementInfo
import com.nd.sdp.android.dynamicwidget.utils.ReminderWidgetUtil
import com.nd.sdp.android.dynamicwidget.view.base.ReminderItemBaseView
import com.nd.smartcan.content.CsManager

class ReminderAchievementView(context: Context) : ReminderItemBaseView(context), IContentView<Any> {


    /**
     * Last bound record, and the value onClick passes on; it stays null until a valid model
     * arrives.
     */
    private var mAchievementInfo: AchievementInfo? = null

    override fun init() {
        findViewById<LinearLayout>(R.id.ll_achievement_content).setOnClickListener(this)
    }

    override fun getlayoutId(): Int {
        return R.layout.dynamicwidget_main_list_item_achievement
    }

    override fun onClick(v: View) {
        ReminderWidgetUtil.triggerPopWindowAction(context, mAchievementInfo)
    }


    @SuppressLint("SetTextI18n")
    override fun bindViewModelWithPayload(model: Any?) {
        // Payloads of any other type are ignored, leaving both the views and the stored record as
        // they were.
        if (model != null && model is AchievementInfo) {
            mAchievementInfo = model
            // A missing creation time is shown as the current moment.
            val time = if (mAchievementInfo?.createdAt != null) mAchievementInfo!!.createdAt!!.time else System.currentTimeMillis()

            findViewById<TextView>(R.id.tv_achievement_time).text =
					ReminderWidgetUtil.format2HumanTime(context, time) + " " + context.getString(R.string.dynamicwidget_main_list_new_achievement_access)

            // An empty reward name or icon leaves that view's earlier content untouched.
            if (!TextUtils.isEmpty(mAchievementInfo?.rewardName)) {
                findViewById<TextView>(R.id.tvContent).text = String.format(context.getString(R.string.dynamicwidget_main_list_new_achievement), mAchievementInfo!!.rewardName)
            }
            if (!TextUtils.isEmpty(mAchievementInfo?.icon)) {
                ReminderWidgetUtil.displayImageByDentryId(mAchievementInfo!!.icon, CsManager.CS_FILE_SIZE.SIZE_320, findViewById<ImageView>(R.id.ivdynamicwidget_icon))
            }
        }
    }

    override fun setBackground(@ColorRes colorId: Int) {
        super.setBackground(colorId)
        // Applies the color to the content block too, after the base view's own handling.
        findViewById<LinearLayout>(R.id.ll_achievement_content).setBackgroundColor(resources.getColor(colorId))
    }

}
