/*
 * Ends the watching of a replay by sending DELETE to the watch record named by replay_id and hid.
 * doNet copies watch_time from the request before calling delete(), and getResourceUri reads that
 * field to decide whether the duration goes in the query string. The field must therefore be
 * filled through doNet first. constructHeadList adds the sdp-biz-type header only when that
 * environment value is non-empty.
 */
package com.nd.sdp.live.core.play.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.play.dao.request.LiveReplayExtendRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveSeatResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 结束回放观看
 *
 */
public class LiveReplayEndWatchDao extends MarsBaseDao<LiveSeatResp, LiveReplayExtendRequest> {
    /**
     * Written only in doNet from the request; a null request keeps whatever value the field
     * already had.
     */
    private String watch_time;
    private String replay_id;
    private String hid;

    public LiveReplayEndWatchDao(String eid, String aid) {
        replay_id = eid;
        hid = aid;
    }

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    @Override
    protected String getResourceUri() {
        // A watch_time of "0" leaves the query string out; "120" gives
        // .../watch/<hid>?watch_time=120.
        return !watch_time.equals("0") ?
                String.format(SmartLiveEnvironment.getLiveSecondServerHost() +
                        "/api/replays/%s/actions/watch/%s?watch_time=%s", replay_id, hid, watch_time) :
                String.format(SmartLiveEnvironment.getLiveSecondServerHost() +
                        "/api/replays/%s/actions/watch/%s", replay_id, hid);
    }

    @Override
    protected LiveSeatResp doNet(LiveReplayExtendRequest request) throws DaoException {
        if (request != null)
            watch_time = request.getWatch_time();
        return delete();
    }

    @Override
    public List<Header> constructHeadList() {
        // TextUtils.isEmpty covers both null and "", and either case returns null instead of a
        // header list.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headers = new ArrayList<>();
        headers.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        return headers;
    }
}
