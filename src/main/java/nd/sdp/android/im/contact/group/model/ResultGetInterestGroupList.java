/*
 * Response listing groups of interest. Items are read as InterestGroupDetail objects and total as
 * an int count. With no JsonIgnoreProperties on the class, unknown keys fail under Jackson's
 * default settings.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 感兴趣的群
 */
public class ResultGetInterestGroupList {

	@JsonProperty("items")
	@JsonDeserialize(contentAs = InterestGroupDetail.class)
	private List<InterestGroupDetail> list;

	@JsonProperty("total")
	private int total;

	public ResultGetInterestGroupList() {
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

	public List<InterestGroupDetail> getList() {
		return list;
	}

	public void setList(List<InterestGroupDetail> list) {
		this.list = list;
	}
}
