/*
 * One page of group member sync data. Items become GroupMemberSyn objects, and the long under key
 * e is kept in end. Both fields are public and there are no accessors, so callers read them
 * directly.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 获取群成员数据同步结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupMemberSyn {
	@JsonProperty("items")
	@JsonDeserialize(contentAs = GroupMemberSyn.class)
	public List<GroupMemberSyn> groupMemberSyns;
	@JsonProperty("e")
	public long end;

	public ResultGroupMemberSyn() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
