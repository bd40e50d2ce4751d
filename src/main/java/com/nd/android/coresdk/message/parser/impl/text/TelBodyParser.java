/*
 * Handles "tel/json" content by storing the raw text in a TelMessageBody through the reflective
 * path of its parent.
 */
package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.TelMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TelBodyParser extends BaseTextBodyParser<TelMessageBody> {

    public TelBodyParser() {
        super("tel/json");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
