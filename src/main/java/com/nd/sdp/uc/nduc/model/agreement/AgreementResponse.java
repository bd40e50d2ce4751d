/*
 * Jackson-bound wrapper whose "items" JSON array becomes a list of Agreement objects; null fields
 * are left out when the object is serialized.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AgreementResponse {

	@JsonProperty("items")
	private List<Agreement> mItems;

	public AgreementResponse() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Returns null when the JSON had no "items" key.
	 */
	public List<Agreement> getItems() {
		return mItems;
	}
}
