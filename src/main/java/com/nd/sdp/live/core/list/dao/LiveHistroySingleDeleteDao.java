/*
 * Sends a DELETE for a single watch history entry, addressed by the id given at construction, and
 * returns the parsed LiveHistroyListSingleDeleteResp. doNet ignores its untyped argument and
 * returns the inherited delete(). The address comes from getResourceUri and the optional
 * sdp-biz-type header from constructHeadList.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.list.dao.resp.LiveHistroyListSingleDeleteResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class LiveHistroySingleDeleteDao extends MarsBaseDao<LiveHistroyListSingleDeleteResp, Object> {

    /**
     * Public and mutable. getResourceUri reads it on each call, so reassigning it changes which
     * entry later deletes target.
     */
    public String bussines_id;

    public LiveHistroySingleDeleteDao(String bussines_id) {
        this.bussines_id = bussines_id;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // For id "b5" this gives <live host>/api/watch/history/b5. A null id becomes the literal
        // segment "null".
        return SmartLiveEnvironment.getLiveServerHost() + "/api/watch/history/" + bussines_id;
    }

    @Override
    protected LiveHistroyListSingleDeleteResp doNet(final Object o) throws DaoException {

        return delete();
    }

    @Override
    public List<Header> constructHeadList() {
        // Null, not an empty list, when SDP_BIZ_TYPE_VALUE is null or empty, because
        // TextUtils.isEmpty is true in both cases.
        List<Header> headers = null;
        if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            headers = new ArrayList<>();
            headers.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        }
        return headers;
    }
}
