/*
 * "More" menu item that switches the chat list into multi-select mode through a callback set by
 * its owner. Clicks must first pass the permission pre-check inherited from MenuItemQuitUserCheck,
 * and all instances compare equal.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MenuItemMore extends MenuItemQuitUserCheck {

    /**
     * Null until setMultiCallback is called; clicks before that do nothing.
     */
    private MultiCheckListener mCallback;

    public MenuItemMore() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        return context.getString(R.string.im_chat_item_menu_more);
    }

    public void setMultiCallback(MultiCheckListener callback) {
        mCallback = callback;
    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage message) {
        // Contexts that are not Activities, including theme wrappers around one, skip the action.
        if (!(context instanceof Activity)) {
            return;
        }

        if (mCallback != null) {
            mCallback.openMultiCheck();
        }
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_multiple;
    }

    @Override
    public boolean equals(Object o) {
        // Every MenuItemMore equals every other, and the class-name hash below matches that rule.
        if (o == null || !(o instanceof MenuItemMore)) {
            return super.equals(o);
        }

        return true;
    }

    @Override
    public int hashCode() {
        return this.getClass().getName().hashCode();
    }
}
