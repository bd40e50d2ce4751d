/*
 * Asks the replay server, with a GET request, about replays for one source id. The id is
 * URL-encoded once in the constructor and placed in the query string, and an sdp-biz-type header
 * is added when a value is configured.
 */
package com.nd.sdp.live.core.mmyzone.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.mmyzone.dao.resp.GetReplayExistResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetReplayExistDao extends MarsBaseDao<GetReplayExistResp,MarsNetEntity> {

    private String sourceID;

    public GetReplayExistDao(String source) {
        // Encoding here keeps reserved characters from breaking the query, e.g. "a/b c" becomes
        // "a%2Fb+c".
        this.sourceID = URLEncoder.encode(source);
    }

    @Override
    protected String getResourceUri() {
        // Uses the replay server host, not the live server host used by the other broadcast
        // requests.
        return String.format(SmartLiveEnvironment.getReplayServerHost()+ "/apps/im_broadcast/replays?source_id=%s",sourceID);
    }

    @Override
    protected GetReplayExistResp doNet(MarsNetEntity marsNetEntity) throws DaoException {
        return get();
    }

    @Override
    public List<Header> constructHeadList() {
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headers = new ArrayList<Header>();
        Header header = new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);

        headers.add(header);
        return headers;
    }
}
