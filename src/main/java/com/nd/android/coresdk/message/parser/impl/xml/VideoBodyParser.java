/*
 * Decodes "video/xml" content like the other XML parsers, but rejects any body that lacks its
 * image or video part.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.VideoMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class VideoBodyParser extends BaseXmlBodyParser<VideoMessageBody> {

    public VideoBodyParser() {
        super("video/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Package-private so that a subclass in this package can reuse the same validation under
     * another content type.
     */
    VideoBodyParser(String contentType) {
        super(contentType);
    }

    @Override
    public VideoMessageBody parseBody(String content) {
        VideoMessageBody body = super.parseBody(content);

        // Treating a partly filled body as null gives callers the same result as for content that
        // failed to decode.
        if (body == null || body.getImageBody() == null || body.getVideoBody() == null) {
            return null;
        }

        return body;
    }
}
