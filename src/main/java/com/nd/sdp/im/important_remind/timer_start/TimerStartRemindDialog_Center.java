/*
 * Center-style reminder dialog for the timer-start business. Its view provider uses it while the
 * app is running or in the background. After the superclass constructor runs, the constructor
 * swaps in the important-reminder icon. setData fills the common fields through the superclass,
 * then parses the alarm settings' JSON extension into buttons added to the button container.
 * Passing itself as an IFinishable lets the button helper close the dialog through doFinish.
 */
package com.nd.sdp.im.important_remind.timer_start;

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
 * 开始定时汇报的Center视图
 */
public class TimerStartRemindDialog_Center extends CommonRemindDialog_Center implements IFinishable {
    public TimerStartRemindDialog_Center(Context context) {
        super(context);
        //将image背景换成重要消息图标
        LinearLayout llImage = (LinearLayout) findViewById(R.id.llImage);
        // The lookup depends on llImage being present in the view the superclass built; if it is
        // missing, this call throws.
        llImage.setBackgroundResource(R.drawable.im_important_remind_icon);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setData(BaseReceiveAlarm alarm, int alarmCount, int alarmCurrentIndex) {
        super.setData(alarm, alarmCount, alarmCurrentIndex);

        //根据JsonArray生成按钮
        RemindSettingBean bean = RemindSettingBean.translateFrom(mAlarm);
        // mAlarm is the superclass field, not the parameter; super.setData is called first on
        // purpose.
        String jsonExtension = bean.getExtension();
        // Empty or null extension: the remind ID is logged, the detail button is hidden, and no
        // buttons are created.
        if (TextUtils.isEmpty(jsonExtension)) {
            Logger.e("BtnInfoHelper", "ext is empty " + alarm.getRemindID());
            mBtn_detail.setVisibility(View.GONE);
            return;
        }
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_btn_container);
        List<BtnInfo> btnInfoList = BtnInfoHelper.getFromJson(jsonExtension);
        // Center dialogs use setBtns, whereas the Bottom dialogs call setBtnsH for the same list.
        BtnDynAppendHelper.setBtns(this,ll, btnInfoList);
    }

    @Override
    public void doFinish() {
        // Gives the button helper a way to close this dialog without knowing its concrete type.
        finish();
    }
}
