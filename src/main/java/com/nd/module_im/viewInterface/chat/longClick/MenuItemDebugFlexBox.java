/*
 * Debug long-press action that opens FlexBoxViewDebugActivity with the raw message and a one-line
 * summary of its conversation and message ids. It keeps its own static flag behind static
 * accessors, separate from the one in MenuItemDebugBox.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.activity.debug.FlexBoxViewDebugActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MenuItemDebugFlexBox implements IChatListLongClickMenu {

    private static boolean mBoxDebugable = false;

    public MenuItemDebugFlexBox() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getLabel(Context context) {
        return "调试FlexBox";
    }

    @Override
    public void onClick(Context context, final ISDPMessage message) {
        // With conversation c1 and message m9, the summary reads "convid=c1 , messageid=m9".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("convid=" + message.getConversationId());
        stringBuilder.append(" , ");
        stringBuilder.append("messageid=" + message.getMsgId());
        FlexBoxViewDebugActivity.launch(context, message.getRawMessage(), stringBuilder.toString());
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_share;
    }

    /**
     * Changes the flag for every instance of this class at once, because the field is static.
     */
    public static void setBoxDebugable(boolean isDebugable) {
        mBoxDebugable = isDebugable;
    }

    public static boolean getBoxDebugable() {
        return mBoxDebugable;
    }

}
