package com.nd.module_im.search_v2.pojo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.search_v2.utils.MatchTypes;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;

/**
 * A person found by the IM search: the user's uid, the conversation with him (if any), the name to
 * show and his organisation, from the contact matcher's builder.
 */
public class ContactResult extends SearchResult {

    private final String mUid;
    private final String mConversationId;
    private String mNickname;
    private String mOrgCode;
    private String mNodeName;
    private String mOrgName;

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

    /** A person of the organisation tree (a friend or one the organisation's search found). */
    public static ContactResult fromUser(IUser user, String nickname, MatchTypes matchTypes) {
        return new ContactResultBuilder(String.valueOf(user.getUid()))
                .setNickname(nickname)
                .setOrgCode(user.getOrgCode())
                .setMatchTypes(matchTypes)
                .build();
    }

    /** A person known only by his uid (one already chosen), a complete match. */
    public static ContactResult fromUid(long uid) {
        return new ContactResultBuilder(String.valueOf(uid)).setMatchTypes(MatchTypes.COMPLETELY).build();
    }

    public void appendNickname(String nickname) {
        mNickname = nickname;
    }

    public void appendNodeName(String nodeName) {
        mNodeName = nodeName;
    }

    public void appendOrgCode(String orgCode) {
        mOrgCode = orgCode;
    }

    public void appendOrgName(String orgName) {
        mOrgName = orgName;
    }

    @Override
    protected Object getAvatarEntity() {
        return MessageEntity.PERSON;
    }

    /** The name found with the person, else his friend (remark) name as it loads. */
    @Override
    public Observable<CharSequence> getMainTitleObservable(Context context) {
        if (!TextUtils.isEmpty(mNickname)) {
            return Observable.just((CharSequence) mNickname);
        }
        return FriendNameUtils.getName(false, mUid);
    }

    /** His organisation: the department's name, else the organisation's, else its code. */
    @Override
    public void setSubTitle(TextView textView) {
        String sub = !TextUtils.isEmpty(mNodeName) ? mNodeName : !TextUtils.isEmpty(mOrgName) ? mOrgName : mOrgCode;
        if (TextUtils.isEmpty(sub)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(sub);
        }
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
