package com.nd.android.coresdk.business.convMsgComplete;

import android.support.annotation.Keep;

/**
 * Message completion whose results come in time order (older first, by the seconds part of the
 * message time, then by message id) rather than by message id alone; the conversation asks for
 * this business when it needs time-ordered completion.
 */
@Keep
public interface IConvMsgComplete2 extends IConvMsgComplete {
}
