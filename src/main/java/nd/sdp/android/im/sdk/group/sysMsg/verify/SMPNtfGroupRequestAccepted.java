/*
 * Handles the NTF_GRP_REQUEST_ACCEPTED group system message and is registered as a system-message
 * processor service; when a join request is accepted, it reads the group id from the message and
 * passes it to the inherited group-add routine.
 */
package nd.sdp.android.im.sdk.group.sysMsg.verify;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupAdd;

/**
* @Description: 群系统消息处理器 入群申请被接受
**/
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPNtfGroupRequestAccepted extends BaseSMPGroupAdd
{	
	public static final String Command = "NTF_GRP_REQUEST_ACCEPTED";	

	public SMPNtfGroupRequestAccepted()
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
	 * 处理本模块业务
	 */
	@Override
	public void procSelfBusiness() 
	{
		// The gid field of the message body names the group that was joined.
		long gid = mMessageObject.optLong("gid"); 
		onAddGroup(gid);
	}
}
