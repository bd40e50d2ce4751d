/*
 * Fetches a channel token for a broadcast by posting a LiveRequestTokenRequest to the token
 * endpoint of the broadcast whose id is given at construction. It returns the parsed
 * LiveRequestTokenResp.
 */
package com.nd.sdp.live.core.play.dao;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.live.core.play.dao.request.LiveRequestTokenRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveRequestTokenResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 上麦获取视频流的token
 *
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveRequestTokenDao extends MarsBaseDao<LiveRequestTokenResp, LiveRequestTokenRequest> {
    private String bid;

    public LiveRequestTokenDao(String id) {
        bid = id;
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveServerHost() +
                "/api/broadcasts/%s/channel/token", bid);
    }

    @Override
    protected LiveRequestTokenResp doNet(LiveRequestTokenRequest request) throws DaoException {
        // A DaoException from post goes straight to the caller of doNet.
        return post(request);
    }
}
