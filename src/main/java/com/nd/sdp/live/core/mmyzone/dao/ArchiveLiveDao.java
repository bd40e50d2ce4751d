/*
 * Archives one broadcast: it builds a broadcast-specific archive URL on the live server host and
 * sends a PATCH request with a null body, adding the sdp-biz-type header when a value is
 * configured.
 */
package com.nd.sdp.live.core.mmyzone.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.mmyzone.dao.resp.ArchiveLiveResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class ArchiveLiveDao extends MarsBaseDao<ArchiveLiveResp,MarsNetEntity> {
    private String bid;

    public ArchiveLiveDao(String bid) {
        this.bid = bid;
    }

    @Override
    protected String getResourceUri() {
        // The broadcast id fills the %s, giving host + "/api/broadcasts/{bid}/actions/archive".
        return String.format(SmartLiveEnvironment.getLiveServerHost()+"/api/broadcasts/%s/actions/archive",bid);
    }

    @Override
    protected ArchiveLiveResp doNet(MarsNetEntity marsNetEntity) throws DaoException {
        return patch(null);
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
