/*
 * Holds a group's details as Jackson reads them from JSON, using the FIELD_ constants as keys. The
 * annotations let Jackson set the private fields directly, and getters expose them read-only.
 * Unknown keys are ignored, and absent keys leave Java defaults of 0 or null.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupDetail {
    public static final String FIELD_GROUP_ID = "gid";
    public static final String FIELD_GROUP_NAME = "gname";
    public static final String FIELD_OWNER_URI = "owner_uri";
    public static final String FIELD_MEMBER_COUNT = "member_num";
    public static final String FIELD_GROUP_NO = "gno";
    public static final String FIELD_CONVERSATION_ID = "convid";
    public static final String FIELD_INTRODUCTION = "introduction";
    public static final String FIELD_CREATE_TIME = "create_time";
    public static final String FIELD_SEQUENCER = "simple_sequencer";
    public static final String FIELD_FULL_SEQUENCER = "full_sequencer";
    public static final String FIELD_INVITE_POLICY = "invite_policy";
    public static final String FIELD_MESSAGE_POLICY = "msg_policy";
    public static final String FIELD_REQUEST_POLICY = "request_policy";
    public static final String FIELD_TAG = "tag";
    public static final String FIELD_NOTICE = "notice";
    public static final String FIELD_MESSAGE_CONFIG = "message_config";
    public static final String FIELD_GRADE_ID = "grade_id";

    //INVITE_POLICY 1可以邀请，0不可邀请
    public static final int INVITE_POLICY_ALL = 1;
    public static final int INVITE_POLICY_ONLY_OWNER = 0;

    /**
     * Values of the join-request policy. requestPolicy is held as a String, so it must be parsed
     * before it is compared with these ints.
     */
    public static final int REQUEST_POLICY_AGREE = 1;
    public static final int REQUEST_POLICY_REJECT = 3;
    public static final int REQUEST_POLICY_MANUAL = 2;

    /**
     * Jackson fills this private field from "gid" through the annotation, since the class has no
     * setters.
     */
    @JsonProperty(FIELD_GROUP_ID)
    private long groupId;
    @JsonProperty(FIELD_GROUP_NAME)
    private String groupName;
    /**
     * The owner uri arrives as a number, not a string.
     */
    @JsonProperty(FIELD_OWNER_URI)
    private long ownerUri;
    @JsonProperty(FIELD_MEMBER_COUNT)
    private int memberCount;
    @JsonProperty(FIELD_GROUP_NO)
    private long groupNumber;
    @JsonProperty(FIELD_CONVERSATION_ID)
    private String conversationId;
    @JsonProperty(FIELD_INTRODUCTION)
    private String introduction;
    /**
     * Kept as the raw string sent in JSON; no date parsing is done here.
     */
    @JsonProperty(FIELD_CREATE_TIME)
    private String createTime;
    //普通序列群为空，高级序列群可用
    @JsonProperty(FIELD_SEQUENCER)
    private String sequencer;
    //全序列, 用于区分高级群消息
    @JsonProperty(FIELD_FULL_SEQUENCER)
    private String fullSequencer;
    //1可以邀请, 0 只能群主邀请，邀请策略
    @JsonProperty(FIELD_INVITE_POLICY)
    private String invitePolicy;
    //加群策略 1自动允许，2手动允许，3拒绝
    @JsonProperty(FIELD_REQUEST_POLICY)
    private String requestPolicy;
    @JsonProperty(FIELD_TAG)
    private int tag;
    @JsonProperty(FIELD_NOTICE)
    private String notice;
    //收发消息策略
    @JsonProperty(FIELD_MESSAGE_POLICY)
    private int mMsgPolicy;
    //部落主等级id
    @JsonProperty(FIELD_GRADE_ID)
    private int mLevelID = 0;

    public GroupDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupDetail groupInfo = (GroupDetail) o;

        // Only these fields are compared; sequencer, policies, tag and notice are ignored. Null
        // strings compare equal only to null.
        return ownerUri == groupInfo.ownerUri &&
                eq(createTime, groupInfo.createTime) && groupId == groupInfo.groupId
                && groupNumber == groupInfo.groupNumber &&
                eq(conversationId, groupInfo.conversationId) &&
                memberCount == groupInfo.memberCount &&
                eq(groupName, groupInfo.groupName) &&
                eq(introduction, groupInfo.introduction) &&
                mLevelID == groupInfo.mLevelID;
    }

    /**
     * Used by equals for every String field it compares.
     */
    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Built from the same fields that equals() compares.
        int result = (int) (ownerUri ^ (ownerUri >>> 32));
        // A null string adds 0, which keeps two details with null in the same field equal in hash
        // as well as in equals.
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        // Each long is folded to an int by XOR of its high and low halves. For groupId
        // 0x100000002, 0x100000002 ^ 1 keeps 3 in its low 32 bits, so 3 is mixed in.
        result = 31 * result + (int) (groupId ^ (groupId >>> 32));
        result = 31 * result + (int) (groupNumber ^ (groupNumber >>> 32));
        result = 31 * result + (conversationId != null ? conversationId.hashCode() : 0);
        result = 31 * result + memberCount;
        result = 31 * result + (groupName != null ? groupName.hashCode() : 0);
        result = 31 * result + (introduction != null ? introduction.hashCode() : 0);
        result = 31 * result + mLevelID;
        return result;
    }

    public long getGroupId() {
        return groupId;

    }

    public String getGroupName() {
        return groupName;
    }

    public long getOwnerUri() {
        return ownerUri;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getGroupNumber() {
        return groupNumber;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getSequencer() {
        return sequencer;
    }

    public String getFullSequencer() {
        return fullSequencer;
    }

    /**
     * Returned as the raw string. For example, "1" corresponds to INVITE_POLICY_ALL.
     */
    public String getInvitePolicy() {
        return invitePolicy;
    }

    public String getRequestPolicy() {
        return requestPolicy;
    }

    public int getTag() {
        return tag;
    }

    public String getNotice() {
        return notice;
    }

    public int getMsgPolicy() {
        return mMsgPolicy;
    }

    /**
     * Returns 0 when the JSON had no grade_id.
     */
    public int getLevelID() {
        return mLevelID;
    }
}
