package com.nd.im.friend.sdk.friend;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;

import java.io.Serializable;

/**
 * One friend relation of the logged-in user, as the friend service sends it and as stored in the
 * "friend" table. The relation flags are bits of "intimacy": 1 = friend, 2 = I specially follow
 * the user, 4 = the user specially follows me.
 */
@Table(name = Friend.TABLE_NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Friend implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "friend";
    public static final String COLUMN_USER_ID = "uri";
    public static final String COLUMN_TAG_ID = "tag_id";

    public static final int INTIMACY_FRIEND = 1;
    public static final int INTIMACY_FOLLOWED = 2;
    public static final int INTIMACY_BE_FOLLOWED = 4;

    @Id(column = COLUMN_USER_ID)
    @NoAutoIncrement
    @JsonProperty("uri")
    private String userId;

    @Column(column = COLUMN_TAG_ID)
    @JsonProperty("tag_id")
    private long friendGroupId;

    @Column(column = "remark_name")
    @JsonProperty("remark_name")
    private String remarkName;

    @Column(column = "full_sequencer")
    @JsonProperty("full_sequencer")
    private String fullSequencer;

    @Column(column = "simple_sequencer")
    @JsonProperty("simple_sequencer")
    private String simpleSequencer;

    @Column(column = "intimacy")
    @JsonProperty("intimacy")
    private int intimacy = INTIMACY_FRIEND;

    @Column(column = "add_time")
    @JsonProperty("add_time")
    private long addTime;

    @Column(column = "rev")
    @JsonProperty("rev")
    private long rev;

    @Column(column = "conv_id")
    @JsonProperty("conv_id")
    private String conversationId;

    /**
     * Sort key filled by the list screens from the user card; never stored or sent.
     */
    @Transient
    @JsonIgnore
    private String nameSimpleSequencer;

    public Friend() {
    }

    public Friend(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getFriendGroupId() {
        return friendGroupId;
    }

    public void setFriendGroupId(long friendGroupId) {
        this.friendGroupId = friendGroupId;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getFullSequencer() {
        return fullSequencer;
    }

    public void setFullSequencer(String fullSequencer) {
        this.fullSequencer = fullSequencer;
    }

    public String getSimpleSequencer() {
        return simpleSequencer;
    }

    public void setSimpleSequencer(String simpleSequencer) {
        this.simpleSequencer = simpleSequencer;
    }

    public String getNameSimpleSequencer() {
        return nameSimpleSequencer;
    }

    public void setNameSimpleSequencer(String nameSimpleSequencer) {
        this.nameSimpleSequencer = nameSimpleSequencer;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    @JsonIgnore
    public boolean isIntimacyFriend() {
        return (intimacy & INTIMACY_FRIEND) != 0;
    }

    @JsonIgnore
    public boolean isIntimacyFollowed() {
        return (intimacy & INTIMACY_FOLLOWED) != 0;
    }

    @JsonIgnore
    public boolean isIntimacyBeFollowed() {
        return (intimacy & INTIMACY_BE_FOLLOWED) != 0;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getRev() {
        return rev;
    }

    public void setRev(long rev) {
        this.rev = rev;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Friend)) {
            return false;
        }
        Friend other = (Friend) o;
        return userId == null ? other.userId == null : userId.equals(other.userId);
    }

    @Override
    public int hashCode() {
        return userId == null ? 0 : userId.hashCode();
    }

    @Override
    public String toString() {
        return "Friend{userId=" + userId + ", tag=" + friendGroupId + ", remark=" + remarkName
                + ", intimacy=" + intimacy + '}';
    }
}
