/*
 * A JSON body that carries two parallel lists: member strings under "members" and role integers
 * under "roles". Keys it does not know are skipped when it is read.
 */
package nd.sdp.android.im.sdk.group.grank;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Grank {
	@JsonProperty("members")
	private List<String> members = new ArrayList<String>();

	@JsonProperty("roles")
	private List<Integer> roles   = new ArrayList<Integer>();

	/**
	 * Copies both arguments into this object's own lists, so later changes to the caller's lists
	 * do not show here. A null argument throws from addAll.
	 */
	public Grank(List<String> member, List<Integer> role){
		this.members.addAll(member);
		this.roles.addAll(role);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
