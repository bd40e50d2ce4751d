/*
 * Response of a group list query. Jackson reads items into a list of GroupNode and total into an
 * int, and the accessors only store and return these values.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 获取群列表返回值。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetGroupList {

	@JsonProperty("items")
	@JsonDeserialize(contentAs = GroupNode.class)
	private List<GroupNode> list;

	/**
	 * total is read separately from items and is not derived from the list size. It stays 0 if the
	 * key is absent.
	 */
	@JsonProperty("total")
	private int total;

	public ResultGetGroupList() {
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

	public List<GroupNode> getList() {
		return list;
	}

	public void setList(List<GroupNode> groupList) {
		this.list = groupList;
	}
}
