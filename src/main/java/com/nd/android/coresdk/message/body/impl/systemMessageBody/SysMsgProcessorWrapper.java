/*
 * Adapts an ISysMsgProcessProxy to ISysMsgProcessor. At construction it gives the proxy the
 * message content enriched with the IM message's id, time, origin and conversation id.
 * procBusiness and needStore simply delegate to the proxy.
 */
package com.nd.android.coresdk.message.body.impl.systemMessageBody;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

public class SysMsgProcessorWrapper implements ISysMsgProcessor {
    private ISysMsgProcessProxy proxy;
    SysMsgProcessorWrapper(ISysMsgProcessProxy proxy, IMMessage message, String mContent) {
        this.proxy = proxy;
        try {
            // The four "im_msg_" keys are added on top of the content and overwrite any same-named
            // keys already in it.
            JSONObject json = new JSONObject(mContent);
            json.put("im_msg_id", message.getMsgId());
            json.put("im_msg_time", message.getTime());
            json.put("im_msg_origin", message.getMessageOrigin());
            json.put("im_msg_conversation", message.getConversationId());
            proxy.setContent(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            proxy.setContent(mContent);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void procBusiness() {
        proxy.procBusiness();
    }

    @Override
    public boolean needStore() {
        return proxy.needStore();
    }
}
