/*
 * Handles "event" content by storing the raw text in a DispatchMessageBody through the reflective
 * path of its parent.
 */
package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.DispatchMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DispatchEventBodyParser extends BaseTextBodyParser<DispatchMessageBody> {

    public DispatchEventBodyParser() {
        super("event");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
