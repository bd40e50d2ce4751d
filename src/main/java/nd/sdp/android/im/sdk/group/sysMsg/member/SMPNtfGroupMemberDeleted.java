/*
 * Handles NTF_GRP_MB_DELETED messages by always storing them and leaving all member-exit handling
 * to BaseSMPGroupMemerExit.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupMemerExit;

@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPNtfGroupMemberDeleted extends BaseSMPGroupMemerExit {
	public static final String Command = "NTF_GRP_MB_DELETED";

	public SMPNtfGroupMemberDeleted() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public String getCommand() {
		return Command;
	}

    /**
     * Returns true with no check, unlike SMPGroupMemberDeleted, which stores only for the operator
     * or a role-1 member.
     */
    @Override
    public boolean needStore() {
		return true;
    }

	/**
	 * Only forwards to the inherited member-exit logic; the override adds no behavior of its own.
	 */
	@Override
	public void procSelfBusiness()
	{
		super.procSelfBusiness();
	}
}
