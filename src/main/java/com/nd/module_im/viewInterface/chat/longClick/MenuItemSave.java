/*
 * Save menu item that leaves the actual saving to a listener set by its owner; with no listener a
 * click does nothing. Any two instances are equal, with matching class-name hashes.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 保存
 */
public class MenuItemSave implements IChatListLongClickMenu {

    /**
     * Read at click time, so the most recently set listener is the one called.
     */
    private OnClickListener clickListener;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MenuItemSave() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        return context.getString(R.string.im_chat_save);

    }

    @Override
    public void onClick(@NonNull Context context, @NonNull ISDPMessage message) {
        // Guards against callers that ignore the NonNull annotations.
        if (context == null || message == null) {
            return;
        }

        if (clickListener != null) {
            clickListener.onClick(context, message);
        }
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_save;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof MenuItemSave)) {
            return super.equals(o);
        }

        return true;
    }

    @Override
    public int hashCode() {
        return this.getClass().getName().hashCode();
    }

    /**
     * Receives the same context and message the menu item was clicked with.
     */
    public interface OnClickListener {
        void onClick(@NonNull Context context, @NonNull ISDPMessage message);
    }
}
