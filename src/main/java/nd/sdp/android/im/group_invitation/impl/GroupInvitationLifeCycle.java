/*
 * Lifecycle proxy for the group invitation module; it adds no behavior beyond BaseLifecyleProxy
 * itself.
 */
package nd.sdp.android.im.group_invitation.impl;

import com.nd.sdp.android.proxylayer.lifecycleProxy.BaseLifecyleProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GroupInvitationLifeCycle extends BaseLifecyleProxy {

	public GroupInvitationLifeCycle() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

}
