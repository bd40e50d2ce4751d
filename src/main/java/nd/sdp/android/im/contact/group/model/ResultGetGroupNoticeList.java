/*
 * Response of a group notice query. Items are read as GroupNotice objects into notices, and total
 * is read into an int. The class has no JsonIgnoreProperties, so under Jackson's default settings
 * an unknown key in the response makes reading fail.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 获取群公告列表。
 */
public class ResultGetGroupNoticeList {

	@JsonProperty("items")
	@JsonDeserialize(contentAs = GroupNotice.class)
	private List<GroupNotice> notices;

	@JsonProperty("total")
	private int total;

	public ResultGetGroupNoticeList() {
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

	public List<GroupNotice> getNotices() {
		return notices;
	}

	public void setNotices(List<GroupNotice> notices) {
		this.notices = notices;
	}
}
