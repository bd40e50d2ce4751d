/*
 * Body of "ntf/json" system messages, whose content is JSON carrying a "cmd" field. getCommand and
 * getJSONObject parse the content lazily and keep the results. processBusiness asks
 * SysMsgProcessorFactory for a processor and runs it unless the message came from origin 3 or 5.
 * It returns CONTINUE only when the processor asks for the message to be stored.
 */
package com.nd.android.coresdk.message.body.impl.systemMessageBody;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息体
 */
public class SystemMessageBody extends BaseBody {

    private static final long serialVersionUID = 6531505285484762122L;
    /**
     * 不应该被序列化
     */
    private transient JSONObject jsonObject = null;
    /**
     * Cached command, filled by getCommand. Once it is non-empty, later changes to mContent are
     * not reflected.
     */
    private String command = "";

    public SystemMessageBody() {
        mContentType = "ntf/json";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public String getCommand() {
        // Only a non-empty command is cached, so content without "cmd" is parsed again on every
        // call, and invalid JSON yields "".
        if (!TextUtils.isEmpty(command)) {
            return command;
        }
        if (TextUtils.isEmpty(mContent)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(mContent);
            command = jsonObject.optString("cmd");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return command;
    }

    public JSONObject getJSONObject() {
        // Empty content returns null even if a parsed object was cached before. Otherwise the
        // first successful parse is reused, and after deserialization the transient field starts
        // null and is rebuilt here.
        if (TextUtils.isEmpty(mContent)) {
            return null;
        }
        if (jsonObject != null) {
            return jsonObject;
        }
        try {
            jsonObject = new JSONObject(mContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public ProcessorResult processBusiness(@NonNull IMMessage message) {
        try {
            ISysMsgProcessor processor = SysMsgProcessorFactory.getInstance().generateProcessor(message, this);
            if (processor == null) {
                return ProcessorResult.FINISH;
            }
            // For origins 3 and 5 the processor's work is skipped, but needStore is still asked
            // below, so such a message can still return CONTINUE.
            boolean isOfflineMsgs = message.getMessageOrigin() == 3 ||
                    message.getMessageOrigin() == 5;
            if (!isOfflineMsgs) {//离线消息不处理系统消息
                processor.procBusiness();
            }
            if (processor.needStore()) {
                return ProcessorResult.CONTINUE;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return ProcessorResult.FINISH;
    }
}
