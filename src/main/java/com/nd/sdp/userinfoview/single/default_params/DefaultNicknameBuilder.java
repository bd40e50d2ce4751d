package com.nd.sdp.userinfoview.single.default_params;

/**
 * Builds a DefaultNickname. Pooled like the request builder.
 */
public final class DefaultNicknameBuilder {

    private static final Object sPoolSync = new Object();
    private static final int MAX_POOL_SIZE = 100;
    private static DefaultNicknameBuilder sPool;
    private static int sPoolSize = 0;

    private DefaultNicknameBuilder next;
    private String mNickname;

    private DefaultNicknameBuilder() {
    }

    public static DefaultNicknameBuilder obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                DefaultNicknameBuilder item = sPool;
                sPool = item.next;
                item.next = null;
                sPoolSize--;
                return item;
            }
        }
        return new DefaultNicknameBuilder();
    }

    public void recycle() {
        mNickname = null;
        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    public DefaultNicknameBuilder setNickname(String nickname) {
        mNickname = nickname;
        return this;
    }

    public DefaultNickname build() {
        DefaultNickname nickname = DefaultNickname.obtain();
        nickname.mNickname = mNickname;
        return nickname;
    }
}
