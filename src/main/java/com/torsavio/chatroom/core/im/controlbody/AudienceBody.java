/*
 * Builds the control message reporting whether a connection request was accepted or refused. It
 * reuses ControlBaseBody's header and cmd but replaces the message node with its own type, result
 * and reason fields.
 */
package com.torsavio.chatroom.core.im.controlbody;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：连线申请被处理的cmd
 * 用户是否同意或拒绝的结果
 */
public class AudienceBody extends ControlBaseBody {

    private static final String CMD = "LIVE_CONNECT_RESULT";
    private int type;
    private boolean accept;
    private String reason;

    public AudienceBody() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AudienceBody(int type, boolean accept, String reason) {
        this();
        this.type = type;
        this.accept = accept;
        this.reason = reason;
    }

    @Override
    protected String getCmd() {
        return CMD;
    }

    @Override
    protected void putValue(JSONObject jsonObject) throws JSONException {
        // The base call writes an empty "message" node first, so the put below must come after it
        // to replace that node.
        super.putValue(jsonObject);
        JSONObject messageObject = new JSONObject();
        messageObject.put("type", type);
        if (accept) {//申请通过
            messageObject.put("result", "accept");
        } else {//申请被拒绝
            messageObject.put("result", "refuse");
            // The reason is sent only on refusal. A null reason leaves the key out, because
            // org.json removes a key that is put with null.
            messageObject.put("reason", reason);
        }
        jsonObject.put("message", messageObject);
    }

}
