/*
 * Sends a DELETE that clears the watch history of type 0 on the live server and returns the parsed
 * LiveHistroyListSingleDeleteResp. The request argument passed to doNet is ignored, so the whole
 * request is defined by the fixed address and the optional sdp-biz-type header. The type value
 * matches the one LiveHistroyListDao uses when it lists history.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.list.dao.req.LiveHistroyListSingleDeleteReq;
import com.nd.sdp.live.core.list.dao.resp.LiveHistroyListSingleDeleteResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class LiveHistroyAllDeleteDao extends MarsBaseDao<LiveHistroyListSingleDeleteResp, LiveHistroyListSingleDeleteReq> {

    public LiveHistroyAllDeleteDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // The type filter is fixed in the query string, so this class cannot clear any other
        // history type.
        return SmartLiveEnvironment.getLiveServerHost() + "/api/watch/history/actions/clear?type=0";
    }

    @Override
    protected LiveHistroyListSingleDeleteResp doNet(final LiveHistroyListSingleDeleteReq liveHistroyListSingleDeleteReq) throws DaoException {
        // Relies on the inherited delete(), which reads the address from getResourceUri and the
        // headers from constructHeadList.
        return delete();
    }

    @Override
    public List<Header> constructHeadList() {
        // Null rather than an empty list when SDP_BIZ_TYPE_VALUE is null or empty. Otherwise the
        // list holds the single sdp-biz-type header.
        List<Header> headers = null;
        if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            headers = new ArrayList<>();
            headers.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        }
        return headers;
    }
}
