package com.nd.android.im.remindview.remindItem.remindMethodItem;

import android.content.Context;

import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.app.factory.goodquestion.R;

import java.util.Arrays;

/** The remind rings in the app (clock and popup; bell and vibration as the user set them). */
public class RemindMethod_App implements IRemindMethod {

    @Override
    public int getTitle() {
        return R.string.im_remind_method_app;
    }

    @Override
    public boolean setParam(RemindSettingBean pBean, Context pContext) {
        pBean.setRemindType(Arrays.asList(RemindType.CLOCK.getValue(), RemindType.POPUP.getValue()));
        return true;
    }
}
