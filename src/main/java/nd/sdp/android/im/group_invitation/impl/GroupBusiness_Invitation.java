/*
 * Plugs the group invitation feature into the group business framework under biz code
 * ENABLE_GROUP_INVITE. On init it registers three invitation receive events with
 * ReceiveEventFactory. It also adds GroupSettingItemInvitationProvider to the app-factory data
 * center, so group settings can ask it for the invitation entry.
 */
package nd.sdp.android.im.group_invitation.impl;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.module_im.appFactoryComponent.receiveevent.ReceiveEventFactory;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;

import nd.sdp.android.im.group_invitation.appfactory.event.ReceiveEvent_AcceptGroupInvitation;
import nd.sdp.android.im.group_invitation.appfactory.event.ReceiveEvent_GetGroupInvitationTemplate;
import nd.sdp.android.im.group_invitation.appfactory.event.ReceiveEvent_GoGroupInvitation;
import nd.sdp.android.im.group_invitation.appfactory.provider.GroupSettingItemInvitationProvider;
import nd.sdp.android.im.reconstruct.impl.AbstractGroupBusiness;
import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;

@Keep
@Service(IGroupBusiness.class)
public class GroupBusiness_Invitation extends AbstractGroupBusiness {

	public GroupBusiness_Invitation() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public String getBizCode() {
		return "ENABLE_GROUP_INVITE";
	}

	@Override
	public void onInit(Context pContext) {
		// Base initialization runs first, before the events and the provider are registered.
		super.onInit(pContext);
		ReceiveEventFactory.getInstance()
				.registerEvent(pContext,
						new ReceiveEvent_AcceptGroupInvitation());
		ReceiveEventFactory.getInstance()
				.registerEvent(pContext,
						new ReceiveEvent_GetGroupInvitationTemplate());
		ReceiveEventFactory.getInstance()
				.registerEvent(pContext, new ReceiveEvent_GoGroupInvitation());
		IDataCenter dataCenter = AppFactory.instance().getIApfData()
				.getDataCenter();
		// This is the provider that builds the invitation entry for group settings.
		dataCenter.addKvDataProvider(new GroupSettingItemInvitationProvider());		
	}
	
	private Context getContext() {
		return EnvironmentProxy.getContext();
	}
	
}
