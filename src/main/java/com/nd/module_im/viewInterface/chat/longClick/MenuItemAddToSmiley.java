/*
 * Long-press action that adds a sticker to the user's emoticon collection by firing an app-factory
 * event that carries the sticker code.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MenuItemAddToSmiley implements IChatListLongClickMenu {


    public MenuItemAddToSmiley() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        return context.getString(R.string.im_chat_add_to_smiley);
    }

    @Override
    public void onClick(@NonNull final Context context, @NonNull final ISDPMessage message) {
        // The cast is unchecked, so this item must only be offered for picture messages; any other
        // message type throws ClassCastException here.
        IPictureMessage msg = (IPictureMessage) message;
        String path = msg.getOriPicture().getUrl().replace("smiley://", "");
        MapScriptable mapScriptable = new MapScriptable<>();
        mapScriptable.put("code", path);
        // The event name and the "code" key form the contract with the event's receiver, so both
        // must match what that receiver expects.
        AppFactory.instance().triggerEvent(context, "emotionmall_collect_event_async", mapScriptable);
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_addtosmiley;
    }
}
