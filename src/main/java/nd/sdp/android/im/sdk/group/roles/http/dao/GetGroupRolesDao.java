/*
 * Fetches the role list of one group through a GET request and decodes the reply as GroupRoleList.
 */
package nd.sdp.android.im.sdk.group.roles.http.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.roles.http.GroupRoleList;

/**
 * 接口GET /groups/{gid}/roles的实现
 */
public class GetGroupRolesDao extends BaseGroupDao<GroupRoleList> {

    public GetGroupRolesDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取指定群的角色列表
     *
     * @param gid 群id
     * @return 群角色列表
     * @throws GroupException SDK异常
     */
    public GroupRoleList get(String gid) throws GroupException {
        StringBuilder builder = new StringBuilder(getResourceUri());

        // The gid is inserted exactly as given, with no encoding or checking; for example, "10"
        // gives base + "/groups/10/roles".
        builder.append("/groups/").append(gid).append("/roles");

        return get(builder.toString(), null, GroupRoleList.class);
    }
}
