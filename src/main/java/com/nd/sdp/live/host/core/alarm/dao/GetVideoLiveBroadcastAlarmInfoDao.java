package com.nd.sdp.live.host.core.alarm.dao;

import com.nd.sdp.live.core.base.dao.OrgNetTransform;
import com.nd.sdp.live.host.core.alarm.bean.VideoLiveBroadcastAlarm;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Reads one broadcast from the live server, for the live reminder's status check.
 */
public class GetVideoLiveBroadcastAlarmInfoDao extends MarsBaseDao<VideoLiveBroadcastAlarm, Object> {
    private final String bid;

    public GetVideoLiveBroadcastAlarmInfoDao(String bid) {
        this.bid = bid;
    }

    @Override
    protected String getResourceUri() {
        return OrgNetTransform.transformUrl(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/" + bid);
    }

    @Override
    protected VideoLiveBroadcastAlarm doNet(Object o) throws DaoException {
        return get();
    }
}
