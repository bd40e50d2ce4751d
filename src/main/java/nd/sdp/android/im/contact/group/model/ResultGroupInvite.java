/*
 * Result of inviting users to a group. The invited user ids are split into three string lists,
 * read from the accepted, waiting and refused keys. Each list stays null when its key is missing
 * from the response.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 邀请入群结果。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupInvite {

	/**
	 * The Java name added_uids maps to the JSON key accepted, so the accessor names do not match
	 * the wire names.
	 */
	@JsonProperty("accepted")
	@JsonDeserialize(contentAs = String.class)
	private List<String> added_uids;

	/**
	 * Ids under waiting are those whose invitation is still unconfirmed.
	 */
	@JsonProperty("waiting")
	@JsonDeserialize(contentAs = String.class)
	private List<String> unconfirmed;

	/**
	 * The refused key is stored in unaccepted_uids.
	 */
	@JsonProperty("refused")
	@JsonDeserialize(contentAs = String.class)
	private List<String> unaccepted_uids;

	public ResultGroupInvite() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public List<String> getAdded_uids() {
		return added_uids;
	}

	public void setAdded_uids(List<String> uids) {
		this.added_uids = uids;
	}

	public List<String> getUnconfirmed() {
		return unconfirmed;
	}

	public void setUnconfirmed(List<String> unconfirmed) {
		this.unconfirmed = unconfirmed;
	}

	public List<String> getUnaccepted_uids() {
		return unaccepted_uids;
	}

	public void setUnaccepted_uids(List<String> unaccepted_uids) {
		this.unaccepted_uids = unaccepted_uids;
	}
}
