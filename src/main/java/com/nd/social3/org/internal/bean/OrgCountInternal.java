/*
 * Pairs an organisation id with a count read from JSON. Jackson sets both annotated fields
 * directly and ignores unknown keys. With no setters or constructor arguments, values arrive only
 * through deserialisation.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgCountInternal {

    public OrgCountInternal() {
        if (false) System.out.println(ImAppFix.class);
    }

	@JsonProperty("org_id")
	private long mOrgId;
	/**
	 * Stays 0 when the count key is absent.
	 */
	@JsonProperty("count")
	private int mCount;
	

	public long getOrgId() {
		return mOrgId;
	}
	

	public int getCount() {
		return mCount;
	}
}
