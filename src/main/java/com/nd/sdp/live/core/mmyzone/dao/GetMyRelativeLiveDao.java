/*
 * Fetches the current user's broadcasts, one page at a time, from the live server with a GET
 * request. The two factory methods fix whether archived or current broadcasts are listed, and
 * setOffset and setLimit choose the page. Both stay 0 until set. The built URL is passed through
 * OrgNetTransform before use, and an sdp-biz-type header is added when a value is configured.
 */
package com.nd.sdp.live.core.mmyzone.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.base.dao.OrgNetTransform;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetMyLiveResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetMyRelativeLiveDao extends MarsBaseDao<GetMyLiveResp,MarsNetEntity> {

    /**
     * Paging values placed in the query string; both stay 0 unless a setter is called before the
     * request.
     */
    private int offset, limit;
    private boolean archive;

    public static GetMyRelativeLiveDao newMyPresentLiveDao() {
        GetMyRelativeLiveDao dao = new GetMyRelativeLiveDao();
        dao.setArchive(false);
        return dao;
    }

    public static GetMyRelativeLiveDao newMyArchiveLiveDao() {
        GetMyRelativeLiveDao dao = new GetMyRelativeLiveDao();
        dao.setArchive(true);
        return dao;
    }

    /**
     * Private, so instances come only from the two factory methods, each of which sets the archive
     * flag.
     */
    private GetMyRelativeLiveDao() {

    }

    @Override
    protected String getResourceUri() {
        // For offset 20, limit 10 and archive true the path ends
        // "/api/broadcasts/my?$offset=20&$limit=10&archive=true".
        return OrgNetTransform.transformUrl(String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/my?$offset=%d&$limit=%d&archive=%b", offset, limit,
                archive));
    }

    @Override
    protected GetMyLiveResp doNet(MarsNetEntity marsNetEntity) throws DaoException {
        return get();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setArchive(boolean archive) {
        this.archive = archive;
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
