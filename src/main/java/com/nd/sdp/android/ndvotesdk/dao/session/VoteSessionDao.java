/*
 * Requests an image upload session from the vote service, optionally scoped to an organization and
 * a virtual organization. The upload session path is passed through VirtualOrgHelper. The result
 * is then fetched as a VoteSession with the context options.
 */
package com.nd.sdp.android.ndvotesdk.dao.session;

import com.nd.sdp.android.ndvotesdk.VirtualOrgHelper;
import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.ndvotesdk.bean.session.VoteSession;
import com.nd.sdp.android.ndvotesdk.dao.BasicRestDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * 图片上传凭证
 *
 */
public class VoteSessionDao extends BasicRestDao<VoteSession> {

    public VoteSessionDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return VoteRequireUrl.getResourceUri(VoteRequireUrl.UPLOAD_SESSION_URI);
    }

    public VoteSession getImageSession(String bizContextId) throws DaoException {
        // Passes -1 for both organization ids and leaves VirtualOrgHelper to decide what, if
        // anything, to add for them.
        return getImageSession(bizContextId, -1, -1);
    }

    public VoteSession getImageSession(String bizContextId, long orgId, long virtualOrgId) throws DaoException {

        StringBuilder builder = new StringBuilder(getResourceUri());
        String uri = VirtualOrgHelper.addVirtualOrg(builder, orgId, virtualOrgId);
        Class<VoteSession> cls = VoteSession.class;
        Map<String, Object> options = getOptions(bizContextId);
        // Uses the inherited four-argument get with the built URI instead of this class's two-map
        // get, because the organization part lives in the URI, not in getResourceUri.
        return super.get(uri,null,cls,options);
    }


}
