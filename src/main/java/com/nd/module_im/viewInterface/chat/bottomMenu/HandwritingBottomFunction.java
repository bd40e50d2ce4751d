/*
 * Adds a bottom-menu entry whose click, given an Activity, records a handwriting input event. It
 * then opens ChatActivityWriting with 1 as the third argument, where the scrawl entry passes 0.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.app.Activity;
import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.com.handwrite.ChatActivityWriting;

public class HandwritingBottomFunction extends BaseBottomFunction {

    public HandwritingBottomFunction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getLabel(Context context) {
        return  context.getString(R.string.im_chat_attach_writing);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_writing;
    }

    @Override
    public void onClick(Context context) {
        // A context that is not an Activity, or is null, skips both the event and the screen, so
        // no event is logged for clicks that open nothing.
        if (context instanceof Activity) {
            EventAspect.triggerEvent("IM_talk_input", "手写");

            ChatActivityWriting.startWriting((Activity) context, null, 1, 4098);
        }
    }

    @Override
    public String getServerConfigCode() {
        return "handwriting";
    }
}
