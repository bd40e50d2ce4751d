/*
 * Answers the org manager's user and node queries through the UC account SDK's DAOs, UCManager,
 * UCUserCacheManager and NdUc. Many queries first read the current organization id from the Dagger
 * OrgCmp. They then use isOrgNode to decide whether an id is that organization or a node under it,
 * and pick the organization DAO or the node DAO to match. Paging arguments become a page number as
 * offset / limit. Results are converted with Converter, and user results pass through
 * Util.compatSignature before they are returned.
 */
package com.nd.social3.org.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.OrgNodeDao;
import com.nd.smartcan.accountclient.dao.OrganizationDao;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.dao.UserDao;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.ValidInfo;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.di.OrgCmp;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.utils.Util;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * UC SDK 兼容接口
 */
final class UCSDKCompat extends DefaultOrgManager {

    /**
     * Passed where the SDK expects an organization or root id for a lookup, and used as the node
     * id when getUserInfo(uid) delegates.
     */
    private static final int ROOT_NODE_ID = 0;
    private static final String mDefaultRealm = "";

    /**
     * Guards every read and write of mId2isOrg, which isOrgNode may reach from several threads.
     */
    private final Object mId2isOrgLock = new Object();
    /**
     * Caches isOrgNode answers per id, false ones included, so each id goes to the organization
     * DAO at most once per instance.
     */
    private final Map<Long, Boolean> mId2isOrg = new HashMap<>();

    UCSDKCompat() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Deprecated
    @Override
    public UserInfo getUserInfo(long optionalNodeId, long uid) throws OrgException, DaoException {
        // The node id is ignored and the user is fetched by uid alone with false as the third
        // argument; getUserInfoFromNet differs only by passing true.
        User user = UCManager.getInstance().getUserById(uid, null, false);
        UserInfo newUser = Converter.user2UserInfo(user);
        Util.compatSignature(newUser);
        return newUser;
    }

    @Deprecated
    @Override
    public UserInfo getUserInfo(long uid) throws OrgException, DaoException {
        return getUserInfo(ROOT_NODE_ID, uid);
    }

    @Deprecated
    @Override
    public List<UserInfo> getUserInfos(long nodeId, int offset, int limit) throws OrgException, DaoException {
        long orgId = getUCOrgId();

        // Integer division maps the offset to a page: offset 40 with limit 20 gives page 2. Offset
        // 30 gives page 1, because the division rounds down.
        int pageNum = offset / limit;

        List<User> users;
        // For the organization itself, users are listed from ROOT_NODE_ID under the org id.
        if (isOrgNode(nodeId)) {
            users = newUserDao().list(orgId, ROOT_NODE_ID, limit, pageNum);
        } else {
            users = newUserDao().list(orgId, nodeId, limit, pageNum);
        }

        List<UserInfo> newUsers = new ArrayList<>(Converter.users2UserInfos(users));
        Util.compatSignature(newUsers);
        return newUsers;
    }

    @Deprecated
    @Override
    public List<UserInfo> getUserInfos(List<Long> uids) throws OrgException, DaoException {
        // The boxed ids are copied into a primitive array for the DAO; a null entry would throw
        // NullPointerException on unboxing.
        int size = uids.size();
        long[] uidArray = new long[size];
        for (int i = 0; i < size; i++) {
            uidArray[i] = uids.get(i);
        }

        List<User> users = newUserDao().getUserInfo(uidArray, "");
        // Each fetched user is pushed into UCUserCacheManager, the cache that
        // getUserInfoFromMemory reads.
        if (users != null) {
            for (User user : users) {
                UCUserCacheManager.getInstance().updateUserInfo(user);
            }
        }

        List<UserInfo> newUsers = new ArrayList<>(Converter.users2UserInfos(users));
        Util.compatSignature(newUsers);
        return newUsers;
    }

    @Deprecated
    @Override
    public long getUserInfoCount(long nodeId) throws OrgException, DaoException {
        try {
            // Counts the users of nodeId with descendants excluded; SDK failures are rethrown as
            // OrgException through Converter.
            return NdUc
                    .getIOrgManager()
                    .getCountOfUserWithinNode(ROOT_NODE_ID, nodeId, OtherParamsBuilder.create().withDescendant(false).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Deprecated
    @Override
    public long getUserAmount(long nodeId) throws OrgException, DaoException {
        long userAmount;
        long orgId = getUCOrgId();

        // For the organization itself the total comes from the Organization record of the current
        // org id; any other node asks the node DAO.
        if (isOrgNode(nodeId)) {
            Organization mOrganization = newOrgDao().get(orgId);
            userAmount = mOrganization.getUserAmount();
        } else {
            userAmount = newNodeDao().getUserAmount(orgId, nodeId);
        }

        return userAmount;
    }

    @Deprecated
    @Override
    public Map<Long, Integer> getChildNodesUserAmount(final long nodeId, final int offset, final int limit) throws OrgException, DaoException {
        Map<Long, Integer> amounts = new HashMap<>();
        List<NodeInfo> nodes = getChildNodes(nodeId, offset, limit);

        if (nodes == null || nodes.isEmpty()) {
            return amounts;
        }

        // Makes one getUserAmount call per child, so a page of 20 children costs 20 more lookups;
        // each long count is narrowed to int with a plain cast.
        for (NodeInfo node : nodes) {
            long id = node.getNodeId();
            long userAmount = getUserAmount(id);
            amounts.put(id, (int) userAmount);
        }

        return amounts;
    }

    @Override
    public List<UserInfo> searchChildUserInfo(long nodeId, String key, boolean needChildren, int offset, int limit) throws OrgException, DaoException {
        long orgId = getUCOrgId();

        int pageNum = offset / limit;
        List<User> users;
        if (isOrgNode(nodeId)) {
            users = newUserDao().search(key, orgId, ROOT_NODE_ID, limit, pageNum);
        } else {
            users = newUserDao().search(key, orgId, nodeId, limit, pageNum);
        }

        List<UserInfo> newUsers = new ArrayList<>(Converter.users2UserInfos(users));
        Util.compatSignature(newUsers);
        return newUsers;
    }

    @Deprecated
    @Override
    public NodeInfo getNode(long nodeId) throws OrgException, DaoException {
        NodeInfoInternal internal;

        // An organization is read by nodeId through the organization DAO, while a plain node is
        // read with ROOT_NODE_ID as its organization.
        if (isOrgNode(nodeId)) {
            Organization mOrganization = newOrgDao().get(nodeId);
            internal = Converter.organization2NodeInfo(mOrganization);
        } else {
            OrgNode mOrgNode = newNodeDao().get(ROOT_NODE_ID, nodeId);
            internal = Converter.orgNode2NodeInfo(mOrgNode);
        }

        return internal;
    }

    @Deprecated
    @Override
    public List<NodeInfo> getChildNodes(long nodeId, int offset, int limit) throws OrgException, DaoException {
        List<OrgNode> orgNodes;

        long orgId = getUCOrgId();
        int pageNum = offset / limit;

        // Children of the organization come from the Organization's sub-nodes; a plain node is
        // first loaded under the current org id, and its own sub-nodes are paged.
        if (isOrgNode(nodeId)) {
            Organization mOrganization = newOrgDao().get(orgId);
            orgNodes = mOrganization.getSubOrgNodes(limit, pageNum);
        } else {
            OrgNode mOrgNode = newNodeDao().get(orgId, nodeId);
            orgNodes = mOrgNode.getSubOrgNodes(limit, pageNum);
        }

        return new ArrayList<>(Converter.orgNodes2NodeInfos(orgNodes));
    }

    @Override
    public long getChildNodeCount(final long nodeId) throws OrgException, DaoException {
        long count = 0;
        long orgId = getUCOrgId();

        List<OrgNode> childNodes;
        if (isOrgNode(nodeId)) {
            Organization organization = newOrgDao().get(nodeId);
            // Sub-nodes are fetched with arguments -1 and 0 and only the list size is used; a null
            // list leaves the count at 0.
            childNodes = organization.getSubOrgNodes(-1, 0);
            if (childNodes != null) {
                count = childNodes.size();
            }

        } else {
            OrgNode orgNode = newNodeDao().get(orgId, nodeId);
            childNodes = orgNode.getSubOrgNodes(-1, 0);
            if (childNodes != null) {
                count = childNodes.size();
            }

        }
        return count;
    }

    @Deprecated
    @Override
    public long getNodeAmount(long nodeId) throws OrgException, DaoException {
        long orgId = getUCOrgId();

        if (isOrgNode(nodeId)) {
            return newOrgDao().getSubNodeAmount(orgId);
        } else {
            return newNodeDao().getSubNodeAmount(orgId, nodeId);
        }
    }

    @Deprecated
    @Override
    public List<NodeInfo> searchChildNodeTrees(long nodeId, String key, boolean children, int offset, int limit) throws OrgException, DaoException {
        List<OrgNode> orgNodes;

        long orgId = getUCOrgId();
        int pageNum = offset / limit;

        // The search scope follows the same organization-or-node split as getChildNodes, and key
        // is passed through unchanged.
        if (isOrgNode(nodeId)) {
            Organization mOrganization = newOrgDao().get(orgId);
            orgNodes = mOrganization.searchOrgNodes(key, limit, pageNum);
        } else {
            OrgNode mOrgNode = newNodeDao().get(orgId, nodeId);
            orgNodes = mOrgNode.searchOrgNodes(key, limit, offset / limit);
        }

        List<NodeInfoInternal> nodeInfos = Converter.orgNodes2NodeInfos(orgNodes);
        return new ArrayList<>(nodeInfos);
    }

    @Deprecated
    @Override
    public List<Long> getParentNodes(long nodeId) throws OrgException, DaoException {
        List<Long> list;

        long orgId = getUCOrgId();

        // The organization has no parents, so an immutable empty list is returned and callers must
        // not add to it.
        if (isOrgNode(nodeId)) {
            list = Collections.emptyList();

        } else {
            try {
                OrgNode mOrgNode = newNodeDao().get(orgId, nodeId);
                list = mOrgNode.getAllParentNodes();

            } catch (Exception e) {
                e.printStackTrace();
                throw new OrgException(e);
            }
        }

        return list;
    }

    @Deprecated
    @Override
    public Map<String, Object> getNodeExtraInfo(long nodeId) throws OrgException, DaoException {
        NodeInfo nodeInfo = getNode(nodeId);
        // Returns null when no node is found.
        return nodeInfo != null ? nodeInfo.getExtInfo() : null;
    }

    @Override
    public UserInfo updateCurrentNickName(String nickName) throws OrgException, DaoException {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        try {
            // This OrgException is not caught by the AccountException handler, so it propagates
            // unchanged.
            if (user == null) {
                throw new OrgException("not found user");
            }
            user.updateUserNickName(nickName);
        } catch (AccountException e) {
            throw new OrgException(e);
        }

        UserInfo newUser = Converter.user2UserInfo(user.getUser());
        Util.compatSignature(newUser);
        return newUser;
    }

    @Override
    public UserInfo updateCurrentUserExtInfo(Map<String, Object> extInfo) throws OrgException, DaoException {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        try {
            if (user == null) {
                throw new OrgException("not found user");
            }

            // Util.transferExtInfo turns the values into strings before they are written under the
            // fixed key passed on the next line.
            Map<String, String> map = Util.transferExtInfo(extInfo);
            user.updateUserExInfo("uc.sdp.nd", map);

        } catch (AccountException e) {
            throw new OrgException(e);
        }

        UserInfo newUser = Converter.user2UserInfo(user.getUser());
        Util.compatSignature(newUser);
        return newUser;
    }

    @Override
    public UserInfo updateCurrentSignature(String signature) throws OrgException, DaoException {
        final Map<String, Object> extInfo = new HashMap<>();
        // The signature is stored as the "signature" ext-info entry, so it follows the same path
        // and errors as updateCurrentUserExtInfo.
        extInfo.put("signature", signature);
        return updateCurrentUserExtInfo(extInfo);
    }

    @Deprecated
    @Override
    public NodeInfo getSelectedOrgTypeNode() throws OrgException, DaoException {
        NodeInfo info = null;

        long uid = UCManager.getInstance().getCurrentUserId();
        User user = UCManager.getInstance().getUserById(uid, null, false);

        // Returns null when the current user or its organization is not found; otherwise the
        // organization id is resolved through getNode.
        if (user != null && user.getOrganization() != null) {
            Organization orgNode = user.getOrganization();
            info = getNode(orgNode.getOrgId());
        }

        return info;
    }

    @Deprecated
    @Override
    public UserInfo getUserInfoFromNet(long uid) throws OrgException, DaoException {
        User user = UCManager.getInstance().getUserById(uid, null, true);
        UserInfo newUser = Converter.user2UserInfo(user);
        Util.compatSignature(newUser);
        return newUser;
    }

    @Deprecated
    @Override
    public UserInfo getUserInfoFromMemory(long uid) throws OrgException, DaoException {
        // Reads only UCUserCacheManager's in-memory cache, with no DAO or network call.
        User user = UCUserCacheManager.getInstance().userInfoFromMemoryWithUid(uid);
        UserInfo newUser = Converter.user2UserInfo(user);
        Util.compatSignature(newUser);
        return newUser;
    }

    @Deprecated
    @Override
    public UserInfo getUserInfoFromMemory(final long uid, boolean refreshCache) throws OrgException, DaoException {
        UserInfo user = getUserInfoFromMemory(uid);
        // On a cache miss with refreshCache set, getUserInfo runs on the io scheduler and the
        // empty callbacks drop its result and errors. This call does not wait for it and returns
        // the null found in memory.
        if (user == null && refreshCache) {

            Observable.create(new Observable.OnSubscribe<UserInfo>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber subscriber) {
                    try {
                        // Runs off the main thread, so the lookup does not block the UI; its
                        // outcome is delivered to the main thread only to be discarded.
                        UserInfo user = getUserInfo(ROOT_NODE_ID, uid);
                        subscriber.onNext(user);
                    } catch (OrgException e) {
                        subscriber.onError(e);
                    } catch (DaoException e) {
                        subscriber.onError(e);
                    } finally {
                        subscriber.onCompleted();
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<UserInfo>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void call(UserInfo userInfo) {

                                }
                            },
                            new Action1<Throwable>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void call(Throwable throwable) {

                                }
                            });
        }

        return user;
    }

    @Override
    public ValidInfo validUser() throws OrgException, DaoException {
        // Always returns null.
        return null;
    }

    @Deprecated
    @Override
    public List<NodeInfo> getNodes(List<Long> nodeIds) throws OrgException, DaoException {
        List<NodeInfo> list;

        // Null or empty input returns null, not an empty list. Ids whose getNode result is null
        // are skipped, so the result can be shorter than nodeIds.
        if (nodeIds == null || nodeIds.isEmpty()) {
            list = null;
        } else {
            list = new ArrayList<>(nodeIds.size());
            for (Long id : nodeIds) {
                NodeInfo nodeInfo = getNode(id);
                if (nodeInfo != null) {
                    list.add(nodeInfo);
                }
            }
        }

        return list;
    }

    @Override
    public List<List<NodeInfo>> getUserParentNodes(long uid) throws OrgException, DaoException {
        List<List<NodeInfo>> results = null;

        // Goes through Org.getIOrgManager() instead of this instance, and only the user's first
        // node item is used.
        UserInfo user = Org.getIOrgManager().getUserInfo(uid);
        if (user != null) {
            List<? extends NodeItem> list = user.getNodeItems();
            if (!CollectionUtils.isEmpty(list)) {
                results = new ArrayList<>();

                NodeItem nodeItem = list.get(0);
                long nodeId = nodeItem.getNodeId();
                NodeInfo node = Org.getIOrgManager().getNode(nodeId);

                // An organization gives a one-element path. A node gives its parents, in the order
                // getParentNodes returns them, with the node itself last: parents A and B with
                // node C give A, B, C.
                if (nodeItem.isOrg()) {
                    List<NodeInfo> pathNodes = new ArrayList<>(1);
                    pathNodes.add(node);
                    results.add(pathNodes);
                } else {
                    List<Long> nodeIds = Org.getIOrgManager().getParentNodes(nodeId);
                    List<NodeInfo> pathNodes = Org.getIOrgManager().getNodes(nodeIds);

                    // If no parent resolves, no path is added and results stays an empty list;
                    // results is null only when the user or its node items are missing.
                    if (pathNodes != null && !pathNodes.isEmpty()) {
                        pathNodes.add(node);
                        results.add(pathNodes);
                    }
                }
            }
        }

        return results;
    }

    /**
     * Each call makes a new DAO from UCDaoFactory; none is kept.
     */
    private OrganizationDao newOrgDao() {
        return UCDaoFactory.getInstance().newOrganizationDao(false);
    }

    private OrgNodeDao newNodeDao() {
        return UCDaoFactory.getInstance().newOrgNodeDao(false);
    }

    private UserDao newUserDao() {
        return UCDaoFactory.getInstance().newUserDao(false);
    }

    private long getUCOrgId() {
        OrgCmp cmp = OrgDagger.instance.getOrgCmp();
        return cmp.getUCOrgId();
    }

    /**
     * The current org id returns true at once with no lookup. Any other id is checked under the
     * lock, where a cached answer is reused. Otherwise the organization DAO is asked, and a
     * non-null Organization means true. A DaoException is swallowed and stored as false, so that
     * id is not looked up again for the life of this instance.
     */
    private boolean isOrgNode(long nodeId) {
        boolean result;

        OrgCmp cmp = OrgDagger.instance.getOrgCmp();
        long orgId = cmp.getUCOrgId();

        if (orgId == nodeId) {
            result = true;
        } else {
            synchronized (mId2isOrgLock) {
                if (mId2isOrg.containsKey(nodeId)) {
                    result = mId2isOrg.get(nodeId);
                } else {
                    result = false;

                    OrganizationDao dao = newOrgDao();
                    try {
                        Organization node = dao.get(nodeId);
                        if (node != null) {
                            result = true;
                        }

                    } catch (DaoException ignored) {
                    }

                    mId2isOrg.put(nodeId, result);
                }
            }
        }

        return result;
    }
}
