/*
 * Forwards a JSON module-event message to registered modules. The event name is read from the
 * "event_name" key of the content. The whole raw content, not just its "event_param" value, is
 * sent as the "event_param" parameter.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块事件消息，用以向注册模块发送事件通知
 * <br/>通用格式：{"event_name":xxx,"event_param":yyy}
 */

public class ModuleEventMessageBody extends BaseCNFBody {

    public ModuleEventMessageBody() {
        super();
        mContentType = "event/json";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null when the content cannot be parsed as a JSON object; the parse error is printed
     * and not thrown. If the JSON has no "event_name" key, optString returns "". For example,
     * {"event_name":"a","event_param":"b"} gives "a".
     */
    private String parseEventName() {
        String eventName = null;
        try {
            JSONObject jsonObject = new JSONObject(mContent);
            eventName = jsonObject.optString("event_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eventName;
    }

    /**
     * The event is sent with whatever parseEventName returned, including "" or null. The param map
     * always holds exactly one entry.
     */
    @Override
    public ProcessorResult processBusiness(@NonNull IMMessage message) {
        String eventName = parseEventName();
        Map<String, String> param = new HashMap<>();
        param.put("event_param", mContent);
        EventProxy.sendEvent(IMSDKGlobalVariable.getContext(), eventName, param);
        return ProcessorResult.FINISH;
    }
}
