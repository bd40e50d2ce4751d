/*
 * Decodes "img-burnAfterRead/xml" content into the same ImageBody type used by the regular image
 * parser.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class BurnImageBodyParser extends BaseXmlBodyParser<ImageBody> {

    public BurnImageBodyParser() {
        super("img-burnAfterRead/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
