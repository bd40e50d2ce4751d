/*
 * Queries the roles of several groups in one POST request. The caller builds the
 * QueryMultiGroupRolesRequest, which is sent as the body unchanged, and the reply is decoded as
 * QueryMultiGroupRolesResult; failures come back as GroupException.
 */
package nd.sdp.android.im.sdk.group.roles.http.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.roles.http.QueryMultiGroupRolesRequest;
import nd.sdp.android.im.sdk.group.roles.http.QueryMultiGroupRolesResult;

/**
 * 查询多群角色的请求构造类
 */
public class QueryMultiGroupRolesDao extends BaseGroupDao<QueryMultiGroupRolesResult> {
    public QueryMultiGroupRolesDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 查询多个群的角色信息
     *
     * @param request 请求体
     * @return 群角色查询结果
     * @throws GroupException SDK异常
     */
    public QueryMultiGroupRolesResult post(QueryMultiGroupRolesRequest request) throws GroupException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        // No group id goes into this path, unlike the per-group calls, so which groups are queried
        // is left to the request body.
        builder.append("/role/actions/query_group_role");
        return post(builder.toString(), request, null, QueryMultiGroupRolesResult.class);
    }
}
