/*
 * Screen-shake control message. Unlike most control bodies, it is saved, needs a receipt, is shown
 * in the conversation and is sent with DefaultMessageSender. It encodes to {"cmd":"SHAKE_WINDOW"}.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import com.nd.android.coresdk.message.messageSender.impl.DefaultMessageSender;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制类消息体之"抖屏"
 *
 */
public class ControlBody_Shaking extends ControlBody {

    private static final long serialVersionUID = -6621083146787297049L;


    /**
     * These assignments run after the ControlBody constructor and replace all four of its
     * defaults.
     */
    public ControlBody_Shaking() {
        super();
        mIsNeedSaveDb = true;
        this.mIsNeedFeedback = true;
        this.mIsNeedShowInConversation = true;
        this.mControlType = SHAKING;
        this.mSender = new DefaultMessageSender();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void putValue(JSONObject jsonObject) throws JSONException {
        jsonObject.put("cmd",SHAKING);
    }
}
