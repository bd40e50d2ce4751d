/*
 * Adds the message-remind entry to the alarm business list: it shows a localized title, supplies
 * no icon of its own and, on click, opens the remind list screen with the IM_MESSAGE_NOTIFY key.
 */
package com.nd.android.im.tmalarm.ui.business.message.view;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remindview.activity.remindList.RemindListActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MessageRemindBusinessItemView extends AlarmBusinessItemView {
    public MessageRemindBusinessItemView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getIconResId() {
        return 0;
    }

    @NonNull
    @Override
    protected String getItemTitle() {
        return getContext().getString(R.string.alarm_business_message_remind);
    }

    @Override
    protected void doOnClick() {
        RemindListActivity.start(getContext(), "IM_MESSAGE_NOTIFY");
    }
}
