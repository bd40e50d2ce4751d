/*
 * Fetches the recommended broadcast for the current user's organization.
 * requestBroadcastBySynchronization reads the organization id from SmartLiveSDPManager, rejects
 * missing ids and stores the id that getResourceUri formats into the path before making the
 * blocking request.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 直播推荐接口dao
 */

public class VideoLiveBroadcastRecommendDao extends IVideoLiveBroadcastDao<VideoLiveBroadcast> {

    /**
     * Stays null until requestBroadcastBySynchronization runs, so getResourceUri must not be used
     * before that call.
     */
    private String org_id = null;

    public VideoLiveBroadcastRecommendDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // Unlike the other classes here, this URL is not passed through OrgNetTransform.
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s/recommend", org_id);
    }

    @Override
    protected VideoLiveBroadcast requestBroadcastBySynchronization() throws BaseException, DaoException {
        long orgID = SmartLiveSDPManager.instance.getOrgID();
        // An id of zero or below throws before any request is made, so no URL is ever built from
        // an invalid id.
        if(orgID<=0) {
            throw new BaseException("orgID is not found");
        }
        this.org_id = String.valueOf(orgID);
        return this.get();
    }
}
