package com.nd.module_im.search_v2.pojo;

import com.nd.module_im.search_v2.utils.MatchTypes;

/**
 * A person found by the IM search: the user's uid, the conversation with him (if any), the name to
 * show and his organisation, from the contact matcher's builder.
 */
public class ContactResult extends SearchResult {

    private final String mUid;
    private final String mConversationId;
    private final String mNickname;
    private final String mOrgCode;
    private final String mNodeName;

    private ContactResult(ContactResultBuilder builder) {
        super(builder.mMatchTypes);
        mUid = builder.mUid;
        mConversationId = builder.mConversationId;
        mNickname = builder.mNickname;
        mOrgCode = builder.mOrgCode;
        mNodeName = builder.mNodeName;
    }

    public String getUid() {
        return mUid;
    }

    @Override
    public String getKey() {
        return getUid();
    }

    public String getNickname() {
        return mNickname;
    }

    public static class ContactResultBuilder {
        private final String mUid;
        private String mConversationId;
        private String mNickname;
        private String mOrgCode;
        private String mNodeName;
        private MatchTypes mMatchTypes;

        public ContactResultBuilder(String uid) {
            mUid = uid;
        }

        public ContactResultBuilder setConversationId(String conversationId) {
            mConversationId = conversationId;
            return this;
        }

        public ContactResultBuilder setNickname(String nickname) {
            mNickname = nickname;
            return this;
        }

        public ContactResultBuilder setOrgCode(String orgCode) {
            mOrgCode = orgCode;
            return this;
        }

        public ContactResultBuilder setNodeName(String nodeName) {
            mNodeName = nodeName;
            return this;
        }

        public ContactResultBuilder setMatchTypes(MatchTypes matchTypes) {
            mMatchTypes = matchTypes;
            return this;
        }

        public ContactResult build() {
            return new ContactResult(this);
        }
    }
}
