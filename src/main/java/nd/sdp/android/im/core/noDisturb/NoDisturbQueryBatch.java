/*
 * Batch-query request body, written as conv_ids; unknown fields are ignored when read.
 */
package nd.sdp.android.im.core.noDisturb;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoDisturbQueryBatch {
	
	@JsonProperty("conv_ids")
	private List<String> convIds = new ArrayList<String>();


	/**
	 * Appends rather than replaces: passing [a] and then [b] leaves [a, b], and null adds nothing.
	 */
	public void setConv_ids(List<String> conversationIds) {
		if (conversationIds != null) {
			convIds.addAll(conversationIds);
		}
	}
}
