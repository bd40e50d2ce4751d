/*
 * Settings row that opens the group QR code screen. initData sets the label and a QR icon. A click
 * fires an event, then sets an expiry seven days from now and formats it as month and day for a
 * tip string. It then opens QrCodeActivity with the title, the group id, a URL made by putting the
 * group id into a fixed template, the expiry time and the tip.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.QrCodeActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.group.setting.item.GroupSettingImageItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.SimpleDateFormat;

/**
 * GroupSettingGroupQrCodeItem
 *
 */

public class GroupSettingGroupQrCodeItem extends GroupSettingImageItem {

    public GroupSettingGroupQrCodeItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_qrcode);
        mIvImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chat_list_icon_qrcode));
    }


    @Override
    public void onClick(View view) {
        EventAspect.triggerEvent("IM_group_set_1", "群二维码");
        String name = (String) mDetail.get("gname");
        // The same millisecond expiry value is passed to QrCodeActivity and formatted for the tip,
        // so the screen and the tip agree.
        long expireTime = TimeUtils.getExpireTimeAfterDaysFromNow(System.currentTimeMillis(), 7);
        // MM.dd renders only month and day; for example, March 5 becomes 03.05. The device's
        // default locale and time zone are used.
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        String date = format.format(expireTime);
        String expireTimeTip =
                mContext.getString(R.string.im_chat_group_expire_time_tip, date);

        // The %d is filled with mGroupId below; for example, group 123 yields the template prefix
        // followed by 123.
        String urlPrefix = "http://im.example/s/group/" + "%d";
        QrCodeActivity.start(mContext, mContext.getString(R.string.im_chat_group_qrcode), true, mGroupId + "",
                String.format(urlPrefix, mGroupId), expireTime, expireTimeTip);

    }

    @Override
    protected String getAction() {
        return "QRCODE";
    }
}
