/*
 * Relays a received phone-call message to event listeners. The message content is sent unchanged
 * as the "msg" parameter of a "receive_tel_message" event, and the message takes no other local
 * action.
 */
package com.nd.android.coresdk.message.body.impl.cnfMessageBody;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * 電話消息：java向js发送事件
 */
public class TelMessageBody extends BaseCNFBody {

    public TelMessageBody() {
        super();
        mContentType = "tel/json";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Sends mContent as it stands, without parsing. Always returns FINISH.
     */
    @Override
    public ProcessorResult processBusiness(@NonNull final IMMessage message) {
        Map<String, String> param = new HashMap<>();
        param.put("msg", mContent);
        EventProxy.sendEvent(IMSDKGlobalVariable.getContext(), "receive_tel_message", param);
        return ProcessorResult.FINISH;
    }
}
