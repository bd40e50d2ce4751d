/*
 * Decodes "smiley/xml" content into a SmileyMessageBody through the shared XML decoding of its
 * parent.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.SmileyMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SmileyBodyParser extends BaseXmlBodyParser<SmileyMessageBody> {

    public SmileyBodyParser() {
        super("smiley/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
