/*
 * Long-press action that copies a message's plain-text form to the system clipboard and records an
 * analytics event.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.skin.log.Logger;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 复制.
 */
public class MenuItemCopy extends MenuItemQuitUserCheck {

    public MenuItemCopy(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    };

    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        return context.getString(R.string.im_chat_copy);
    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage message) {
        EventAspect.triggerEvent("IM_talk_news", "\u590d\u5236");
        // The application context outlives the chat screen, so the clipboard service is not bound
        // to that activity.
        context = context.getApplicationContext();
        try {
            ClipboardManager clipboard = (ClipboardManager) context.
                    getSystemService(Context.CLIPBOARD_SERVICE);
            // Rich content is flattened to plain text. The clip label "chat" only describes the
            // clip and is not part of what gets pasted.
            String text = MessageUtils.rich2Text(message);
            ClipData clip = ClipData.newPlainText("chat", text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("MenuItemCopy","doOnAllowClick fail error=" + e.getMessage());
        }
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_copy;
    }

    /*
     * 同类型的菜单项视为相同
     */
    @Override
    public boolean equals(Object obj) {
        // Type-based equality, with hashCode taken from the class name to match, makes any two
        // copy items count as the same menu entry.
        if (obj != null && obj instanceof MenuItemCopy) {
            return true;
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return (getClass().getName().hashCode());
    }
}
