package com.nd.android.weibo.dao.relation;

import com.nd.android.weibo.bean.relation.MicroblogFriendshipUserList;
import com.nd.android.weibo.bean.relation.MicroblogIdol;
import com.nd.android.weibo.util.VirtualOrgHelper;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Follow relations of the weibo service: follow and unfollow a user, a user's fans and follows.
 */
public class MicroblogFriendshipDao extends RestDao<MicroblogIdol> {

    @Override
    protected String getResourceUri() {
        return "${MicroBlogUrl}friendships";
    }

    public MicroblogIdol followUser(long uid, long orgId, long virtualOrgId) throws DaoException {
        return post(VirtualOrgHelper.addVirtualOrg(getResourceUri() + "/" + uid, orgId, virtualOrgId), null, null,
                MicroblogIdol.class);
    }

    public MicroblogIdol unFollowUser(long uid, long orgId, long virtualOrgId) throws DaoException {
        return delete(VirtualOrgHelper.addVirtualOrg(getResourceUri() + "/" + uid, orgId, virtualOrgId), null,
                MicroblogIdol.class);
    }

    /** The user's fans ("fans") or the users the user follows ("idols"), from the cursor on. */
    public MicroblogFriendshipUserList getUserList(long uid, String kind, long cursor, int limit, boolean count,
                                                   long orgId, long virtualOrgId) throws DaoException {
        String url = "${MicroBlogUrl}users/" + uid + "/" + kind + "?cursor=" + cursor + "&$limit=" + limit
                + "&$count=" + count;
        return get(VirtualOrgHelper.addVirtualOrg(url, orgId, virtualOrgId), null, MicroblogFriendshipUserList.class);
    }
}
