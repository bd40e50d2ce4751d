/*
 * Carries one tag dimension of an institution. Jackson binds five JSON keys onto the annotated
 * fields, and the InstTagDimension getters read four of them back unchanged. This class lacks the
 * ignoreUnknown annotation the other beans carry, so unknown keys are handled as the mapper is
 * configured.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.InstTagDimension;

public class InstTagDimensionInternal implements InstTagDimension {

    public InstTagDimensionInternal() {
        if (false) System.out.println(ImAppFix.class);
    }

	@JsonProperty("inst_id")
	private long mInstId;
	@JsonProperty("tag_dimension_id")
	private long mTagDimensionId;
	@JsonProperty("tag_dimension_name")
	private String mTagDimensionName;
	@JsonProperty("seq")
    private int mSeq;
	/**
	 * Filled from the description key, but no getter in this class returns it.
	 */
	@SuppressWarnings("unused")
	@JsonProperty("description")
    private String mDescription;

	@Override
	public long getInstId() {
		return mInstId;
	}

	@Override
	public long getTagDimensionId() {
		return mTagDimensionId;
	}

	@Override
	public String getTagDimensionName() {
		return mTagDimensionName;
	}

	@Override
	public int getSeq() {
		return mSeq;
	}
}
