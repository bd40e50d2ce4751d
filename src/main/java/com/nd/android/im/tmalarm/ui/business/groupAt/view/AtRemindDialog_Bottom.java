/*
 * Bottom-placed variant of the group @-reminder dialog; it inherits content decoding and chat
 * navigation from AtRemindDialog_Base and only supplies the bottom layout resource.
 */
package com.nd.android.im.tmalarm.ui.business.groupAt.view;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * desc: 群AT提醒对话框 底部展示样式<br>
 */
public class AtRemindDialog_Bottom extends AtRemindDialog_Base {
    public AtRemindDialog_Bottom(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_remind_alarm_pager_item_view_bottom_common;
    }
}
