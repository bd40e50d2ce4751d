/*
 * Holds one institution tag as delivered in JSON. Jackson writes each key into its annotated
 * field, and each getter returns one field unchanged. The tag refers to its dimension through
 * mTagDimensionId, which is bound from the same tag_dimension_id key that InstTagDimensionInternal
 * uses.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.InstTag;

public class InstTagInternal implements InstTag {

    public InstTagInternal() {
        if (false) System.out.println(ImAppFix.class);
    }

	@JsonProperty("inst_id")
	private long mInstId;
	@JsonProperty("tag_id")
	private long mTagId;
	@JsonProperty("tag_dimension_id")
	private long mTagDimensionId;
	@JsonProperty("type")
    private int mType;
	@JsonProperty("query_status")
    private int mQueryStatus;
	/**
	 * Bound from visible_status and read through getVisibleStatus, even though the field name
	 * itself is shorter.
	 */
	@JsonProperty("visible_status")
    private int mVisible;
	@JsonProperty("tag_name")
	private String mTagName;
	@JsonProperty("seq")
    private int mSeq;
	/**
	 * The description is bound, but no getter returns it.
	 */
	@JsonProperty("description")
    private String mDescription;		

	public long getInstId() {
		return mInstId;
	}

	public long getTagId() {
		return mTagId;
	}

	public long getTagDimensionId() {
		return mTagDimensionId;
	}

	public int getType() {
		return mType;
	}

	public int getQueryStatus() {
		return mQueryStatus;
	}

	public int getVisibleStatus() {
		return mVisible;
	}
	
	public String getTagName() {
		return mTagName;
	}
	
	public int getSeq() {
		return mSeq;
	}
}
