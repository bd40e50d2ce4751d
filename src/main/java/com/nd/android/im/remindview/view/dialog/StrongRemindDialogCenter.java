/*
 * Center alarm page whose detail button opens a chat with the alarm sender instead of the reminder
 * details; setContent, run by setData, records that sender, which stays 0 until then.
 */
package com.nd.android.im.remindview.view.dialog;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public class StrongRemindDialogCenter extends CommonRemindDialog_Center {
    public StrongRemindDialogCenter(Context context) {
        super(context);
    }

    @Override
    protected void showDetail() {
        String url = "cmp://com.nd.social.im/chat?uid=" + mChatId;
        AppFactory.instance().getIApfPage().goPage(getContext(), url);
    }

    private long mChatId;


    @Override
    protected void setContent() {
        super.setContent();
        mChatId = mAlarm.getData().getSender();
    }
}
