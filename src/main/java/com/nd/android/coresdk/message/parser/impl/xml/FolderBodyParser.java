/*
 * Decodes "folder/xml" content into a FolderBody through the shared XML decoding of its parent
 * parser.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FolderBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FolderBodyParser extends BaseXmlBodyParser<FolderBody> {

    public FolderBodyParser() {
        super("folder/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
