/*
 * Grants one role to a set of group members. It POSTs a Request body, holding a "members" array
 * and a "roles" array, to the group's grant path and returns the response body as a String.
 */
package nd.sdp.android.im.sdk.group.roles.http.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;

/**
 * 接口POST /groups/{gid}/roles/actions/grant的实现
 */
public class GroupGrankDao extends BaseGroupDao<String> {

    public GroupGrankDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置角色
     *
     * @param gid  群id
     * @param ids  群成员ids
     * @param role 角色id
     * @return 成功标记
     * @throws GroupException SDK异常
     */
    public String post(long gid, List<String> ids, int role) throws GroupException {
        StringBuilder stringBuilder = new StringBuilder(getResourceUri())
                .append("/groups/").append(gid).append("/roles/actions/grant");
        // The body is built from ids and role by Request, so the shapes described there are
        // exactly what the server receives.
        return post(stringBuilder.toString(), new Request(ids, role), null, String.class);
    }

    @JsonIgnoreProperties (ignoreUnknown = true)
    public static class Request {
        @JsonProperty ("members")
        String[] members;

        @JsonProperty ("roles")
        int[] roles;

        // With a non-null list, members copies the ids and roles holds just the one role:
        // ["a","b"] with role 3 gives members ["a","b"] and roles [3], and an empty list gives
        // members [] and roles [3]. With a null list, members stays null and roles is empty, so
        // the role is left out of the body.
        public Request(List<String> ids, int role) {
            if (ids != null) {
                members = new String[ids.size()];
                ids.toArray(members);
                roles = new int[1];
                roles[0] = role;
            } else {
                roles = new int[0];
            }
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
