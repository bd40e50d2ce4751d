/*
 * Fetches one member's permissions within one group through a GET request and decodes the reply as
 * MemberPermissionInfo. The URL is built on the base resource URI, and failures come back as
 * GroupException from the inherited get.
 */
package nd.sdp.android.im.sdk.group.roles.http.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.roles.http.MemberPermissionInfo;

/**
 * 接口GET /groups/{gid}/members{uri}/permisions的实现
 */
public class GetGroupMemberPermissionDao extends BaseGroupDao<MemberPermissionInfo> {
    public GetGroupMemberPermissionDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取群成员在指定群中的权限信息
     *
     * @param gid 群id
     * @param uri 群成员路径，直接拼接在/members之后
     * @return 群权限结果
     * @throws GroupException SDK异常
     */
    public MemberPermissionInfo get(String gid, String uri) throws GroupException {
        StringBuilder builder = new StringBuilder(getResourceUri());

        // The uri is appended unchanged right after "/members", so the caller must supply its
        // leading slash; for example, gid "10" with uri "/42" gives base +
        // "/groups/10/members/42/permisions".
        builder.append("/groups/").append(gid).append("/members").append(uri).append("/permisions");

        return get(builder.toString(), null, MemberPermissionInfo.class);
    }
}
