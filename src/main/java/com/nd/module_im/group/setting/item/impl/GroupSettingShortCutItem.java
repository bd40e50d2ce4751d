package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.module_im.im.util.ShortcutUtils;


/**
 * 添加到桌面: a launcher shortcut that opens the group's chat, through the chat's short-cut
 * entry (the same action and extras the group share's file-list short-cut uses).
 */
public class GroupSettingShortCutItem extends GroupSettingSimpleItem {

    private static final String CHAT_SHORT_CUT_ACTION = "com.nd.module_im.action.BIZSHORTCUT";
    private static final String CHAT_SHORT_CUT_ACTIVITY = "com.nd.module_im.im.activity.ChatShortCutActivity";
    private static final String CONTACT_ID_KEY = "CONTACT_ID_KEY";
    private static final String CONTACT_TYPE_KEY = "CONTACT_TYPE_KEY";

    public GroupSettingShortCutItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_add_to_desktop);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(CHAT_SHORT_CUT_ACTION);
        intent.putExtra(CONTACT_ID_KEY, String.valueOf(mGroupId));
        // the short-cut's chat type code of a group (ChatShortCutActivity: 1 person, 2 group)
        intent.putExtra(CONTACT_TYPE_KEY, 2);
        intent.setClassName(mContext.getPackageName(), CHAT_SHORT_CUT_ACTIVITY);
        String name = TextUtils.isEmpty(mGroupName) ? String.valueOf(mGroupId) : mGroupName;
        Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), mContext.getApplicationInfo().icon);
        ShortcutUtils.addShortcut(mContext, intent, name, false, icon);
        toast(R.string.im_chat_add_to_desktop_success);
    }

    @Override
    protected String getAction() {
        return "SHORT_CUT";
    }
}
