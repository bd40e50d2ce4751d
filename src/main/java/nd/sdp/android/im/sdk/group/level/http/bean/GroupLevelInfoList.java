/*
 * Jackson-mapped holder for the settings reply, in which the "items" and "expires" arrays each
 * become a list of GroupLevelSetting.
 */
package nd.sdp.android.im.sdk.group.level.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

public class GroupLevelInfoList {
	/**
	 * contentAs gives Jackson the element type of the list. The empty defaults mean a reply
	 * without either key yields an empty list rather than null.
	 */
	@JsonDeserialize(contentAs = GroupLevelSetting.class)
	@JsonProperty("items")
	private List<GroupLevelSetting> mItems = new ArrayList<>();

	@JsonDeserialize(contentAs = GroupLevelSetting.class)
	@JsonProperty("expires")
	private List<GroupLevelSetting> mExpires = new ArrayList<>();

	public List<GroupLevelSetting> getItems() {
		return mItems;
	}

	public void setItems(List<GroupLevelSetting> pItems) {
		this.mItems = pItems;
	}

	public List<GroupLevelSetting> getExpires() {
		return mExpires;
	}

	public void setExpires(List<GroupLevelSetting> pExpires) {
		this.mExpires = pExpires;
	}
}
