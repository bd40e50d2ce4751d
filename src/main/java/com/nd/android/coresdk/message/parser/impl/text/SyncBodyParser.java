/*
 * Handles "docsync/json" content by storing the raw text in a SyncMessageBody through the
 * reflective path of its parent.
 */
package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.SyncMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SyncBodyParser extends BaseTextBodyParser<SyncMessageBody> {

    public SyncBodyParser() {
        super("docsync/json");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
