/*
 * Registers, through the Service annotation on the system-message processor proxy, a group
 * system-message processor for NTF_GRP_REQUEST_REFUSED that only asks for the message to be
 * stored.
 */
package nd.sdp.android.im.sdk.group.sysMsg.verify;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
* @Description: 群系统消息处理器 申请入群被拒绝
**/
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPNtfGroupRequestRefused extends BaseGroupSysMsgProcessor
{
	public static final String Command = "NTF_GRP_REQUEST_REFUSED";	

	public SMPNtfGroupRequestRefused()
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
		// Always true, so every refusal notice is stored by the base processor.
		return true;
	}

	/**
	 * Empty, because a refused request needs no change to local group data here.
	 */
	@Override
	public void procSelfBusiness() 
	{}
}
