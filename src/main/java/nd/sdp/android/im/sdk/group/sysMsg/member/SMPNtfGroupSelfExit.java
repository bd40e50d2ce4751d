/*
 * Handles NTF_GRP_MB_EXIT messages by always storing them and running the inherited
 * BaseSMPGroupMemerExit processing unchanged.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupMemerExit;

@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPNtfGroupSelfExit extends BaseSMPGroupMemerExit {
	public static final String Command = "NTF_GRP_MB_EXIT";
	
	public SMPNtfGroupSelfExit() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public String getCommand() {
		return Command;
	}

	/**
	 * Every such notification is kept; no sender or role check is made here.
	 */
	@Override
	public boolean needStore() {
		return true;
	}

	/**
	 * Delegates straight to the base class, so changes to exit handling belong in
	 * BaseSMPGroupMemerExit.
	 */
	@Override
	public void procSelfBusiness()
	{
		super.procSelfBusiness();
	}

}
