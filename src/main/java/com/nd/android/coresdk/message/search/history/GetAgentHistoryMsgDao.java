package com.nd.android.coresdk.message.search.history;

import com.nd.android.coresdk.common.environmentConfig.CoreUrlConfig;
import com.nd.android.coresdk.common.tools.PubFunction;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the history of a conversation with an agent from the server, older than a message
 * (GET {core api}/conversations/{id}/messages?msg_id&$limit&app_sid).
 */
public class GetAgentHistoryMsgDao {

    public SearchHistoryMsgResult get(String conversationId, long msgId, int limit, int appSid) throws ProxyException {
        Map<String, Object> params = new HashMap<>();
        params.put("msg_id", msgId);
        params.put("$limit", limit);
        params.put("app_sid", appSid);
        return HttpDaoProxyFactory.createProxy().get(CoreUrlConfig.getCoreApiUrl() + "/conversations/" + conversationId + "/messages",
                params, PubFunction.getCommonHeader(), SearchHistoryMsgResult.class);
    }
}
