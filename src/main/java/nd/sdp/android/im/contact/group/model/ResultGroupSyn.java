/*
 * One page of group sync data. Items become GroupSyn objects in the public groupSyns list, and the
 * long under key e goes to end, where callers read it directly.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupSyn {
	@JsonProperty("items")
	@JsonDeserialize(contentAs = GroupSyn.class)
	public List<GroupSyn> groupSyns;
	@JsonProperty("e")
	public long end;

	public ResultGroupSyn() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
