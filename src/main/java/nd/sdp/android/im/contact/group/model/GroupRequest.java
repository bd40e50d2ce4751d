/*
 * A group request carried as JSON: a uri, a numeric status and a note, with plain getters and
 * setters. Unknown keys are ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupRequest {
	
	@JsonProperty("uri")
	String uri;

	/**
	 * Stays 0 when status is missing from the JSON.
	 */
	@JsonProperty("status")
	int status;

	@JsonProperty("note")
	String note;

	public GroupRequest() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String u) {
		this.uri = u;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int s) {
		this.status = s;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String n) {
		this.note = n;
	}
}
