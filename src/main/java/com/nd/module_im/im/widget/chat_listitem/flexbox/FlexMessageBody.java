/*
 * Message body whose content type is set to "flexbox/json", the string the parser, content
 * supplier and view creator also use to match flexbox messages.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public class FlexMessageBody extends BaseBody {

    public FlexMessageBody() {
        super();
        mContentType = "flexbox/json";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
