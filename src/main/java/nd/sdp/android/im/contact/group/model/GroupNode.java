/*
 * One group as read from JSON: the group's own data nested under "group_info", plus a member
 * grade, a member role id and a "cfg_mobile" value. Unknown keys are ignored. The fields are
 * package-private and filled by Jackson, and only the role id has a setter.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.Group;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupNode {
	/**
	 * The nested object is deserialized as a Group.
	 */
	@JsonDeserialize(contentAs = Group.class)
	@JsonProperty("group_info")
	Group group_info;
	/**
	 * Stays 0 when member_grade is absent.
	 */
	@JsonProperty("member_grade")
	int member_grade;
    @JsonDeserialize(contentAs = GroupMessageConfig.class)
    @JsonProperty("cfg_mobile")
    int groupMessageConfig;
    //群成员角色id
    @JsonProperty("member_role_id")
    int member_role_id;

    public GroupNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 群成员等级
     */
    public int getMember_grade() {
        return member_grade;
    }

    /**
     * 群详细信息
     */
	public Group getGroup_info() {
		return group_info;
	}

    public int getGroupMessageConfig() {
        return groupMessageConfig;
    }

    public int getMember_role_id() {
        return member_role_id;
    }

    /**
     * The role id is the only field that can be changed after deserialization.
     */
    public void setMember_role_id(int pMember_role_id) {
        member_role_id = pMember_role_id;
    }
}
