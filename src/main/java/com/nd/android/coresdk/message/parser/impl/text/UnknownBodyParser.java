/*
 * Handles the "unknown" content type by storing the raw text in an UnknownMessageBody created by
 * its parent.
 */
package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.UnknownMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UnknownBodyParser extends BaseTextBodyParser<UnknownMessageBody> {

    public UnknownBodyParser() {
        super("unknown");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
