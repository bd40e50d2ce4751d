/*
 * Bottom-anchored reminder dialog for the default reminder business; it adds no behaviour to its
 * base dialog, and the view provider picks it for the locked screen.
 */
package com.nd.sdp.im.default_remind;

import android.content.Context;

import com.nd.android.im.remindview.view.dialog.CommonRemindDialog_Bottom;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 默认提醒中的底部弹窗
 *
 */
public class DefaultRemindDialog_Bottom extends CommonRemindDialog_Bottom {
    public DefaultRemindDialog_Bottom(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
