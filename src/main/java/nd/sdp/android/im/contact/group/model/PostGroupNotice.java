/*
 * Body for posting a group notice. The text is kept in one field and written to JSON as content,
 * so callers use setNotice even though the wire key differs from the Java name.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PostGroupNotice {

	@JsonProperty("content")
	private String notice;

	public PostGroupNotice() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String groupNotice) {
		this.notice = groupNotice;
	}
}
