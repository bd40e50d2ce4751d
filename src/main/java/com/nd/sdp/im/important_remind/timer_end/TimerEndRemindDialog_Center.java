/*
 * Remind window shown in the middle of the screen while the app is running or in the background.
 * It shows the base remind dialog with its own icon and, from the alarm's extension JSON, a column
 * of action buttons ending in a closing button. It implements IFinishable so the buttons can close
 * it through finish().
 */
package com.nd.sdp.im.important_remind.timer_end;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.view.dialog.CommonRemindDialog_Center;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.important_remind.common.helper.BtnDynAppendHelper;
import com.nd.sdp.im.important_remind.common.helper.BtnInfo;
import com.nd.sdp.im.important_remind.common.helper.BtnInfoHelper;
import com.nd.sdp.im.important_remind.common.helper.IFinishable;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * 从屏幕中间弹出的结束提醒窗口
 *
 */
public class TimerEndRemindDialog_Center extends CommonRemindDialog_Center implements IFinishable {

    public TimerEndRemindDialog_Center(Context context) {
        // The base dialog builds the layout first, so findViewById on the next line can find
        // llImage.
        super(context);
        ((LinearLayout) findViewById(R.id.llImage)).setBackgroundResource(R.drawable.im_important_remind_icon);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setData(BaseReceiveAlarm alarm, int count, int position) {
        // Runs before mAlarm is read below, letting the base class handle the alarm first.
        super.setData(alarm, count, position);
        RemindSettingBean bean = RemindSettingBean.translateFrom(mAlarm);
        String ext = bean.getExtension();
        // An empty extension means no buttons are built. The detail button is hidden and the
        // remind ID is logged.
        if (TextUtils.isEmpty(ext)) {
            Logger.e("BtnInfoHelper", "ext is empty " + alarm.getRemindID());
            mBtn_detail.setVisibility(View.GONE);
        } else {
            LinearLayout llBtnContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
            List<BtnInfo> btnInfos = BtnInfoHelper.getFromJson(ext);
            // Even when parsing yields no entries, setBtns still adds the closing button, so the
            // window can be dismissed.
            BtnDynAppendHelper.setBtns(this, llBtnContainer, btnInfos);
        }
    }

    @Override
    public void doFinish() {
        // Called by button clicks after direct navigation or after a successful request.
        finish();
    }
}
