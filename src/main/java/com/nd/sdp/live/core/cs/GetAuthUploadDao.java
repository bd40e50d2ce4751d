/*
 * Requests upload authorization from the live server. getResourceUri builds the auth_upload
 * endpoint from the configured host, and doNet posts the request object there. constructHeadList
 * adds an "sdp-biz-type" header only when a business-type value is configured.
 */
package com.nd.sdp.live.core.cs;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.cs.request.GetAuthUploadRequest;
import com.nd.sdp.live.core.cs.response.GetAuthUploadResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetAuthUploadDao extends MarsBaseDao<GetAuthUploadResp, GetAuthUploadRequest> {
    public GetAuthUploadDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // The query string fixes session=false on every call. The host is joined first, and
        // String.format gets no arguments, so the joined string is used as the format text.
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/files/actions/auth_upload?session=false");
    }

    @Override
    protected GetAuthUploadResp doNet(GetAuthUploadRequest params) throws DaoException {
        return post(params);
    }

    @Override
    public List<Header> constructHeadList() {
        // Returns null rather than an empty list when SDP_BIZ_TYPE_VALUE is null or empty, and the
        // request then carries no extra header.
        List<Header> headers = null;
        if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            headers = new ArrayList<>();
            headers.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        }
        return headers;
    }

}
