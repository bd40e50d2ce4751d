/*
 * Registers, through the Service annotation on the system-message processor proxy, a group
 * system-message processor for the NTF_GRP_REQUEST command that asks for each message to be stored
 * and adds no handling of its own.
 */
package nd.sdp.android.im.sdk.group.sysMsg.verify;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

@Keep
@Service(ISysMsgProcessProxy.class)

public class SMPNtfGroupRequest extends BaseGroupSysMsgProcessor
{
	public static final String Command = "NTF_GRP_REQUEST";	

	public SMPNtfGroupRequest()
	{
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public String getCommand() 
	{
		return Command;
	}

	/**
	 * SMP统一入库
	 */
	@Override
	public boolean needStore() 
	{
		// Always true, so the base processor stores every message of this command.
		return true;
	}

	/**
	 * Empty, so storage is the only effect this command has beyond what the base class does.
	 */
	@Override
	public void procSelfBusiness() 
	{}
}
