package nd.sdp.android.im.contact.group.http;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.dao.GetInvitationCsSessionDao;
import nd.sdp.android.im.contact.group.dao.GroupInvitationDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.invitation.ModifyInvitationParam;

/**
 * 群邀请管理器
 */
public class GroupInvitationDaoManager {

	public GroupInvitationDaoManager() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 获取邀请信息
	 * @param groupId 群号
	 * @return 邀请信息 
	 * @throws GroupException
	 */
	public static Invitation getInvitation(String groupId) throws GroupException {
		// Each call builds its own dao bound to groupId, so nothing is cached between get, modify
		// and accept.
		GroupInvitationDao dao = new GroupInvitationDao(groupId);
		return dao.get();
	}
	
	/**
	 * 修改邀请信息
	 * @param groupId 群号
	 * @param invitation 需要修改的邀请信息
	 * @return 修改之后的邀请信息 
	 * @throws GroupException
	 */
	public static Invitation modifyInvitation(String groupId, ModifyInvitationParam invitation) throws GroupException {
		// Returns the invitation as the dao hands it back after the change, not the param object
		// passed in.
		GroupInvitationDao dao = new GroupInvitationDao(groupId);
		return dao.modify(invitation);
	}
	
	/**
	 * 提交邀请接受
	 * @param groupId 群号
	 * @throws GroupException
	 */
	public static void accept(String groupId) throws GroupException{
		// Any failure reaches the caller only as a GroupException thrown by the dao; there is no
		// return value to check.
		GroupInvitationDao dao = new GroupInvitationDao(groupId);
		dao.accept();
	}
	
	/**
	 * 获取群邀请对应的会话
	 * @param groupId 群号
	 * @return 会话
	 * @throws GroupException
	 */
	public static CsSession getSession(String groupId) throws GroupException {
		// The session comes from a separate dao type from the other invitation calls, built from
		// the same groupId.
		GetInvitationCsSessionDao dao = new GetInvitationCsSessionDao(groupId);
		return dao.getSession();
	}
}
