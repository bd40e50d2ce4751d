/*
 * Wraps a body supplied by the caller exactly as given. Sending options and build() come from
 * BaseMessageBuilder, and a null body makes build return null.
 */
package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CustomMessageBuilder extends BaseMessageBuilder {
    public CustomMessageBuilder(IMessageBody body) {
        super();
        mBody = body;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
