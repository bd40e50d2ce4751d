/*
 * Builds an event-dispatch message. The constructor stores the dispatch type, event name and data
 * in a DispatchMessageBody. build then replaces the message's header string with lines derived
 * from the type and from the data JSON.
 */
package com.nd.android.coresdk.message.messageCreator;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.DispatchMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;

import org.json.JSONObject;

class DispatchEventMessageBuilder extends BaseMessageBuilder {

   private String eventDispatchType;
   private String data;

    DispatchEventMessageBuilder(@NonNull String eventDispatchType, @NonNull String eventName, String data) {
        super();
        this.eventDispatchType = eventDispatchType;
        this.data = data;
        DispatchMessageBody body = new DispatchMessageBody();
        body.setData(eventDispatchType,eventName,data);
        mBody = body;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IMessage build() {
        IMessage msg = super.build();
        StringBuilder header = new StringBuilder();
        // Headers are "name:value" lines ending in CRLF, and the dispatch type always comes first.
        header.append("Event-Dispatch").append(":").append(eventDispatchType);
        header.append("\r\n");

        try {
            // Each top-level JSON key becomes a header line. For data {"a":1} and type t the
            // result is "Event-Dispatch:t\r\na:1\r\n", with optString turning 1 into "1".
            if (!TextUtils.isEmpty(data)) {
                JSONObject dataJson = new JSONObject(data);
                Iterator<String> keys = dataJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = dataJson.optString(key);
                    header.append(key);
                    header.append(":");
                    header.append(value);
                    header.append("\r\n");
                }
            }
        } catch (Exception e) {
            // Malformed JSON is printed and ignored, so the header keeps only the lines appended
            // before the failure.
            e.printStackTrace();
        }

        ((IMMessage) msg).setHeaderString(header.toString());
        return msg;
    }
}
