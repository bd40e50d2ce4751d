/*
 * Group settings read from JSON; the only value kept is the number under "invite_cfg".
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupUserConf {

	/**
	 * The JSON key differs from the field name. getPrivacy and setPrivacy read and write the
	 * invite_cfg value.
	 */
	@JsonProperty("invite_cfg")
	
	private int privacy;

	public GroupUserConf() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public int getPrivacy() {
		return privacy;
	}

	public void setPrivacy(int p) {
		 privacy = p;
	}
}
