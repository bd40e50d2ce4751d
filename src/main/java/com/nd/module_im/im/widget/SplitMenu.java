/*
 * A long-press menu entry for chat messages that opens the pressed message in split screen. Its
 * label and icon come from resources, and it records a menu event before opening.
 */
package com.nd.module_im.im.widget;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.util.SplitScreenHelper;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

@Keep
public final class SplitMenu implements IChatListLongClickMenu {
    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        return context.getString(R.string.im_chat_split_screen_menu_label);
    }

    @Override
    public void onClick(@NonNull Context context, @NonNull ISDPMessage msg) {
        // The event is recorded before the split view is shown, so it is counted even if showing
        // fails.
        EventAspect.triggerEvent("IM_Chat_LongPress_Menu", "分屏");
        SplitScreenHelper.showWithMessage(context, msg);
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_splitscreen_bg;
    }
}
