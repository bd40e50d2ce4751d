/*
 * Decodes "img/xml" content into an ImageBody through the shared XML decoding of its parent
 * parser.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ImageBodyParser extends BaseXmlBodyParser<ImageBody> {

    public ImageBodyParser() {
        super("img/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
