/*
 * Builds the outgoing "UPLOAD_TO_SERVER" control command, sent through a DefaultMessageSender. The
 * JSON is just the cmd plus every entry of mParams.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import com.nd.android.coresdk.message.messageSender.impl.DefaultMessageSender;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器消息转发Body
 */
public class ControlBody_UploadToServer extends ControlBody {
    private static final long serialVersionUID = -1264689664190803950L;

    public ControlBody_UploadToServer() {
        super();
        mControlType = "UPLOAD_TO_SERVER";
        mSender = new DefaultMessageSender();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void putValue(JSONObject json) throws JSONException {
        json.put("cmd", "UPLOAD_TO_SERVER");
        if (mParams != null) {
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
