/*
 * Static HTTP helpers for the entity group service, each building its URL from
 * EnvironmentConfig.getEntityGroupUrl(). Three of them use ClientResource with contact headers
 * added by ClientResourceTool and throw ResourceException. The conversation lookup goes through
 * the HTTP proxy instead and throws ProxyException. EntityGroupManager and
 * DefaultEntityGroupIdGetter call getEntityGroup, catch its exception and save what it returns.
 */
package nd.sdp.android.im.core.entityGroup;

import com.nd.android.coresdk.entityGroup.EntityGroup;
import com.nd.android.coresdk.entityGroup.EntityGroupInfo;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.contact.tool.ClientResourceTool;
import nd.sdp.android.im.sdk.EnvironmentConfig;

/**
 * Http请求(实体组相关)接口
 */
public final class EntityGroupCom {
    /**
     * The private constructor leaves the static methods as the only way to use this class.
     */
    private EntityGroupCom(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * 获取实体组
     *
     * @param conversationId 会话ID
     * @return EntityGroup实体
     */
    public static EntityGroup getEntityGroup(String conversationId) throws ResourceException {

        // The conversation id is appended as is, without URL encoding, and agent_to_user=true is
        // sent on every call.
        String url = EnvironmentConfig.getEntityGroupUrl() + "/groups" + "?convid=" + conversationId + "&agent_to_user=true";

        ClientResource cr = new ClientResource(url);
        ClientResourceTool.addContactHeader(cr);
        EntityGroupInfo info = cr.get(EntityGroupInfo.class);
        // A null body yields null instead of an exception, so callers have to handle both a null
        // return and ResourceException.
        if (info == null) {
            return null;
        }
        return info.getEntityGroup();
    }

    /**
     * 获取会话详细
     *
     * @param conversationId 会话ID
     * @return ConversationDetail实体
     */
    public static ConversationDetail getConversationInfo(String conversationId) throws ProxyException {

        String url = EnvironmentConfig.getEntityGroupUrl() + "/conversations" + "/" + conversationId;
        // This request goes through the HTTP proxy rather than ClientResource, so this method adds
        // no ClientResourceTool header and its failures surface as ProxyException.
        return HttpDaoProxyFactory.createProxy().get(url,null,ConversationDetail.class);
    }

    /**
     * 获取文件服务session
     *
     * @param gid 实体组ID
     * @return EntityGroupSession实体
     */
    public static EntityGroupSession getSessionByGid(String gid) throws ResourceException {

        // gid fills the %s, so "g1" gives <base>/groups/g1/content/session; this endpoint is
        // called with POST, not GET.
        String url = String.format(EnvironmentConfig.getEntityGroupUrl() + "/groups/%s/content/session", gid);

        ClientResource cr = new ClientResource(url);
        ClientResourceTool.addContactHeader(cr);
        return cr.post(EntityGroupSession.class);
    }


    /**
     * 根据实体组Id获取所有成员(包含策略)
     *
     * @param groupId 实体组Id
     * @param offset 游标偏移
     * @param limit 数量，offset+limit<=0时，表示不使用游标查询
     * @return 实体组成员和策略
     */
    public static EntityGroupMemberPolicies getEntityGroupMemberPolicies(String groupId, int offset, int limit) throws ResourceException {
        String url = String.format(EnvironmentConfig.getEntityGroupUrl().concat("/groups/%s/members"), groupId);
        // Example: offset 0 and limit 20 append ?offset=0&limit=20. Offset 0 and limit 0, or -5
        // and 3, sum to zero or less, so no query string is added and the whole list is requested.
        if (offset + limit > 0) {
            url = url.concat("?offset=").concat(offset + "").concat("&limit=").concat(limit + "");
        }
        ClientResource clientResource = new ClientResource(url);
        ClientResourceTool.addContactHeader(clientResource);

        return clientResource.get(EntityGroupMemberPolicies.class);
    }

}
