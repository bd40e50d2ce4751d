/*
 * Fetches the details of one live broadcast from the live server as an Observable of
 * VideoLiveBroadcast. The broadcast id is fixed at construction and placed in the path. get()
 * sends an empty parameter map through RxDao's getAppendOrgid or get, chosen by
 * SmartLiveComConfig.issSmartLiveSupportOrgQuarantine().
 */
package com.nd.sdp.live.core.list.dao;

import android.support.v4.util.ArrayMap;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * Live Detail 直播详情
 */

public class GetVideoLiveBroadcastDao extends RxDao<VideoLiveBroadcast> {
    /**
     * Set only by the constructor. It becomes the path segment after /api/broadcasts/.
     */
    private String bid;

    public GetVideoLiveBroadcastDao(String bid) {
        this.bid = bid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // For bid "77" this gives <live host>/api/broadcasts/77. The id is inserted without
        // encoding.
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s", bid);
    }

    public Observable<VideoLiveBroadcast> get() {
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        // The super qualifier binds both calls to RxDao's implementations rather than to any
        // method of this class.
        return SmartLiveComConfig.issSmartLiveSupportOrgQuarantine() ?  super.getAppendOrgid(map):super.get(map);
    }
}
