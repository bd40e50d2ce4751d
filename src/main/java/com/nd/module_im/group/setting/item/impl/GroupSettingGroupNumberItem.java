/*
 * Read-only settings row for the group number. initData sets the label and copies the "gno" entry
 * of the inherited mDetail map into the text view, and a click does nothing.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.support.annotation.Keep;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.item.GroupSettingTextItem;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * GroupSettingGroupNumberItem
 *
 */
@Keep
public class GroupSettingGroupNumberItem extends GroupSettingTextItem {

    public GroupSettingGroupNumberItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_number);

        // The cast expects gno to be stored as a String; any other type throws ClassCastException,
        // and a missing key shows null text.
        String groupNo = (String) mDetail.get("gno");
        mTvText.setText(groupNo);
    }

    @Override
    public void onClick(View view) {

    }
}
