/*
 * Decodes "rich/xml" content into a RichMessageBody with XmlParser, replacing the reflective
 * creation path of its parent.
 */
package com.nd.android.coresdk.message.parser.impl.text;

import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.RichMessageBody;
import com.nd.sdp.im.common.utils.xmlUtils.XmlParser;
import com.nd.sdp.imapp.fix.ImAppFix;

public class RichBodyParser extends BaseTextBodyParser<RichMessageBody> {

    public RichBodyParser() {
        super("rich/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public RichMessageBody parseBody(String content) {
        if (TextUtils.isEmpty(content))
            return null;
        RichMessageBody body = XmlParser.decode(RichMessageBody.class, content);
        // When decoding yields null, an empty RichMessageBody is used instead, so any non-empty
        // content produces a body carrying the raw content.
        if (body == null)
            body = new RichMessageBody();
        body.setContent(content);
        body.setContentType(mContentType);
        return body;
    }
}
