/*
 * Shows an AFFAIR_THINK_REMIND alarm in the center-style dialog, which the view provider uses
 * while the app is running or in the background. The dialog sets its own icon and builds action
 * buttons from the extension string in the alarm's remind settings. After the inherited setData, a
 * missing extension hides the detail button. Otherwise the extension JSON becomes a BtnInfo list
 * that BtnDynAppendHelper appends to the button container, with the dialog passed in so a button
 * can close it via doFinish.
 */
package com.nd.sdp.im.important_remind.affair_think_remind;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.view.dialog.CommonRemindDialog_Center;
import com.nd.sdp.im.important_remind.common.helper.BtnDynAppendHelper;
import com.nd.sdp.im.important_remind.common.helper.BtnInfo;
import com.nd.sdp.im.important_remind.common.helper.BtnInfoHelper;
import com.nd.sdp.im.important_remind.common.helper.IFinishable;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

public class AffairThinkRemindDialog_Center extends CommonRemindDialog_Center implements IFinishable {

    public AffairThinkRemindDialog_Center(Context context) {
        super(context);
        // Relies on the superclass layout having llImage; a null lookup would make the next line
        // throw.
        LinearLayout llImage= (LinearLayout) findViewById(com.nd.app.factory.goodquestion.R.id.llImage);
        llImage.setBackgroundResource(com.nd.app.factory.goodquestion.R.drawable.im_important_remind_icon);//设置背景

        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setData(BaseReceiveAlarm receiveAlarm, int remindCount, int notify_type) {
        super.setData(receiveAlarm, remindCount, notify_type);

        //接口返回的扩展字段
        RemindSettingBean remindSettingBean = RemindSettingBean.translateFrom(mAlarm);
        String remindSettingExtension = remindSettingBean.getExtension();

        //动态添加按钮
        if (TextUtils.isEmpty(remindSettingExtension)) {
            Logger.e("BtnInfoHelper", "ext is empty " + receiveAlarm.getRemindID());

            mBtn_detail.setVisibility(GONE);


        } else {
            LinearLayout llBtnContainer = (LinearLayout) findViewById(com.nd.app.factory.goodquestion.R.id.ll_btn_container);
            List<BtnInfo> btnInfoList = BtnInfoHelper.getFromJson(remindSettingExtension);

            BtnDynAppendHelper.setBtnsHWthoutKnowIt(this,llBtnContainer,btnInfoList);
        }
    }

    @Override
    public void doFinish() {
        // Invoked by the appended buttons through IFinishable to close this dialog.
        finish();
    }

}
