/*
 * Decodes "audio-burn/xml" content into the same AudioBody type used by the regular audio parser.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AudioBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class BurnAudioBodyParser extends BaseXmlBodyParser<AudioBody> {

    public BurnAudioBodyParser() {
        super("audio-burn/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
