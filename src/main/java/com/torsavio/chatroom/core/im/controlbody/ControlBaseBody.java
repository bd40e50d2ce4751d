/*
 * Base class for connection control messages, serialized as livecmd/json. putValue assembles a
 * JSON object from getHeader, getMessage and the subclass's getCmd. Subclasses override getMessage
 * or putValue to fill the message node. Every instance is marked as needing feedback.
 */
package com.torsavio.chatroom.core.im.controlbody;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ControlBaseBody extends ControlBody {

    protected static final String CTL_JSON = "livecmd/json";

    //请求的序列号，会自增
    private static int seqno = 0;

    protected String msgType;

    /**
     * 获取头部信息,包含请求的序列号，时间戳等信息
     */
    protected JSONObject getHeader() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", 1);
            jsonObject.put("from_seqno", seqno++);
            jsonObject.put("timestamp", System.currentTimeMillis());
            // While msgType is null, the key is left out, because org.json drops a key that is put
            // with null.
            jsonObject.put("msg_type", msgType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String getContentType() {
        return CTL_JSON;
    }


    /**
     * 获取具体信息，如主播id，观众id等
     */
    protected JSONObject getMessage() {
        return new JSONObject();
    }

    public ControlBaseBody() {
        this.mIsNeedFeedback = true;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void putValue(JSONObject jsonObject) throws JSONException {
        // Each call builds a fresh header, so every serialization takes the next sequence number
        // and a new timestamp.
        JSONObject header = getHeader();
        JSONObject message = getMessage();
        String cmd = getCmd();

        jsonObject.put("header", header);
        jsonObject.put("message", message);
        jsonObject.put("cmd", cmd);
    }

    protected abstract String getCmd();

}
