/*
 * Queries the question server for the exams of one live session and returns the parsed
 * BroadcastExamResp. The live id is sent as a query parameter rather than a path segment. doNet
 * ignores its argument and relies on the inherited get(), which reads the address from
 * getResourceUri and the headers from constructHeadList.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.list.dao.resp.BroadcastExamResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetCurrentExamDao extends MarsBaseDao<BroadcastExamResp, MarsNetEntity> {
    /**
     * Package-private and not final, so code in this package can change it between requests.
     */
    String liveId;

    /**
     * Delegates to the one-argument constructor with an empty id, which yields a query of
     * "liveId=" with no value.
     */
    public GetCurrentExamDao() {
        this("");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public GetCurrentExamDao(String liveId) {
        this.liveId = liveId;
    }

    @Override
    protected String getResourceUri() {
        // For liveId "42" this gives <question host>/v1/exams?liveId=42. The id is inserted
        // without URL encoding, so callers must pass a value that is already safe for a query
        // string.
        return String.format(SmartLiveEnvironment.getQuestionUrlHost() + "/v1/exams?liveId=%s", this.liveId);
    }

    @Override
    protected BroadcastExamResp doNet(MarsNetEntity marsNetEntity) throws DaoException {
        return get();
    }

    @Override
    public List<Header> constructHeadList() {
        // Null rather than an empty list when SDP_BIZ_TYPE_VALUE is null or empty. Otherwise the
        // list holds that single header.
        List<Header> headers = null;
        if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
            headers= new ArrayList<>();
            headers.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        }
        return headers;
    }

}
