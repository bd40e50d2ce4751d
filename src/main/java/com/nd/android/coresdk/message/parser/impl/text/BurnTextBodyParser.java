/*
 * Handles "text-burn/plain" content by wrapping the raw text in a TextMessageBody, using the
 * reflective path of its parent.
 */
package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.TextMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class BurnTextBodyParser extends BaseTextBodyParser<TextMessageBody> {

    public BurnTextBodyParser() {
        super("text-burn/plain");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
