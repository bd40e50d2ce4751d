/*
 * Jackson request body for applying to join a group: the single note is written under the key held
 * in NOTE, and unknown keys are ignored when this class is read back.
 */
package nd.sdp.android.im.contact.group.http_post_param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 申请加入群的http请求post数据类
 * 
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class ApplyGroupMemberCont {
	/**
	 * 申请加群所带信息
	 */
	public static final String NOTE = "note";

	/**
	 * 申请加群所带信息
	 */
	@JsonProperty(NOTE)
	String note;

	public ApplyGroupMemberCont() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public String getNote() {
		return note;
	}

	public void setNote(String pNote) {
		note = pNote;
	}
	
}
