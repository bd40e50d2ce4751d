/*
 * Registers as an IMessageViewCreator service for "flexbox/json" content and builds a
 * ChatItemView_FlexBox from the receive layout. Because isSupportMessage always returns true,
 * every message of that content type gets this view.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

@Keep
@Service(IMessageViewCreator.class)
public class FlexMessageViewCreator implements IMessageViewCreator {
    public FlexMessageViewCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View createView(Context context, boolean showTime) {
        // showTime is passed on as the view's needTimeDivider argument.
        return new ChatItemView_FlexBox(context, R.layout.im_chat_list_item_flexbox_receive, showTime);
    }

    @Override
    public boolean isSupportMessage(ISDPMessage msg) {
        boolean isSupport = true;

        return isSupport;
    }

    @NonNull
    @Override
    public String getSupportContentType() {
        return "flexbox/json";
    }
}
