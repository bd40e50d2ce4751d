/*
 * Menu item configured from outside with a label, an event name, an icon and a priority. A click
 * turns the message into JSON through ForwardMessageHelper and raises the configured app event
 * with it under the key "msg". It runs no permission or share pre-check; messages that cannot be
 * converted are logged and dropped.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.im.forward.ForwardMessageHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

/**
 * 根据消息类型和外部注册的eventName，按消息消息类型进行消息转发
 *
 */

public class MenuItemFromProvider implements IChatListLongClickMenu {

    private int mLabelResId;
    private String mEvent;
    private int mIConResId;
    /**
     * Not used inside this class; callers read it through getPriority.
     */
    private int mPriority;

    public MenuItemFromProvider(int labelResId, String event, int iConResId, int priority) {
        this.mLabelResId = labelResId;
        this.mEvent = event;
        this.mIConResId = iConResId;
        this.mPriority = priority;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        // mLabelResId must name an existing string resource, or getString throws.
        return context.getString(mLabelResId);
    }

    @Override
    public void onClick(@NonNull Context context, @NonNull ISDPMessage message) {
        MapScriptable data = new MapScriptable();
        JSONObject msgJson = ForwardMessageHelper.getInstance().toJsonObject(message);

        // A null result means the message could not be converted; nothing is sent and the
        // message's text form is logged.
        if (null == msgJson) {
            Logger.e("MenuItemFromProvider", "msgJson is empty " + message.toString());
            return;
        }

        // Handlers receive the JSON as a string, not as an object.
        data.put("msg", msgJson.toString());
        AppFactory.instance().getIApfEvent().triggerEvent(context, mEvent, data);
    }

    @Override
    public int getIConResId() {
        return mIConResId;
    }

    public int getPriority() {
        return mPriority;
    }
}
