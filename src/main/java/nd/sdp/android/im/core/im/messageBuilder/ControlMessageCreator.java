/*
 * Builds a control message whose type comes from a ControlType, optionally with a string parameter
 * map, and wraps the built message in ControlMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.ControlMessageImpl;
import nd.sdp.android.im.sdk.im.enumConst.ControlType;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ControlMessageCreator extends AbstractMessageCreator {

    public ControlMessageCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IMessageCreator fromType(ControlType type) {
        // The builder receives the type's string form from getString(), so a null type throws
        // NullPointerException here.
        mMessageBuilder = MessageBuilder.control().fromType(type.getString());
        return this;
    }

    public IMessageCreator fromTypeWithParam(ControlType type, Map<String, String> param) {
        // Works like fromType, with the map attached to the builder through withParam.
        mMessageBuilder = MessageBuilder.control().fromType(type.getString()).withParam(param);
        return this;
    }

    @Override
    public ISDPMessage create() {

        IMMessage im = createIMMessage();
        ControlMessageImpl controlMessage = new ControlMessageImpl<>(im);
        return controlMessage;
    }
}
