/*
 * Decodes "box/xml" content into a BoxMessageBody through the shared XML decoding of its parent.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.BoxMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class BoxBodyParser extends BaseXmlBodyParser<BoxMessageBody> {

    public BoxBodyParser() {
        super("box/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
