/*
 * Debug long-press action that opens BoxViewDebugActivity with the message's raw content. A static
 * flag shared by all instances can be set and read through two static methods; onClick does not
 * check it.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.activity.debug.BoxViewDebugActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MenuItemDebugBox implements IChatListLongClickMenu {

    private static boolean mBoxDebugable = false;

    public MenuItemDebugBox() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getLabel(Context context) {
        // The label is a fixed string, not a localized resource.
        return "调试Box";
    }

    @Override
    public void onClick(Context context, final ISDPMessage message) {
        BoxViewDebugActivity.start(context, message.getRawMessage());
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_share;
    }

    /**
     * Changes the flag for every instance at once, because the field is static.
     */
    public static void setBoxDebugable(boolean isDebugable) {
        mBoxDebugable = isDebugable;
    }

    public static boolean getBoxDebugable() {
        return mBoxDebugable;
    }

}
