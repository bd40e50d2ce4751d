/*
 * Response of a group search. Items are read as GroupDetail objects, and total is read as an int
 * separate from the list length. The class does not ignore unknown keys itself.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 搜索群返回结果。
 */
public class ResultSearchGroupList {

	@JsonProperty("items")
	@JsonDeserialize(contentAs = GroupDetail.class)
	private List<GroupDetail> list;

	@JsonProperty("total")
	private int total;

	public ResultSearchGroupList() {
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

	public List<GroupDetail> getList() {
		return list;
	}

	public void setList(List<GroupDetail> list) {
		this.list = list;
	}

}
