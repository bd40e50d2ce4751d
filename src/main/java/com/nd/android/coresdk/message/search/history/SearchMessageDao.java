package com.nd.android.coresdk.message.search.history;

import com.nd.android.coresdk.common.environmentConfig.CoreUrlConfig;
import com.nd.android.coresdk.common.tools.PubFunction;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Searches all the user's messages on the server (GET {core api}/messages/actions/search?keyword&begin_time&end_time&$limit&$offset).
 */
public class SearchMessageDao {
    private final String key;
    private final String beginTime;
    private final String endTime;
    private final int limit;
    private final long offset;

    public SearchMessageDao(String key, String beginTime, String endTime, int limit, long offset) {
        this.key = key;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.limit = limit;
        this.offset = offset;
    }

    public MessageSoughtResultList get() throws ProxyException {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", key);
        params.put("begin_time", beginTime);
        params.put("end_time", endTime);
        params.put("$limit", limit);
        params.put("$offset", offset);
        return HttpDaoProxyFactory.createProxy().get(CoreUrlConfig.getCoreApiUrl() + "/messages/actions/search", params,
                PubFunction.getCommonHeader(), MessageSoughtResultList.class);
    }
}
