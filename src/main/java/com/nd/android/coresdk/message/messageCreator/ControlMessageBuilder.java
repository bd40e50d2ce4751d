/*
 * First step of building a control message. fromType picks a body for the type from the shared
 * ControlBodyFactory. It then hands that body to a new ControlMessageWithParamBuilder, which
 * carries the rest of the chain.
 */
package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBodyFactory;
import com.nd.android.coresdk.message.messageCreator.interfaces.IControlMessageBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ControlMessageBuilder extends BaseMessageBuilder implements IControlMessageBuilder {
    public ControlMessageBuilder() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ControlMessageWithParamBuilder fromType(String type) {
        // A null type records the exception only on this builder. The returned builder receives a
        // null mBody, so its build() returns null.
        if (type == null) {
            mException = new IMCoreException("control type not assigned");
        } else {
            mBody = Instance.get(ControlBodyFactory.class).getBody(type);
        }
        return new ControlMessageWithParamBuilder(mBody);
    }
}
