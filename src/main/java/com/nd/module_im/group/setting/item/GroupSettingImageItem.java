/*
 * Label row with an image. It swaps in the image layout, lets the parent find the label, then
 * finds the image view, so that layout must hold both ids.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class GroupSettingImageItem extends GroupSettingSimpleItem {

    protected ImageView mIvImage;

    public GroupSettingImageItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_image;
    }

    @Override
    protected void initView() {
        super.initView();

        mIvImage = (ImageView) mItemView.findViewById(R.id.ivImage);
    }

}
