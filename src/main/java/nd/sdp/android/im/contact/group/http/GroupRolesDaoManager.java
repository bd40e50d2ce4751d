/*
 * Static entry points for reading group role data, each call building a fresh DAO from the roles
 * SDK and returning its result, so nothing is shared between calls. Role templates are fetched
 * page by page with start and count, while the role list for one group first rejects ids of zero
 * or below before any DAO is made.
 */
package nd.sdp.android.im.contact.group.http;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.roles.http.GroupRoleList;
import nd.sdp.android.im.sdk.group.roles.http.RoleTemplatesList;
import nd.sdp.android.im.sdk.group.roles.http.dao.GetGroupRolesDao;
import nd.sdp.android.im.sdk.group.roles.http.dao.GetRolesTemplatesDao;

public class GroupRolesDaoManager {

	public GroupRolesDaoManager() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 获取群角色模板列表
	 * @param start 查询列表起始
	 * @param count 查询列表大小
	 * @return 群角色模板列表
	 * @throws GroupException 
	 */
	public static RoleTemplatesList getGroupRoleTemplatesList(int start, int count) throws GroupException{
		GetRolesTemplatesDao dao = new GetRolesTemplatesDao();
		return dao.get(start, count);
	}
	/**
	 * 获取群组角色权限列表
	 * @param pGid 群组id
	 * @return 群角色权限列表
	 * @throws GroupException
	 */
	public static GroupRoleList getGroupRoleList(long pGid) throws GroupException {
		
		if(pGid <= 0){
    		throw new IllegalArgumentException("getGroupRoleList can not work with gid less then 0");
    	}
		
		GetGroupRolesDao dao = new GetGroupRolesDao();
		// The numeric id is passed as its decimal text, so 12345 becomes "12345", because the DAO
		// takes the group id as a string.
		return dao.get(pGid + "");
	}
}
