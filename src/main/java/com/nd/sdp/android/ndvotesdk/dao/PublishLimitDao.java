/*
 * Fetches the publish limit configuration from the service's remain resource and sends the
 * business context id as a request option.
 */
package com.nd.sdp.android.ndvotesdk.dao;

import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.ndvotesdk.bean.PublishLimitConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

public class PublishLimitDao extends BasicRestDao<PublishLimitConfig> {
    public PublishLimitDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return VoteRequireUrl.getResourceUri("remain");
    }

    /**
     * Sends no query parameters; a blank context id yields null options, so the request then
     * carries no context.
     */
    public PublishLimitConfig get(String bizContextId) throws DaoException {
        Map<String, Object> options = getOptions(bizContextId);
        return super.get(null,options);
    }
}
