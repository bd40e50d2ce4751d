/*
 * Passes a received document-sync message on to listeners as an event. The full raw message text
 * is sent under "msg" with the fixed event name in EVENT_NAME. The body's own content is not used.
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
 * 同步消息，收到后将原始消息以事件形式转发
 */
public class SyncMessageBody extends BaseCNFBody {

    /**
     * Public so that listeners can subscribe to this event by the same name.
     */
    public static final String EVENT_NAME = "receive_customIMMessage";

    public SyncMessageBody() {
        super();
        mContentType = "docsync/json";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Reads the raw text from the incoming message, not from mContent, so listeners get the whole
     * message and not just its body. Always returns FINISH.
     */
    @Override
    public ProcessorResult processBusiness(@NonNull final IMMessage message) {
        Map<String, String> param = new HashMap<>();
        param.put("msg", message.getRawMessage());
        EventProxy.sendEvent(IMSDKGlobalVariable.getContext(), EVENT_NAME, param);
        return ProcessorResult.FINISH;
    }
}
