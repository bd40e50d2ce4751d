/*
 * Holds the gid, conversation id and group type that GroupConvInfoDataProvider fills and
 * serializes; the JsonProperty names set the JSON keys gid, conv_id and group_type.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * 根据gid获取会话相关的信息返回实体
 * 
 */

public class GroupConvInfoResponse {

	/**
	 * Gid
	 */
	@JsonProperty("gid")
	private String mGid;

	/**
	 * 会话ID
	 */
	@JsonProperty("conv_id")
	private String mConvID;

	/**
	 * 群类型
	 */
	@JsonProperty("group_type")
	private int mGroupType = GroupTag.GROUP.getValue();

	/**
	 * The group type defaults to the GROUP tag value whenever setGroupType is not called.
	 */
	public GroupConvInfoResponse() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public String getGid() {
		return mGid;
	}

	public void setGid(String pGid) {
		mGid = pGid;
	}

	public String getConvID() {
		return mConvID;
	}

	public void setConvID(String pConvID) {
		mConvID = pConvID;
	}

	public int getGroupType() {
		return mGroupType;
	}

	public void setGroupType(int pGroupType) {
		mGroupType = pGroupType;
	}

}
