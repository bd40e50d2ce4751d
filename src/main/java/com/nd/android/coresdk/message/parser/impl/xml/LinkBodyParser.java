/*
 * Decodes "link/xml" content into a LinkMessageBody through the shared XML decoding of its parent.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.LinkMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LinkBodyParser extends BaseXmlBodyParser<LinkMessageBody> {

    public LinkBodyParser() {
        super("link/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
