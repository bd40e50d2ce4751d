/*
 * Ties the group join-policy feature to user sessions under GroupJoinPolicyConst.BIZ_CODE. On each
 * login it registers a receive event for accepting group invitations with a policy and asks
 * JoinPolicyTempUpdateManager to update join policies. On logout it clears that manager.
 */
package nd.sdp.android.im.group_joinpolicy;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.nd.module_im.appFactoryComponent.receiveevent.ReceiveEventFactory;
import com.nd.module_im.group.appfactory.ReceiveEvent_AcceptGroupInvitationWithPolicy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.reconstruct.impl.AbstractGroupBusiness;
import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempUpdateManager;

@Keep
@Service(IGroupBusiness.class)
public class GroupBusiness_JoinPolicy extends AbstractGroupBusiness {

	public GroupBusiness_JoinPolicy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public String getBizCode() {
		return GroupJoinPolicyConst.BIZ_CODE;
	}

	@Override
	public void onLogin(Context pContext) {
		Log.d("GroupBusiness", "onLogin: "+getClass().getName());
		
		// A new event object is created and registered on every login.
		ReceiveEvent_AcceptGroupInvitationWithPolicy acceptEv = new ReceiveEvent_AcceptGroupInvitationWithPolicy();
		ReceiveEventFactory.getInstance().registerEvent(pContext, acceptEv);
		JoinPolicyTempUpdateManager.INSTANCE.updateJoinPolicy(pContext);
	}

	@Override
	public void onLogout(Context pContext) {
		JoinPolicyTempUpdateManager.INSTANCE.clear();
	}

}
