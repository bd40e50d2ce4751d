/*
 * Holds one icon URL per platform, read from the upper-case "MOBILE" and "PC" JSON keys.
 */
package nd.sdp.android.im.sdk.group.level.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LevelIcon {
	/**
	 * Both fields default to an empty string, so a missing key yields "" rather than null.
	 */
	@JsonProperty("MOBILE")
	private String mMobileUrl = "";

	@JsonProperty("PC")
	private String mPCUrl = "";

	public String getMobileUrl() {
		return mMobileUrl;
	}

	public void setMobileUrl(String pMobileUrl) {
		this.mMobileUrl = pMobileUrl;
	}

	public String getPCUrl() {
		return mPCUrl;
	}

	public void setPCUrl(String pPCUrl) {
		this.mPCUrl = pPCUrl;
	}
}
