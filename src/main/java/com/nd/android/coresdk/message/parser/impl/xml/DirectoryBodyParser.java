/*
 * Decodes "directory/xml" content into a DirectoryMessageBody through the shared XML decoding path
 * of its parent.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.DirectoryMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DirectoryBodyParser extends BaseXmlBodyParser<DirectoryMessageBody> {

    public DirectoryBodyParser() {
        super("directory/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
