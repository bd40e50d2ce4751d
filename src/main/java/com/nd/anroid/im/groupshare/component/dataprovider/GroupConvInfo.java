/*
 * Plain model that the conversation-info JSON from the data center is deserialised into. It maps
 * gid, conv_id and group_type onto fields with getters and setters. The group type defaults to the
 * GROUP tag value when the JSON omits it.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/*
 * 与DataCenter中GroupConvInfoProvider获取的数据一致，用于反序列化
 */
public class GroupConvInfo {
    @JsonProperty("gid")
    private String mGid;

    @JsonProperty("conv_id")
    private String mConvID;

    @JsonProperty("group_type")
    private int mGroupType = GroupTag.GROUP.getValue();

    public GroupConvInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getGid() {
        return mGid;
    }

    public void setGid(String pGid) {
        this.mGid = pGid;
    }

    public String getConvID() {
        return mConvID;
    }

    public void setConvID(String pConvID) {
        this.mConvID = pConvID;
    }

    public int getGroupType() {
        return mGroupType;
    }

    public void setGroupType(int pGroupType) {
        this.mGroupType = pGroupType;
    }

}
