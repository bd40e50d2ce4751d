/*
 * Builds the message body for the local tip shown after a send fails because the other party is
 * not a friend. getContent returns a "rich-tip/xml" HTML fragment: a failure text followed by an
 * add-friend link that points at the URL given to the constructor. The colors and strings are read
 * from the app resources again on every call.
 */
package com.nd.im.friend.ui.activity;

import android.content.Context;

import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 未加该好友不能聊天tip消息体
 */
public class AddFriendTipBody extends BaseBody {
    /**
     * Link target written into the anchor's href. It is inserted as given, with no escaping, so a
     * URL containing a double quote would break the markup.
     */
    private String addFriendUrl;

    /**
     * @param url 加好友url
     */
    public AddFriendTipBody(String url) {
        this.addFriendUrl = url;
        // 保留对 ImAppFix 的类引用
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getContentType() {
        // Content type that marks the body as rich tip markup rather than plain text.
        return "rich-tip/xml";
    }

    @Override
    public String getContent() {

        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();

        int bgColor = context.getResources().getColor(R.color.im_friend_unchat_tip_bg_color);
        int textColor = context.getResources().getColor(R.color.im_friend_unchat_text_color);
        int redColor = context.getResources().getColor(R.color.im_friend_unchat_add_friend_color);
        String faildTip = context.getString(R.string.im_friend_send_faild_tip);
        String sendTip = context.getString(R.string.im_friend_add_tip2);

        // The color ints from getColor are concatenated as signed decimal numbers, not hex
        // strings. The result is stored in the inherited mContent field as well as returned.
        mContent = "<div style=\"background-color:" + bgColor
                + "\"><span>&nbsp;</span><span style=\"color:" + textColor + "\">"
                + faildTip
                + "</span><span>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</span>"
                + "<a style=\"color:" + redColor + "\" href=\""
                + addFriendUrl
                + "\">" + sendTip + "</a>"
                + "<span>&nbsp;</span></div>";

        return mContent;
    }
}
