/*
 * Receives an institution record from JSON. Jackson fills only the annotated fields and skips
 * getters, setters and unknown keys. Of the seven bound values, only the institution id and the
 * tag dimension group id are read back through getters.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.InstitutionInfo;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstitutionInfoInternal implements InstitutionInfo {

    public InstitutionInfoInternal() {
        if (false) System.out.println(ImAppFix.class);
    }

	@JsonProperty("inst_id")
	private long mInstId;
	/**
	 * Code, name and description are bound, but no method here returns them.
	 */
	@JsonProperty("inst_code")
	private String mInstCode;
	@JsonProperty("inst_name")
	private String mInstName;
	@SuppressWarnings("unused")
	@JsonProperty("contact")
	private String mContact;
	@SuppressWarnings("unused")
	@JsonProperty("mobile")
	private String mMobile;
	@JsonProperty("description")
	private String mDescription;
	/**
	 * Exposed through getTagDimensionGroupId; it stays 0 when the JSON omits the key.
	 */
	@JsonProperty("tag_dimension_group_id")
	private long mTagDimensionGroupId;
	
	public long getInstId() {
		return mInstId;
	}

	public long getTagDimensionGroupId() {
		return mTagDimensionGroupId;
	}
}
