/*
 * Base for setting rows shown as a button: it inflates the button layout, finds the button by
 * getButtonResId and makes this item its listener. Button taps therefore call onClick directly,
 * skipping the base throttle and interceptors.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 按钮形式的item
 */
public abstract class GroupSettingButtonItem extends GroupSettingBaseItem {

    protected Button mBtnAction;

    public GroupSettingButtonItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_button;
    }

    @Override
    protected void initView() {
        mBtnAction = (Button) mItemView.findViewById(getButtonResId());
        mBtnAction.setOnClickListener(this);
    }

    protected int getButtonResId() {
        return R.id.btnAction;
    }
}
