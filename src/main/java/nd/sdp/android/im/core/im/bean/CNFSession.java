/*
 * Jackson-bound holder for a file-transfer session reply that exposes the session and path through
 * ISession. Fields missing from the JSON keep their defaults, and unknown fields are ignored.
 */
package nd.sdp.android.im.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.fileTransmit.ISession;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CNFSession implements ISession {
	@JsonProperty("session")
    public String session;
	/**
	 * Filled from expire_at, but no getter here exposes it.
	 */
	@JsonProperty("expire_at")
	public long expire_at;
	@JsonProperty("path")
    public String path;

	public CNFSession() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public String getSession() {
		return session;
	}
	@Override
	public String getPath() {
		return path;
	}
}
