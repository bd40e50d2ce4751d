/*
 * Generic connection control body whose message carries the target user id and a numeric type
 * under a cmd given by the caller. AgreeConnectBody and DisagreeConnectBody build on it.
 */
package com.torsavio.chatroom.core.im.controlbody;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认申请消息体
 */
public class DefaultControlBasebody extends ControlBaseBody {

    private int type;
    private String uid;
    private String cmd;

    /**
     * This constructor leaves uid null and type 0. The message then holds only "type": 0, because
     * org.json drops a key that is put with null.
     */
    public DefaultControlBasebody(String cmd) {
        this.cmd = cmd;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public DefaultControlBasebody(String cmd, String uid, int type) {
        this.cmd = cmd;
        this.type = type;
        this.uid = uid;
    }

    @Override
    protected String getCmd() {
        return cmd;
    }

    @Override
    protected JSONObject getMessage() {
        JSONObject message = new JSONObject();
        try {
            message.put("user_id", uid);
            message.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }
}
