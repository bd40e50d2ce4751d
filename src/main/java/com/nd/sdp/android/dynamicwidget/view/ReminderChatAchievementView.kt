/*
 * Chat-style variant of the achievement row. It binds an AchievementInfo into the one-to-one
 * layout, putting the reward name and relative time on two text lines beside a smaller icon. Taps
 * on the content block forward the stored record to ReminderWidgetUtil.triggerPopWindowAction.
 */
package com.nd.sdp.android.dynamicwidget.view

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

class ReminderChatAchievementView(context: Context) : ReminderItemBaseView(context), IContentView<Any> {
    /**
     * Holds the latest bound record; it is null until one is bound, in which case onClick passes
     * null.
     */
    private var mAchievementInfo: AchievementInfo? = null

    override fun init() {
        findViewById<LinearLayout>(R.id.ll_achievement_content).setOnClickListener(this)
    }

    override fun getlayoutId(): Int {
        return R.layout.dynamicwidget_main_list_item_achievement_1to1
    }

    override fun onClick(v: View) {
        ReminderWidgetUtil.triggerPopWindowAction(context, mAchievementInfo)
    }


    override fun bindViewModelWithPayload(model: Any?) {
        if (model != null && model is AchievementInfo) {
            mAchievementInfo = model
            // Falls back to the current time when the record has no creation time.
            val time = if (mAchievementInfo!!.createdAt != null) mAchievementInfo!!.createdAt!!.time else System.currentTimeMillis()

            // Both text lines, the time included, are written only when the reward name is
            // non-empty; otherwise they keep whatever they showed before.
            if (!TextUtils.isEmpty(mAchievementInfo!!.rewardName)) {
                findViewById<TextView>(R.id.tv_first_text).text = String.format(context.getString(R.string.dynamicwidget_main_list_new_achievement_chat), mAchievementInfo!!.rewardName)
                findViewById<TextView>(R.id.tv_second_text).text = ReminderWidgetUtil.format2HumanTime(context, time)
            }
            if (!TextUtils.isEmpty(mAchievementInfo!!.icon)) {
                // Requests the 160 size rather than the 320 used by the plain achievement row.
                ReminderWidgetUtil.displayImageByDentryId(mAchievementInfo!!.icon, CsManager.CS_FILE_SIZE.SIZE_160, findViewById<ImageView>(R.id.ivdynamicwidget_chat_icon))
            }
        }
    }

    override fun setBackground(@ColorRes colorId: Int) {
        super.setBackground(colorId)
        // Also tints the content block with the same color resource.
        findViewById<LinearLayout>(R.id.ll_achievement_content).setBackgroundColor(resources.getColor(colorId))
    }

}
