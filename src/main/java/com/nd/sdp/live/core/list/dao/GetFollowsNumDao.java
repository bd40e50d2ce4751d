/*
 * Fetches the follower count for one anchor from the live server as an Observable of FollowsNum.
 * The anchor id is built into the path. get() sends an empty parameter map through getAppendOrgid
 * or the plain inherited get, depending on SmartLiveComConfig.issSmartLiveSupportOrgQuarantine().
 */
package com.nd.sdp.live.core.list.dao;

import android.support.v4.util.ArrayMap;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.bean.FollowsNum;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

public class GetFollowsNumDao extends RxDao<FollowsNum> {


    /**
     * Public and mutable. getResourceUri reads it each time it is called, so assigning a new value
     * changes the address of later requests.
     */
    public long anchor_id;

    public GetFollowsNumDao(long anchor_id) {
        this.anchor_id = anchor_id;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/" + anchor_id + "/followers/nums";
    }

    public Observable<FollowsNum> get() {
        // Left empty because the anchor id is carried in the path, not in parameters.
        ArrayMap<String, String> param = new ArrayMap<String, String>();
        return SmartLiveComConfig.issSmartLiveSupportOrgQuarantine() ?  getAppendOrgid(param):get(param);

    }
}
