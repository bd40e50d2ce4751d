/*
 * Request body for the signature post, serialized to JSON with the single key dentry_id.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 秘密群 获取secretKey的dentry_id
 * 
 */

public class GroupSecretKeySignParams {
	@JsonProperty("dentry_id")
	private String dentry_id;

	public GroupSecretKeySignParams(String dentry_id) {
		this.dentry_id = dentry_id;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
