package com.nd.module_im.common.helper;

import android.text.TextUtils;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A message's file on disk (an audio message's sound, ...): the message's local id and the path.
 * Two keys are equal when both match.
 */
public class MessageFileKey {

    private final String mLocalMsgId;
    private final String mPath;
    private ISDPMessage mMessage;

    public MessageFileKey(String localMsgId, String path) {
        mLocalMsgId = localMsgId;
        mPath = path;
    }

    public String getLocalMsgId() {
        return mLocalMsgId;
    }

    public String getPath() {
        return mPath;
    }

    public ISDPMessage getMessage() {
        return mMessage;
    }

    public void setMessage(ISDPMessage message) {
        mMessage = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageFileKey)) {
            return false;
        }
        MessageFileKey other = (MessageFileKey) o;
        return TextUtils.equals(mLocalMsgId, other.mLocalMsgId) && TextUtils.equals(mPath, other.mPath);
    }

    @Override
    public int hashCode() {
        return (mLocalMsgId == null ? 0 : mLocalMsgId.hashCode()) * 31 + (mPath == null ? 0 : mPath.hashCode());
    }
}
