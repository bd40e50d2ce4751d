/*
 * Handles "ntf/json" content by storing the raw text, unparsed, in a SystemMessageBody created by
 * its parent.
 */
package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.systemMessageBody.SystemMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SystemBodyParser extends BaseTextBodyParser<SystemMessageBody> {

    public SystemBodyParser() {
        super("ntf/json");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
