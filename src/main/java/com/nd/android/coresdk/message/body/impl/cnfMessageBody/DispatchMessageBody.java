/*
 * Turns a received event-dispatch message into an app event. setData stores the event name,
 * content and header. processBusiness then sends the content and the header, under the keys
 * "content" and "header", through EventProxy under that event name. It logs the same three values
 * and can also show them in a toast.
 */
package com.nd.android.coresdk.message.body.impl.cnfMessageBody;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * 分发消息
 */
public class DispatchMessageBody extends BaseCNFBody {

    @Transient
    private String header;

    @Transient
    private String eventName;

    public DispatchMessageBody() {
        super();
        this.mContentType = "event";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Must be called before processBusiness, or the event name, content and header are sent as
     * null.
     */
    public void setData(String eventName,String content,String header){
        this.eventName = eventName;
        this.mContent = content;
        this.header = header;
    }
    /**
     * Always returns FINISH. The incoming message argument is not read, because all the data comes
     * from the fields that setData filled.
     */
    @Override
    public ProcessorResult processBusiness(@NonNull final IMMessage message) {
        Map<String, String> param = new HashMap<>();
        param.put("content", mContent);
        param.put("header", header);
        String debugMsg = "event:" + eventName + ", content:" + mContent + ", header:" + header;
        IMLogger.i("DispatchMessageBody", "processBusiness " + debugMsg);
        EventProxy.sendEvent(IMSDKGlobalVariable.getContext(), eventName, param);
        // The toast is shown only when the global event-dispatch toast switch is on. It uses the
        // global context and the same text as the log line.
        if (IMSDKGlobalVariable.getEventDispatchToast()) {
            Toast.makeText(IMSDKGlobalVariable.getContext(), "received eventdispatch message:[" + debugMsg + "]", Toast.LENGTH_LONG).show();
        }
        return ProcessorResult.FINISH;
    }
}
