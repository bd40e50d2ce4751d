/*
 * Adds a bottom-menu entry whose click opens the ChatActivityWriting screen with 0 as the third
 * argument, where the handwriting entry passes 1. This entry records no input event.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.com.handwrite.ChatActivityWriting;

/**
 * 涂鸦
 */
@Keep
public class BottomFunction_Scrawl extends BaseBottomFunction{

    public BottomFunction_Scrawl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getLabel(Context context) {
        return  context.getString(R.string.im_chat_attach_scrawl);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_scrawl;
    }

    @Override
    public void onClick(Context context) {
        // The writing screen is started from an Activity, so a context that is not an Activity,
        // including null, makes the click do nothing.
        if (context instanceof Activity) {
            ChatActivityWriting.startWriting((Activity) context, null, 0, 4098);
        }
    }

    @Override
    public String getServerConfigCode() {
        return "scrawl";
    }
}
