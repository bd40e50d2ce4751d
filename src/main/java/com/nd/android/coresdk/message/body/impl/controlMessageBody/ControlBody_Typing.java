/*
 * Typing-indicator control message that keeps all the ControlBody defaults: not saved, no receipt
 * and not shown. It also implements INoNeedCache, and it encodes to {"cmd":"TYPING"}.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import com.nd.android.coresdk.message.interfaces.INoNeedCache;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制类消息之输入的提示
 */
public class ControlBody_Typing extends ControlBody implements INoNeedCache{

    private static final long serialVersionUID = 362842388680558540L;

    public ControlBody_Typing() {
        super();
        this.mControlType = TYPING;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Writes only the command. The body carries no other data.
     */
    @Override
    public void putValue(JSONObject jsonObject) throws JSONException {
        jsonObject.put("cmd",TYPING);
    }
}
