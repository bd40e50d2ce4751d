/*
 * Response of a group member query. Jackson first fills the member list and total. createIds then
 * stamps every member with the group id and has each member build its own id. This class keeps no
 * group id, so createIds must be given one and must run after deserialization.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * 获取群成员返回值。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetGroupMemberList {

	@JsonProperty("items")
	@JsonDeserialize(contentAs = GroupMember.class)
	private List<GroupMember> list;

	@JsonProperty("total")
	private int total;

	public ResultGetGroupMemberList() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int size) {
		total = size;
	}

	public List<GroupMember> getList() {
		return list;
	}

	public void setList(List<GroupMember> list) {
		this.list = list;
	}

	/**
	 * Throws NullPointerException if items was absent and list is still null. An empty list leaves
	 * nothing to do.
	 */
	public void createIds(long gid) {
		// The size is read once, so the list must not change length while the loop runs.
		int size = list.size();
		for (int i = 0; i < size; i++) {
			GroupMember gm = list.get(i);
			gm.gid = gid;
			gm.createId();
		}
	}
}
