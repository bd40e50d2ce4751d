/*
 * Pairs a node id with a count from JSON, in the same shape as OrgCountInternal but keyed by
 * node_id instead of org_id. Jackson fills both fields directly and skips unknown keys, and the
 * getters return them unchanged.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgNodeCountInternal {

    public OrgNodeCountInternal() {
        if (false) System.out.println(ImAppFix.class);
    }
	
	@JsonProperty("node_id")
	private long mNodeId;
	/**
	 * Stays 0 when the count key is absent.
	 */
	@JsonProperty("count")
	private int mCount;

	public long getNodeId() {
		return mNodeId;
	}

	public int getCount() {
		return mCount;
	}

}
