/*
 * Bottom-function entry for a divider that stands on its own line. It only supplies the
 * block-divider layout id, and LayoutInflatingItem.createView does the inflating.
 */
package com.nd.module_im.group.setting.function.divider;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.function.LayoutInflatingItem;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 单独占一条线，非选项
 */
public class DividerBlockItem extends LayoutInflatingItem {

    public DividerBlockItem(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_divider_block;
    }
}
