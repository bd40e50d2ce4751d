/*
 * Parses "video-burnAfterRead/xml" with the same decoding and image-and-video checks as
 * VideoBodyParser.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BurnVideoBodyParser extends VideoBodyParser {
    public BurnVideoBodyParser() {
        super("video-burnAfterRead/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
