/*
 * Read-only details of an interest group, filled by Jackson from JSON keys given by the FIELD_
 * constants and exposed through getters only. It shares keys such as gid, gno and gname with
 * GroupDetail and adds rid. Unknown keys are ignored, and missing numbers stay 0.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InterestGroupDetail {

    public static final String FIELD_GROUP_RID = "rid";
    public static final String FIELD_GROUP_ID = "gid";
    public static final String FIELD_GROUP_NO = "gno";
    public static final String FIELD_GROUP_NAME = "gname";
    public static final String FIELD_CONVERSATION_ID = "convid";
    public static final String FIELD_INTRODUCTION = "introduction";
    public static final String FIELD_MEMBER_COUNT = "member_num";

    /**
     * Read from "rid". It is the only key here that GroupDetail does not have.
     */
    @JsonProperty(FIELD_GROUP_RID)
    private long rid;
    @JsonProperty(FIELD_GROUP_ID)
    private long groupId;
    @JsonProperty(FIELD_GROUP_NO)
    private long groupNumber;
    @JsonProperty(FIELD_GROUP_NAME)
    private String groupName;
    @JsonProperty(FIELD_INTRODUCTION)
    private String introduction;
    /**
     * Stays 0 when member_num is absent.
     */
    @JsonProperty(FIELD_MEMBER_COUNT)
    private int memberCount;
    /**
     * GroupDetail keeps convid as a String, but this class reads it as a long, so a non-numeric
     * convid makes deserialization fail.
     */
    @JsonProperty(FIELD_CONVERSATION_ID)
    private long convid;

    public InterestGroupDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getRid() {
        return rid;
    }

    public long getGroupId() {
        return groupId;

    }

    public long getGroupNumber() {
        return groupNumber;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public long getConvid() {
        return convid;
    }
}
