/*
 * Supplies the policy-aware group operator for groups whose tag enables the join-policy business.
 */
package nd.sdp.android.im.group_joinpolicy;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.IGroupOperatorCreator;
import nd.sdp.android.im.sdk.group.Group;

@Keep
@Service(IGroupOperatorCreator.class)
public class GroupOperatorCreatorWithPolicy implements IGroupOperatorCreator {
	
	/**
	 * One operator is created with this creator and the same instance is returned for every
	 * qualifying group.
	 */
	private GroupOperatorWithPolicy mGroupOperatorWithPolicy = new GroupOperatorWithPolicy();

	public GroupOperatorCreatorWithPolicy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Nullable
	@Override
	public GroupOperator create(Group pGroup) {
		// Returns null for a null group or for a tag without the join-policy business.
		if(pGroup != null && GroupCore.isBusinessValid(pGroup.getTag(), GroupJoinPolicyConst.BIZ_CODE)) {
			return mGroupOperatorWithPolicy;
		}
		else {
			return null;
		}		
	}

}
