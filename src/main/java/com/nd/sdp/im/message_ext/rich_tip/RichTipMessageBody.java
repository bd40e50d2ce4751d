package com.nd.sdp.im.message_ext.rich_tip;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.body.impl.BaseBody;

/**
 * A rich tip: a centred notice line in a chat whose content is a small markup ("rich-tip/xml"),
 * see RichTipMarkup. Example (the friend module's "not friends yet" tip):
 * {@code <div style="background-color:-657931"><span style="color:-6710887">You are not friends
 * yet.</span><a style="color:-1554372" href="event://im_event_operate_friend_request?operate=1&uid=5">Add
 * friend</a></div>} — colors are ARGB ints written in decimal.
 */
@Keep
public class RichTipMessageBody extends BaseBody {

    public static final String CONTENT_TYPE = "rich-tip/xml";

    public RichTipMessageBody() {
        super();
        mContentType = CONTENT_TYPE;
    }
}
