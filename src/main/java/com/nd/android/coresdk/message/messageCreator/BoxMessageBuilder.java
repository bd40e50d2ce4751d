/*
 * The body is parsed at construction from the given string with the "box/xml" parser. All sending
 * options and build() come from BaseMessageBuilder.
 */
package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.message.parser.MessageBodyParserFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

class BoxMessageBuilder extends BaseMessageBuilder{
    BoxMessageBuilder(String src) {
        mBody = Instance.get(MessageBodyParserFactory.class).parse("box/xml", src);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
