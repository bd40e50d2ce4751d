/*
 * Alarm page that keeps all behaviour of the common base and only supplies the bottom-positioned
 * common layout.
 */
package com.nd.android.im.remindview.view.dialog;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;

public class CommonRemindDialog_Bottom extends CommonRemindDialog_Base {
    public CommonRemindDialog_Bottom(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_remind_alarm_pager_item_view_bottom_common;
    }
}
