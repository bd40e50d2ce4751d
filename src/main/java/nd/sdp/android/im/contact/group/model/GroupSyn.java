/*
 * One entry of a group sync result read from JSON: an action code, its revision and the group node
 * it applies to. Unknown keys are ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupSyn {

	@JsonProperty("action")
	public int action;
	@JsonProperty("rev")
	public long rev;
	@JsonProperty("info")
	public GroupNode info;

	public GroupSyn() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
