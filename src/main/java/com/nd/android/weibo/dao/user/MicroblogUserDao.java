package com.nd.android.weibo.dao.user;

import com.nd.android.weibo.bean.user.MicroblogImageSession;
import com.nd.android.weibo.bean.user.MicroblogUserCounterInfo;
import com.nd.android.weibo.util.VirtualOrgHelper;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The weibo service's user data: a user's counters and the upload session for pictures.
 */
public class MicroblogUserDao extends RestDao<MicroblogUserCounterInfo> {

    @Override
    protected String getResourceUri() {
        return "${MicroBlogUrl}users";
    }

    /** The counters of the user (microblogs, follows, fans) and the current user's relation to them. */
    public MicroblogUserCounterInfo getUserPageInfo(long uid, long orgId, long virtualOrgId) throws DaoException {
        return get(VirtualOrgHelper.addVirtualOrg(getResourceUri() + "/" + uid + "/counter", orgId, virtualOrgId),
                null, MicroblogUserCounterInfo.class);
    }

    /** The scopes listed at the address (a full address, not under the weibo service). */
    public com.nd.android.weibo.bean.user.MicroblogScopeList getScopeList(String url) throws DaoException {
        return get(url, null, com.nd.android.weibo.bean.user.MicroblogScopeList.class);
    }

    /** The content service session that pictures of microblogs are uploaded with. */
    public MicroblogImageSession getImageSession(long orgId, long virtualOrgId) throws DaoException {
        return get(VirtualOrgHelper.addVirtualOrg(getResourceUri() + "/image_session", orgId, virtualOrgId),
                null, MicroblogImageSession.class);
    }
}
