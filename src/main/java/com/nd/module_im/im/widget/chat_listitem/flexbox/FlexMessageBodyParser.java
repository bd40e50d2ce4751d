/*
 * Registers, as an IBodyParser service, a text body parser for "flexbox/json" content that yields
 * FlexMessageBody; no method is overridden, so all parsing comes from BaseTextBodyParser.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.parser.impl.text.BaseTextBodyParser;
import com.nd.android.coresdk.message.parser.interfaces.IBodyParser;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(IBodyParser.class)
public class FlexMessageBodyParser extends BaseTextBodyParser<FlexMessageBody> {

    public FlexMessageBodyParser() {
        super("flexbox/json");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
