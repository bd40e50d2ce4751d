package com.nd.social3.org.internal;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.database.handler.OrgDbDao;

import java.util.List;

/**
 * The part of {@link OrgManager} answered from the local organization database (tag queries and
 * paged user/node lists).
 */
class OrgDatabaseChain {

    private DefaultOrgDatabaseManager mDatabaseManager;

    private synchronized DefaultOrgDatabaseManager db() {
        if (mDatabaseManager == null) {
            mDatabaseManager = new OrgDbDao();
        }
        return mDatabaseManager;
    }

    List<NodeInfo> getOrgNodeList(List<Long> orgTags, List<Long> userTags, int offset, int limit) throws OrgException {
        return db().getOrgNodeList(orgTags, userTags, offset, limit);
    }

    List<UserInfo> getUserList(List<Long> userTags, long orgId, int offset, int limit) throws OrgException {
        return db().getUserList(userTags, orgId, offset, limit);
    }

    int getOrgUserAmount(List<Long> userTags, long orgId) throws OrgException, DaoException {
        return db().getOrgUserAmount(userTags, orgId);
    }

    List<OrgNodeInfo> getOrgNodesByTags(List<Long> orgTags, List<Long> userTags, int offset, int limit) throws OrgException {
        return db().getOrgNodesByTags(orgTags, userTags, offset, limit);
    }

    List<UserInfo> getUserListByTags(List<Long> userTags, long nodeId, int offset, int limit) throws OrgException {
        return db().getUserListByTags(userTags, nodeId, offset, limit);
    }

    int getOrgUserAmountByTags(List<Long> userTags, long orgId) throws OrgException {
        return db().getOrgUserAmountByTags(userTags, orgId);
    }

    List<OrgInfo> getOrgsByTags(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int offset, int limit) throws OrgException {
        return db().getOrgsByTags(orgTags, nodeTags, userTags, offset, limit);
    }

    List<UserInfo> getUsersByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int offset, int limit) throws OrgException {
        return db().getUsersByTags(orgId, orgTags, nodeTags, userTags, offset, limit);
    }

    Integer getOrgAmountByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags) throws OrgException {
        return db().getOrgAmountByTags(orgId, orgTags, nodeTags, userTags);
    }
}
