/*
 * Decodes "file/xml" content into a FileBody through the shared XML decoding of its parent parser.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FileBodyParser extends BaseXmlBodyParser<FileBody> {

    public FileBodyParser() {
        super("file/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
