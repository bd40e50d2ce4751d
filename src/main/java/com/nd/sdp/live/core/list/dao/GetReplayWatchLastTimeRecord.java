/*
 * Fetches the stored watch record of one replay from the replay server and returns it parsed as
 * ReplayWatchLastTimeRecordResp. The replay id goes into the path. doNet ignores its untyped
 * argument and returns the inherited get(). constructHeadList adds the sdp-biz-type header only
 * when a value is configured.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.list.dao.resp.ReplayWatchLastTimeRecordResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetReplayWatchLastTimeRecord extends MarsBaseDao<ReplayWatchLastTimeRecordResp, Object> {
    /**
     * Package-private and not final. getResourceUri reads it each time it builds the address.
     */
    String replay_id;

    public GetReplayWatchLastTimeRecord(String replay_id) {
        this.replay_id = replay_id;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // For replay id "r9" this gives <replay host>/replays/r9/record. A null id becomes the
        // text "null" in the path.
        return SmartLiveEnvironment.getReplayServerHost() + "/replays/" + replay_id + "/record";
    }

    @Override
    protected ReplayWatchLastTimeRecordResp doNet(Object o) throws DaoException {
        return get();
    }

    @Override
    public List<Header> constructHeadList() {
        // Null, not an empty list, when SDP_BIZ_TYPE_VALUE is null or empty. Otherwise the list
        // holds exactly one header.
        List<Header> headers = null;
        if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
            headers= new ArrayList<>();
            headers.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        }
        return headers;
    }
}
