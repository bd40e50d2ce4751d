/*
 * Label row with a switch. initView lets the parent find the label, then finds the switch and
 * registers this item as its checked-change listener, so subclasses react in onCheckedChanged. A
 * replacement layout must contain both ids.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.widget.ExtendSwitchCompat;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 带switch按钮的组件
 */
public abstract class GroupSettingSwitchItem extends GroupSettingSimpleItem implements CompoundButton.OnCheckedChangeListener {

    protected ExtendSwitchCompat mScSwitch;

    public GroupSettingSwitchItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_switch;
    }

    @Override
    protected void initView() {
        super.initView();

        mScSwitch = (ExtendSwitchCompat) mItemView.findViewById(R.id.scSwitch);
        mScSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Empty, so a row tap that no interceptor claims does nothing; only toggling the switch
     * triggers behavior.
     */
    @Override
    public void onClick(View v) {

    }
}
