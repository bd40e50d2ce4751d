/*
 * Recall menu item. It logs an analytics event, then hands the message to MessageRecallProcessor
 * when a network is available, or shows a no-network toast otherwise. It runs no pre-check.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MenuItemRecall implements IChatListLongClickMenu {

    public MenuItemRecall() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        return context.getString(R.string.im_chat_recall);
    }

    @Override
    public void onClick(@NonNull final Context context, @NonNull final ISDPMessage msg) {

        // Guard despite the NonNull annotation; a null message returns before the event is logged.
        if (msg == null) {
            return;
        }

        // 撤回消息
        EventAspect.triggerEvent("IM_talk_news", "撤回");
        // The network is checked before recalling so an offline tap gets immediate feedback; the
        // event has already been logged in both cases.
        if (!NetWorkUtils.isNetworkAvaiable(context)) {
            ToastUtils.display(context, R.string.im_chat_net_not_work);
        } else {
            // 撤回消息
            MessageRecallProcessor.INSTANCE.recallMessage(context, msg);
        }
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_withdraw;
    }

}
