/*
 * Label row with a second text view. It supplies the text layout, lets the parent find the label,
 * then finds the text view, so both ids must exist in that layout.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.support.annotation.Keep;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public abstract class GroupSettingTextItem extends GroupSettingSimpleItem {

    protected TextView mTvText;

    public GroupSettingTextItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_text;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvText = (TextView) mItemView.findViewById(R.id.tvText);
    }

}
