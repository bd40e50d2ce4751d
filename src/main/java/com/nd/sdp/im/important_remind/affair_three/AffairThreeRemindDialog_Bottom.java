/*
 * Shows an AFFAIR_THREE_REMIND alarm in the bottom-style dialog, which the view provider uses when
 * the screen is locked. After the inherited setData it hides the create time and creator fields.
 * It then reads the extension string from the alarm's remind settings: an empty one hides the
 * detail button, and a present one is parsed as JSON into BtnInfo entries.
 * BtnDynAppendHelper.setBtnsH adds those entries to the button container, receiving the dialog
 * itself so a button can close it through doFinish.
 */
package com.nd.sdp.im.important_remind.affair_three;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.view.dialog.CommonRemindDialog_Bottom;
import com.nd.sdp.im.important_remind.common.helper.BtnDynAppendHelper;
import com.nd.sdp.im.important_remind.common.helper.BtnInfo;
import com.nd.sdp.im.important_remind.common.helper.BtnInfoHelper;
import com.nd.sdp.im.important_remind.common.helper.IFinishable;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

public class AffairThreeRemindDialog_Bottom extends CommonRemindDialog_Bottom implements IFinishable {


    public AffairThreeRemindDialog_Bottom(Context context) {
        super(context);
        // Assumes the layout set up by the superclass contains llImage; if it does not,
        // findViewById yields null and the next line throws.
        LinearLayout llImage= (LinearLayout) findViewById(com.nd.app.factory.goodquestion.R.id.llImage);
        llImage.setBackgroundResource(com.nd.app.factory.goodquestion.R.drawable.im_important_remind_bottom_dialog_icon);//设置背景

        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setData(BaseReceiveAlarm receiveAlarm, int remindCount, int notify_type) {
        super.setData(receiveAlarm, remindCount, notify_type);

        //创建时间,创建者不展示
        mTv_create_time.setVisibility(GONE);
        mTv_creator.setVisibility(GONE);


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

            // Uses setBtnsH here, whereas the center dialog of this business uses setBtns.
            BtnDynAppendHelper.setBtnsH(this,llBtnContainer,btnInfoList);
        }
    }

    @Override
    public void doFinish() {
        // Called by the dynamically added buttons through IFinishable to close the dialog.
        finish();
    }

}
