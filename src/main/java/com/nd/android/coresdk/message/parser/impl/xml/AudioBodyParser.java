/*
 * Decodes "audio/xml" content into an AudioBody through the shared XML decoding of its parent
 * parser.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AudioBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AudioBodyParser extends BaseXmlBodyParser<AudioBody> {

    public AudioBodyParser() {
        super("audio/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
