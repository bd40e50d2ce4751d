package com.nd.social3.org.internal;

import com.nd.ent.EntAppContext;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.cache.UserCache;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The part of {@link OrgManager} answered from memory first: users from {@link UserCache}
 * (filled from the servers on a miss), nodes from the user-center SDK (which caches them).
 */
class OrgCacheChain {

    private static UserCache cache() {
        return UserCache.getInstance(EntAppContext.instance.getAppContext());
    }

    UserInfo getUserInfo(long optionalNodeId, long uid) throws OrgException, DaoException {
        UserInfo user = cache().getUserInfo(uid);
        if (user == null) {
            user = fetchUser(uid);
        }
        return user;
    }

    /** The cached user, null when not cached. */
    UserInfo getUserInfoFromMemory(long uid) throws OrgException, DaoException {
        return cache().getUserInfo(uid);
    }

    /**
     * The cached user; on a miss with refreshCache the user is fetched in the background for a
     * later call, and null is returned now.
     */
    UserInfo getUserInfoFromMemory(final long uid, boolean refreshCache) throws OrgException, DaoException {
        UserInfo user = cache().getUserInfo(uid);
        if (user == null && refreshCache) {
            ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        fetchUser(uid);
                    } catch (OrgException e) {
                        // the next call asks again
                    }
                }
            });
        }
        return user;
    }

    /**
     * The nodes with the given ids (in any order; unknown ids are left out).
     */
    List<NodeInfo> getNodes(List<Long> nodeIds) throws OrgException, DaoException {
        List<NodeInfo> result = new ArrayList<>();
        if (nodeIds == null || nodeIds.isEmpty()) {
            return result;
        }
        try {
            List<Node> nodes = NdUc.getIOrgManager().getNodeInfos(0, nodeIds, null);
            if (nodes != null) {
                result.addAll(Converter.nodeList2NodeInfoList(nodes));
            }
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
        return result;
    }

    private static UserInfo fetchUser(long uid) throws OrgException {
        try {
            User user = NdUc.getIOrgManager().getUserInfo(uid, null);
            UserInfo userInfo = Converter.user2UserInfo(user);
            cache().update(userInfo);
            return userInfo;
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }
}
