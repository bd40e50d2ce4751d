/*
 * Request body for changing a nickname or note in a group, written to JSON from the public uri and
 * note fields. Unknown keys are ignored when it is read.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ModifyGroupNickParam {

	@JsonProperty("uri")
	public String uri;
	@JsonProperty("note")
	public String note;

	public ModifyGroupNickParam() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
