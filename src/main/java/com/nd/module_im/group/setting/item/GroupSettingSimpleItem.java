/*
 * Base for setting rows that show only a label. It supplies the simple layout, and initView finds
 * the label by getLabelResId, so a subclass can point it at another TextView id. A subclass that
 * changes the layout must keep a view with that id.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.support.annotation.Keep;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 只有label的item
 */
@Keep
public abstract class GroupSettingSimpleItem extends GroupSettingBaseItem {

    protected TextView mTvLabel;

    public GroupSettingSimpleItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_simple;
    }

    @Override
    protected void initView() {
        mTvLabel = (TextView) mItemView.findViewById(getLabelResId());
    }

    protected int getLabelResId() {
        return R.id.tvLabel;
    }
}
