/*
 * Bottom-function entry for the ordinary separator between setting options. It only supplies the
 * divider layout id, and LayoutInflatingItem.createView does the inflating.
 */
package com.nd.module_im.group.setting.function.divider;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.function.LayoutInflatingItem;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *  普通的选项分隔条
 */
public class DividerItem extends LayoutInflatingItem {

    public DividerItem(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_divider_item;
    }
}
