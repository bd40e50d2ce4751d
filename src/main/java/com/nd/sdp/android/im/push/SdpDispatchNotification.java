/*
 * Supplies the IM-app behaviour for push messages handled by BaseDispatchNotification. It turns a
 * message's extra data into an app-factory event, and it builds the tap intent that opens
 * NaviActivity with a URI. SdpIMPushCallback creates one instance and passes each incoming message
 * to it.
 */
package com.nd.sdp.android.im.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.android.im.push.callback.BaseDispatchNotification;
import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import org.json.JSONObject;

public class SdpDispatchNotification extends BaseDispatchNotification {
    public SdpDispatchNotification(Context mContext) {
        super(mContext);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void dispatchEvent(IMPushMessage pushMessage) {
        Map<String, String> extraData = pushMessage.extraData;
        if (extraData == null || extraData.isEmpty()) {
            Logger.w("DispatchNotification", "dispatch event failed, extraData empty");
            return;
        }
        // Only messages whose extraData holds an "event" key are forwarded. That value becomes the
        // event name, and the whole extraData map, event key included, is also serialized to JSON
        // under extra_fields.
        String event = extraData.get("event");
        if (TextUtils.isEmpty(event)) {
            Logger.w("DispatchNotification", "dispatch event failed, event field empty");
        } else {
            Logger.d("DispatchNotification", "dispatchEvent: " + event);
            MapScriptable params = new MapScriptable<>();
            params.put("app_id", pushMessage.appId);
            params.put("content", pushMessage.content);
            params.put("content_type", pushMessage.contentType);
            params.put("send_time", pushMessage.messageTime);
            params.put("message_type", pushMessage.messageType);
            params.put("extra_fields", new JSONObject(pushMessage.extraData).toString());
            AppFactory.instance().getIApfEvent().triggerEvent(getContext(), event, params);
        }
    }

    @Override
    protected PendingIntent genPendingIntent(Context context, int notificationId, String uri) {
        Logger.d("DispatchNotification", "genPendingIntent: " + uri);
        Intent targetIntent = null;
        // An empty or null uri makes the method return null instead of a PendingIntent.
        if (!TextUtils.isEmpty(uri)) {
            targetIntent = new Intent(context, NaviActivity.class);
            targetIntent.putExtra("NaviActivity.URI", uri);
        }
        if (targetIntent == null) {
            return null;
        }
        // NEW_TASK is needed because the activity is started from a context that is not an
        // activity.
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // notificationId is the request code, so notifications with different ids keep separate
        // PendingIntents. A second call with the same id, say 7, updates the existing one's extras
        // to the newest uri.
        return PendingIntent.getActivity(context, notificationId, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
