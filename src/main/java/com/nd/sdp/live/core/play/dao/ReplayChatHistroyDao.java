/*
 * Builds the request for one page of a replay's chat messages, newest first. getObservable stores
 * the replay id that getResourceUri formats into the path and passes offset and limit as query
 * parameters to the inherited request methods.
 */
package com.nd.sdp.live.core.play.dao;

import android.support.v4.util.ArrayMap;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.dao.OrgNetTransform;
import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 回放的聊天历史
 */

public class ReplayChatHistroyDao extends RxDao<ReplayMessageEntity>{
    /**
     * Read by getResourceUri, so it must be set before a request is built; getObservable does this
     * first.
     */
    public String replay_id;

    public static final String GET_QUERY_OFFSET = "$offset";
    public static final String GET_QUERY_LIMIT = "$limit";

    public ReplayChatHistroyDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return OrgNetTransform.transformUrl(String.format(SmartLiveEnvironment.getChargeServerHost() + "/api/replays/%s/user/messages?sort=desc", replay_id));
    }

    public Observable<ReplayMessageEntity> getObservable(String replay_id, int offset, int limit) {
        this.replay_id = replay_id;
        ArrayMap<String,String> query = new ArrayMap<>();
        query.put(GET_QUERY_OFFSET, String.valueOf(offset));
        query.put(GET_QUERY_LIMIT, String.valueOf(limit));
        // When the organization isolation setting is on, the organization-aware request is used;
        // otherwise the plain one.
        return SmartLiveComConfig.issSmartLiveSupportOrgQuarantine() ? getAppendOrgid(query) : get(query);
    }
}
