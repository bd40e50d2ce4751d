/*
 * Center-placed remind dialog for message reminders; it adds no behaviour and takes everything
 * from CommonRemindDialog_Center, built on the given Context.
 */
package com.nd.android.im.tmalarm.ui.business.message.view;

import android.content.Context;

import com.nd.android.im.remindview.view.dialog.CommonRemindDialog_Center;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MessageRemindDialog_Center extends CommonRemindDialog_Center {
    public MessageRemindDialog_Center(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
