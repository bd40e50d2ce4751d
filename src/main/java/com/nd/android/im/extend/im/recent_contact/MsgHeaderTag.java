/*
 * Holds a header tag for the last message together with a message id, either as fixed text or as
 * an observable of text. Each constructor leaves the other form null.
 */
package com.nd.android.im.extend.im.recent_contact;

import rx.Observable;

/**
 * description：会话头tag实体<br/>
 */
public class MsgHeaderTag
{
    public CharSequence getTag()
    {
        return mTag;
    }

    private CharSequence mTag;

    public long getMsgId()
    {
        return mMsgId;
    }

    public MsgHeaderTag(CharSequence tag, long msgId)
    {
        this.mTag = tag;
        this.mMsgId = msgId;
    }

    public MsgHeaderTag(Observable<CharSequence> pTagObs, long msgId) {
        mMsgId = msgId;
        mTagObs = pTagObs;
    }

    private Observable<CharSequence> mTagObs;

    private long mMsgId;

    /**
     * The second argument is stored as the message id.
     */
    public static MsgHeaderTag newInstance(CharSequence tag, long time)
    {
        return new MsgHeaderTag(tag, time);
    }

    public Observable<CharSequence> getTagObs() {
        return mTagObs;
    }
}
