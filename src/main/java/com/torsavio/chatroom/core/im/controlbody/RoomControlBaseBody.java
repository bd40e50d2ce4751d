/*
 * Base class for live-room control messages, serialized as livecmd/json. Like ControlBaseBody,
 * putValue combines getHeader, getMessage and getCmd. Here the header also gains fixed seqno and
 * device-type fields. Both nodes are extended from string maps that each subclass must supply
 * through getHeadSupplementMap and getMessageMap.
 */
package com.torsavio.chatroom.core.im.controlbody;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RoomControlBaseBody extends ControlBody {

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
            jsonObject.put("seqno", 1);
            jsonObject.put("from_seqno", seqno++);
            jsonObject.put("timestamp", System.currentTimeMillis());
            jsonObject.put("msg_type", msgType);
            jsonObject.put("from_devicetype", 1);//1 代表android
            // Supplement entries are copied after the fixed fields, so a map key such as "seqno"
            // would overwrite the fixed value.
            HashMap<String, String> headSupplementMap = getHeadSupplementMap();
            // A null or empty map leaves the header with only the fixed fields.
            if (headSupplementMap != null && headSupplementMap.size() > 0) {
                for (Map.Entry<String, String> entry : headSupplementMap.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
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
        JSONObject object = new JSONObject();
        try {
            HashMap<String, String> messageMap = getMessageMap();
            // Each map entry becomes a string-valued field of the message. A null or empty map
            // gives an empty message object.
            if (messageMap != null && messageMap.size() > 0) {
                for (Map.Entry<String, String> entry : messageMap.entrySet()) {
                    object.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public RoomControlBaseBody() {
        this.mIsNeedFeedback = true;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void putValue(JSONObject jsonObject) throws JSONException {
        JSONObject header = getHeader();
        JSONObject message = getMessage();
        String cmd = getCmd();

        jsonObject.put("header", header);
        jsonObject.put("message", message);
        jsonObject.put("cmd", cmd);
    }

    protected abstract String getCmd();

    /**
     * 补充head节点的map
     */
    abstract HashMap<String, String> getHeadSupplementMap();

    /**
     * 补充message节点的map
     */
    abstract HashMap<String, String> getMessageMap();
}
