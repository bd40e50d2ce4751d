/*
 * Holds one conversation's do-not-disturb record read from server JSON (conv_id, uid, status,
 * effective_time), plus names for a local noDisturb table and its columns.
 */
package nd.sdp.android.im.core.noDisturb;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NoDisturbDetail {

	public static final String TABLE_NAME = "noDisturb";
	public static final String COLUMN_CONVERSATION_ID = "conversationId";
	public static final String COLUMN_IS_NO_DISTURB = "IsNoDisturb";
	public static final String COLUMN_TIME = "time";
	public static final String COLUMN_URI = "uri";

	@JsonProperty("conv_id")
	private String convId;
	@JsonProperty("uid")
	private String uid;
	@JsonProperty("status")
	private boolean status;
	@JsonProperty("effective_time")
	private long effectiveTime;


	public String getConvid() {
		return convId;
	}

	public boolean isStatus() {
		return status;
	}

	/**
	 * Returns the server's effective_time, the same field getIncrement filters on.
	 */
	public long getTime() {
		return effectiveTime;
	}

	public String getUid(){
		return uid;
	}
}
