/*
 * Decodes "associate/xml" content into an AssociateMessageBody through the shared XML decoding
 * path of its parent.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AssociateMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AssociateBodyParser extends BaseXmlBodyParser<AssociateMessageBody> {

    public AssociateBodyParser() {
        super("associate/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
