package com.nd.android.weiboui;

/**
 * The choices of a received comment's popup in the message box.
 */
public interface ReplyActionListener {

    /** Opens the comment that the comment replies to, with its replies. */
    void onSeeReplyDetail();

    /** Opens the microblog the comment belongs to. */
    void onSeeOriginMicro();

    /** Writes a reply to the comment. */
    void onReply();
}
