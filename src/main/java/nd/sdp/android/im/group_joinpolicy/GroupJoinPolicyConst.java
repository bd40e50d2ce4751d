/*
 * Holds the biz code shared by the join-policy business and its group operator creator.
 */
package nd.sdp.android.im.group_joinpolicy;

import com.nd.sdp.imapp.fix.ImAppFix;

public class GroupJoinPolicyConst {
	public static final String BIZ_CODE = "ENABLE_GROUP_REQUEST_POLICY";

	public GroupJoinPolicyConst() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
