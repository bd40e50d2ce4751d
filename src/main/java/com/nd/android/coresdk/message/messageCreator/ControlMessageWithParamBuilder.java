/*
 * Second step of building a control message. It holds the body chosen by ControlMessageBuilder and
 * lets callers attach a string parameter map. Its build adds routing headers when the body uploads
 * to the server.
 */
package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_UploadToServer;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

public class ControlMessageWithParamBuilder extends BaseMessageBuilder {

    ControlMessageWithParamBuilder(IMessageBody body) {
        super();
        mBody = body;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IMessageBuilder withParam(Map<String, String> param) {
        // With no body, for example after a null type, the parameters are ignored.
        if (mBody != null) {
            ((ControlBody) mBody).setParam(param);
        }
        return this;
    }

    @Override
    public IMessage build() {
        IMMessage retMsg = (IMMessage) super.build();

        // Upload-to-server bodies are addressed to the current uri from IMSDKGlobalVariable and
        // marked with Support-Platform "pc".
        if (mBody instanceof ControlBody_UploadToServer) {
            retMsg.addHeader("Content-Receivers",
                    IMSDKGlobalVariable.getCurrentUri());
            retMsg.addHeader("Support-Platform", "pc");
        }

        return retMsg;
    }
}
