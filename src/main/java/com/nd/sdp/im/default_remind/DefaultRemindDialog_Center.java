/*
 * Centred reminder dialog for the default reminder business, adding nothing to its base dialog;
 * the view provider picks it for the running and background states.
 */
package com.nd.sdp.im.default_remind;

import android.content.Context;

import com.nd.android.im.remindview.view.dialog.CommonRemindDialog_Center;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 默认提醒中的中间（居中）弹窗
 *
 */
public class DefaultRemindDialog_Center extends CommonRemindDialog_Center {
    public DefaultRemindDialog_Center(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
