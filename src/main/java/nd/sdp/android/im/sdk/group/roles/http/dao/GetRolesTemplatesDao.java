/*
 * Fetches one page of role templates through a GET request and decodes the reply as
 * RoleTemplatesList, whose total can be used to page further.
 */
package nd.sdp.android.im.sdk.group.roles.http.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.roles.http.RoleTemplatesList;

/**
 * 接口GET role_templates的实现
 */
public class GetRolesTemplatesDao extends BaseGroupDao<RoleTemplatesList> {
    public GetRolesTemplatesDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取所有角色模板信息
     *
     * @param offset 查询偏移量
     * @param limit  查询个数限制
     * @return 角色模板列表
     * @throws GroupException SDK异常
     */
    public RoleTemplatesList get(int offset, int limit) throws GroupException {
        StringBuilder builder = new StringBuilder(getResourceUri());

        builder.append("/role_templates");
        // The query uses the "$offset" and "$limit" names. Neither value is checked here, so
        // offset 20 with limit 10 gives "/role_templates?$offset=20&$limit=10", and negative
        // values go out unchanged.
        builder.append("?$offset=").append(offset);
        builder.append("&$limit=").append(limit);
        return get(builder.toString(), null, RoleTemplatesList.class);
    }
}
