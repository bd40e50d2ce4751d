/*
 * Handles "text/plain" content by wrapping the raw text in a TextMessageBody through the
 * reflective path of its parent.
 */
package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.TextMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TextBodyParser extends BaseTextBodyParser<TextMessageBody> {

    public TextBodyParser() {
        super("text/plain");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
