/*
 * Implements IOrgManager and IOrgTagManager as one facade. Most methods validate their arguments,
 * then send the call to one of three places. The first is the DefaultOrgManager chosen once by
 * isAppMigrated. The second is one of the two managers held in fields. The third is the
 * account-client DAOs, UCManager or the NdUc SDK. Module hands out a single adapter for the whole
 * class loader, and the nested factories wrap Module's two providers for injection. Creating the
 * adapter also makes the manager choice, so both manager fields are set before any interface
 * method runs. Methods that return users add extension info through UserExtInfoSupport, using the
 * app context from OrgDagger.
 */
package com.nd.social3.org.internal;

import android.content.Context;
import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.dao.OrgNodeDao;
import com.nd.smartcan.accountclient.dao.OrganizationDao;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.dao.UserDao;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.IOrgTagManager;
import com.nd.social3.org.InstTag;
import com.nd.social3.org.InstTagDimension;
import com.nd.social3.org.InstitutionInfo;
import com.nd.social3.org.LoginResult;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodePath;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.SyncListener;
import com.nd.social3.org.ThirdAccounts;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.ValidInfo;
import com.nd.social3.org.internal.di.OrgCmp;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.utils.Util;
import com.nd.social3.org.uid.BizUidManager;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import dagger.Provides;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ORGAdapter implements IOrgManager, IOrgTagManager {

    private static final String mDefaultRealm = "";
    /**
     * Marker for "no manager chosen yet". It is a unique object, so the lazy check in
     * getIOrgManager can never mistake a real manager for it and needs no null test.
     */
    private static final Object UNINITIALIZED = new Object();
    /**
     * Holds the manager picked by isAppMigrated. It is volatile so the unlocked first read in
     * getIOrgManager sees a fully assigned value. It is written only while it still holds
     * UNINITIALIZED, so once chosen it never changes.
     */
    private volatile Object mDefaultOrgManager = UNINITIALIZED;
    /**
     * The OrgManager instance. Most account, org, tag and sync methods call it directly, whatever
     * isAppMigrated returned.
     */
    private DefaultOrgManager newOrgManager;
    /**
     * The UCSDKCompat instance. getNode, and through it getNodes and getNodeExtraInfo, plus
     * getSelectedOrgTypeNode call it directly, whatever the migration flag says.
     */
    private DefaultOrgManager oldOrgManager;

    /**
     * Dagger module. Both providers return the same adapter object, so injecting IOrgManager or
     * ORGAdapter yields one shared instance.
     */
    @dagger.Module
    public static final class Module {
        @Provides
        IOrgManager getIOrgManager() {
            // Returns the shared adapter typed as the interface, so the IOrgManager binding and
            // the ORGAdapter binding point at the same object.
            return getORGAdapter();
        }

        private static final Object UNINITIALIZED = new Object();
        /**
         * Static, so every Module instance shares it; at most one adapter exists per class loader.
         */
        private static volatile Object instance = UNINITIALIZED;

        public Module() {
            // never runs; keeps a reference to ImAppFix
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Provides
        ORGAdapter getORGAdapter() {
            // Double-checked locking. The volatile field is read once without a lock, and the lock
            // is taken only while it still holds the marker. It is re-read inside the lock, so two
            // threads racing on the first call build just one adapter.
            Object result = instance;
            if (result == UNINITIALIZED) {
                synchronized(Module.class) {
                    result = instance;
                    if (result == UNINITIALIZED) {
                        result = new ORGAdapter();
                        instance = result;
                    }
                }
            }
            return (ORGAdapter) result;
        }
    }

    /**
     * Private, so only Module.getORGAdapter creates instances. Calling getIOrgManager here makes
     * the manager choice eagerly. As a result newOrgManager and oldOrgManager are assigned before
     * any interface method reads those fields directly.
     */
    private ORGAdapter() {
        getIOrgManager();
        // never runs; keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds both managers once and returns the one that isAppMigrated selects, using the same
     * marker and double-checked locking as Module, locked on this adapter. The flag is read only
     * on the first call, so later changes to it do not move calls to the other manager.
     */
    private DefaultOrgManager getIOrgManager() {
        Object result = mDefaultOrgManager;
        if (result == UNINITIALIZED) {
            synchronized(this) {
                result = mDefaultOrgManager;
                if (result == UNINITIALIZED) {
                    OrgCmp cmp = OrgDagger.instance.getOrgCmp();
                    newOrgManager = new OrgManager();
                    oldOrgManager = new UCSDKCompat();
                    result = mDefaultOrgManager = cmp.isAppMigrated() ? newOrgManager : oldOrgManager;
                }
            }
        }
        return (DefaultOrgManager)result;
    }

    @Override
    public UserInfo getUserInfo(long optionalNodeId, long uid) throws OrgException, DaoException {
        ParamChecker.checkNodeIdAllowOptional(optionalNodeId);
        ParamChecker.checkUid(uid);
        ParamChecker.assertNotMainThread();
        com.nd.smartcan.accountclient.core.User user = UCManager.getInstance().getUserById(uid, null, false);
        UserInfo newUser = Converter.user2UserInfo(user);
        Util.compatSignature(newUser);
        Context context = OrgDagger.instance.getOrgCmp().appContext();
        UserExtInfoSupport.supportUserExtInfo(context, newUser);
        return newUser;
    }

    @Override
    public UserInfo getUserInfo(long uid) throws OrgException, DaoException {
        // Passes 0 as the optional node id; the result depends only on uid.
        return getUserInfo(0, uid);
    }

    @Override
    public List<UserInfo> getUserInfos(long nodeId, int offset, int limit) throws OrgException, DaoException {
        ParamChecker.checkNodeId(nodeId);
        ParamChecker.checkOffset(offset);
        ParamChecker.checkLimit(limit);
        ParamChecker.checkStableLimit(offset, limit);
        ParamChecker.assertNotMainThread();
        // Turns the offset into a page index by integer division. For example, offset 40 with
        // limit 20 gives page 2, while offset 30 with limit 20 truncates to page 1. The division
        // runs only after the checks above have passed.
        int pageNum = offset/limit;
        List<com.nd.smartcan.accountclient.core.User> users = newUserDao().list(0, nodeId, limit, pageNum);
        // Copies the converted users into a new ArrayList, so the caller gets its own list before
        // signatures and extension info are applied in place.
        List<UserInfo> newUsers = new ArrayList<>(Converter.users2UserInfos(users));
        Util.compatSignature(newUsers);
        Context context = OrgDagger.instance.getOrgCmp().appContext();
        UserExtInfoSupport.supportUserExtInfo(context, newUsers);
        return newUsers;
    }

    @Override
    public List<UserInfo> getUserInfos(List<Long> uids) throws OrgException, DaoException {
        ParamChecker.checkUids(uids);
        ParamChecker.assertNotMainThread();
        List<UserInfo> newUsers;
        // A null or empty uid list returns a fresh empty list without touching the DAO.
        if (uids == null || uids.isEmpty()) {
            newUsers = new ArrayList<>();
        } else {
            int size = uids.size();
            // Unboxes the ids into a primitive array, because the DAO lookup takes long[].
            long[] uidArray = new long[size];
            for (int i = 0; i < size; i++) {
                uidArray[i] = uids.get(i);
            }
            List<com.nd.smartcan.accountclient.core.User> users = newUserDao().getUserInfo(uidArray, "");
            newUsers = new ArrayList<>(Converter.users2UserInfos(users));
            Util.compatSignature(newUsers);
            Context context = OrgDagger.instance.getOrgCmp().appContext();
            UserExtInfoSupport.supportUserExtInfo(context, newUsers);
        }
        return newUsers;
    }

    @Override
    public long getUserAmount(long nodeId) throws OrgException, DaoException {
        ParamChecker.checkNodeId(nodeId);
        ParamChecker.assertNotMainThread();
        // Reads the count from the node DAO. getUserInfoCount gets its count from the NdUc SDK
        // instead.
        return newNodeDao().getUserAmount(0, nodeId);
    }

    @Override
    public long getUserInfoCount(long nodeId) throws OrgException, DaoException {
        ParamChecker.checkNodeId(nodeId);
        ParamChecker.assertNotMainThread();
        int countOfUserWithinNode;
        try {
            // withDescendant(false) leaves users of descendant nodes out of the count. The SDK's
            // int result is widened to long on return.
            countOfUserWithinNode = NdUc.getIOrgManager().getCountOfUserWithinNode(0, nodeId, OtherParamsBuilder.create().withDescendant(false).build());
        } catch (NdUcSdkException e) {
            // SDK failures are converted, so callers only see OrgException or DaoException from
            // this method.
            throw Converter.NdUcException2OrgException(e);
        }
        return countOfUserWithinNode;
    }

    @Override
    public List<UserInfo> searchChildUserInfo(long nodeId, String key, boolean needChildren, int offset, int limit) throws OrgException, DaoException {
        ParamChecker.checkNodeId(nodeId);
        ParamChecker.checkNotEmpty(key);
        ParamChecker.checkOffset(offset);
        ParamChecker.checkLimit(limit);
        ParamChecker.checkStableLimit(offset, limit);
        ParamChecker.assertNotMainThread();
        // Goes through the manager chosen by isAppMigrated, then adds extension info to every
        // returned user.
        List<UserInfo> users = getIOrgManager().searchChildUserInfo(nodeId, key, needChildren, offset, limit);
        Context context = OrgDagger.instance.getOrgCmp().appContext();
        UserExtInfoSupport.supportUserExtInfo(context, users);
        return users;
    }

    @Override
    public List<UserInfo> searchChildUserInfo(long nodeId, String key, boolean needChildren, int offset, int limit, boolean forceNet) throws OrgException, DaoException {
        ParamChecker.checkNodeId(nodeId);
        ParamChecker.checkNotEmpty(key);
        ParamChecker.checkOffset(offset);
        ParamChecker.checkLimit(limit);
        ParamChecker.checkStableLimit(offset, limit);
        ParamChecker.assertNotMainThread();
        // Unlike the overload without forceNet, this always uses newOrgManager, whatever the
        // migration flag says.
        List<UserInfo> users = newOrgManager.searchChildUserInfo(nodeId, key, needChildren, offset, limit, forceNet);
        Context context = OrgDagger.instance.getOrgCmp().appContext();
        UserExtInfoSupport.supportUserExtInfo(context, users);
        return users;
    }

    @Override
    public NodeInfo getNode(long nodeId) throws OrgException, DaoException {
        ParamChecker.checkNodeId(nodeId);
        ParamChecker.assertNotMainThread();
        // Always served by oldOrgManager, regardless of which manager getIOrgManager selected.
        return oldOrgManager.getNode(nodeId);
    }

    @Override
    public List<NodeInfo> getChildNodes(long nodeId, int offset, int limit) throws OrgException, DaoException {
        ParamChecker.checkNodeId(nodeId);
        ParamChecker.checkOffset(offset);
        ParamChecker.checkLimit(limit);
        ParamChecker.checkStableLimit(offset, limit);
        ParamChecker.assertNotMainThread();
        OrgNode mOrgNode = newNodeDao().get(0, nodeId);
        // The child nodes are paged the same way as users, with page index offset / limit and page
        // size limit, then copied into a new list.
        List<OrgNode> subOrgNodes = mOrgNode.getSubOrgNodes(limit, offset / limit);
        return new ArrayList<>(Converter.orgNodes2NodeInfos(subOrgNodes));
    }
    @Override
    public long getChildNodeCount(long nodeId) throws OrgException, DaoException {
        ParamChecker.checkNodeId(nodeId);
        ParamChecker.assertNotMainThread();
        // Uses the manager chosen by isAppMigrated, while getNodeAmount reads the count from the
        // node DAO.
        return getIOrgManager().getChildNodeCount(nodeId);
    }

    @Override
    public long getNodeAmount(long nodeId) throws OrgException, DaoException {
        ParamChecker.checkNodeId(nodeId);
        ParamChecker.assertNotMainThread();
        return (int) newNodeDao().getSubNodeAmount(0, nodeId);
    }

    @Override
    public List<NodeInfo> searchChildNodeTrees(long nodeId, String key, boolean descendant, int offset, int limit) throws OrgException, DaoException {
        ParamChecker.checkNodeId(nodeId);
        ParamChecker.checkNotEmpty(key);
        ParamChecker.checkOffset(offset);
        ParamChecker.checkLimit(limit);
        ParamChecker.checkStableLimit(offset, limit);
        ParamChecker.assertNotMainThread();
        // Search is delegated to the selected manager, with no further processing here.
        return getIOrgManager().searchChildNodeTrees(nodeId, key, descendant, offset, limit);
    }

    @Override
    public List<Long> getParentNodes(long nodeId) throws OrgException, DaoException {
        ParamChecker.checkNodeId(nodeId);
        ParamChecker.assertNotMainThread();
        try {
            // Loads the node through the DAO, then asks it for all its ancestor ids. A
            // ResourceException from that walk is wrapped in OrgException.
            return newNodeDao().get(0, nodeId).getAllParentNodes();
        } catch (ResourceException e) {
            throw new OrgException(e);
        }
    }

    @Override
    public Map<Long, Integer> getChildNodesUserAmount(long nodeId, int offset, int limit) throws OrgException, DaoException {
        ParamChecker.checkNodeId(nodeId);
        ParamChecker.checkOffset(offset);
        ParamChecker.checkLimit(limit);
        ParamChecker.checkStableLimit(offset, limit);
        ParamChecker.assertNotMainThread();
        List<OrgNode> subOrgNodes = newNodeDao().get(0, nodeId).getSubOrgNodes(limit, offset/limit);
        // A null or empty page returns a new empty map, so callers never receive null from this
        // method.
        if (CollectionUtils.isEmpty(subOrgNodes)) {
            return new HashMap<>();
        } else {
            Map<Long, Integer> map = new HashMap<>();
            for (OrgNode orgNode : subOrgNodes) {
                // Keys the map by node id, so a repeated id keeps the later node's count. Each
                // user amount is narrowed to int to fit the map's value type.
                map.put(orgNode.getNodeId(), (int) orgNode.getUserAmount());
            }
            return map;
        }
    }

    @Override
    public Map<String, Object> getNodeExtraInfo(long nodeId) throws DaoException, OrgException {
        ParamChecker.checkNodeId(nodeId);
        ParamChecker.assertNotMainThread();
        // getNode repeats these checks and reads from oldOrgManager. A missing node makes this
        // return null rather than an empty map.
        NodeInfo nodeInfo = getNode(nodeId);
        return nodeInfo != null ? nodeInfo.getExtInfo() : null;
    }

    @Override
    public List<Long> getAccountUser(long accountId) throws OrgException, DaoException {
        ParamChecker.checkAuthId(accountId);
        ParamChecker.assertNotMainThread();
        // Account lookups always go to newOrgManager after the account id check.
        return newOrgManager.getAccountUser(accountId);
    }

    @Override
    public List<NodePath> getParentNodePaths(long accountId) throws OrgException, DaoException {
        ParamChecker.checkAuthId(accountId);
        ParamChecker.assertNotMainThread();
        return newOrgManager.getParentNodePaths(accountId);
    }

    @Override
    public void setBizUid(String componentKey, long uid) throws OrgException {
        // Stores the uid with org id 0.
        setBizSelected(componentKey, uid, 0);
    }

    @Override
    public void setBizSelected(String componentKey, long uid, long orgId) throws OrgException {
        ParamChecker.checkNotEmpty(componentKey);
        ParamChecker.checkUid(uid);
        ParamChecker.assertNotMainThread();
        Context context = OrgDagger.instance.getOrgCmp().appContext();
        // Saves the selection under componentKey in the per-context BizUidManager instance;
        // getBizUid reads it back by the same key.
        BizUidManager.Companion.instance(context).saveBizSelected(componentKey, uid, orgId);
    }

    @Override
    public long getBizUid(String componentKey) throws OrgException {
        ParamChecker.checkNotEmpty(componentKey);
        Context context = OrgDagger.instance.getOrgCmp().appContext();
        return BizUidManager.Companion.instance(context).getBizUid(componentKey);
    }

    @Override
    public LoginResult updatePassword(String oldPassword, String newPassword) throws OrgException, ResourceException {
        // From here through the org-node, count and search methods, calls pass straight to
        // newOrgManager with no local argument checks or thread assertion. Any validation is left
        // to OrgManager.
        return newOrgManager.updatePassword(oldPassword, newPassword);
    }

    @Override
    public void sendSmsCode(String identifyCode) throws OrgException, ResourceException {
        newOrgManager.sendSmsCode(identifyCode);
    }

    @Override
    public void validOldMobile(String smsCode) throws OrgException, ResourceException {
        newOrgManager.validOldMobile(smsCode);
    }

    @Override
    public void updateMobile(String newMobile, String smsCode, String countryCode) throws OrgException, ResourceException {
        newOrgManager.updateMobile(newMobile, smsCode, countryCode);
    }

    @Override
    public void updateEmail(int emailVerificationMode, String email, String emailCode) throws OrgException, ResourceException {
        newOrgManager.updateEmail(emailVerificationMode, email, emailCode);
    }

    @Override
    public void unbindEmail() throws OrgException, ResourceException {
        newOrgManager.unbindEmail();
    }

    @Override
    public ThirdAccounts getThirdAccounts() throws OrgException, ResourceException {
        return newOrgManager.getThirdAccounts();
    }

    @Override
    public long getAccountIdByUid() throws OrgException, ResourceException {
        return newOrgManager.getAccountIdByUid();
    }

    @Override
    public OrgInfo getOrgInfo(long orgId, boolean withRelation) throws OrgException {
        return newOrgManager.getOrgInfo(orgId, withRelation);
    }

    @Override
    public List<? extends OrgInfo> getOrgInfosByOrgIds(List<Long> orgIds, boolean withExt) throws OrgException {
        return newOrgManager.getOrgInfosByOrgIds(orgIds, withExt);
    }

    @Override
    public List<? extends OrgInfo> getChildOrgInfos(long orgId, int offset, int limit, boolean needCount, boolean withExt) throws OrgException {
        return newOrgManager.getChildOrgInfos(orgId, offset, limit, needCount, withExt);
    }

    @Override
    public List<Long> getAncestorOrgIds(long orgId) throws OrgException {
        return newOrgManager.getAncestorOrgIds(orgId);
    }

    @Override
    public List<List<OrgInfo>> getAncestorOrgInfos(long orgId, boolean withExt) throws OrgException {
        return newOrgManager.getAncestorOrgInfos(orgId, withExt);
    }

    @Override
    public int getCountOfOrgsWithinInst(long orgId, boolean containDescendant) throws OrgException {
        return newOrgManager.getCountOfOrgsWithinInst(orgId, containDescendant);
    }

    @Override
    public int getCountOfUsersWithinOrg(long orgId, boolean containDescendant) throws OrgException {
        return newOrgManager.getCountOfUsersWithinOrg(orgId, containDescendant);
    }

    @Override
    public OrgNodeInfo getOrgNodeInfo(long orgId, long nodeId) throws OrgException {
        return newOrgManager.getOrgNodeInfo(orgId, nodeId);
    }

    @Override
    public List<? extends OrgNodeInfo> getOrgNodeInfosByIds(long orgId, List<Long> nodeIds, boolean withExt) throws OrgException {
        return newOrgManager.getOrgNodeInfosByIds(orgId, nodeIds, withExt);
    }

    @Override
    public int getCountOfChildOrgNodesWithinOrg(long orgId, long nodeId) throws OrgException {
        return newOrgManager.getCountOfChildOrgNodesWithinOrg(orgId, nodeId);
    }

    @Override
    public List<? extends OrgNodeInfo> getChildOrgNodeInfosWithinOrg(long orgId, long nodeId, int offset, int limit, boolean needCount, boolean withExt) throws OrgException {
        return newOrgManager.getChildOrgNodeInfosWithinOrg(orgId, nodeId, offset, limit, needCount, withExt);
    }

    @Override
    public List<? extends UserInfo> getUserInfosWithinOrgNode(long orgId, long nodeId, int offset, int limit, boolean needCount, boolean withExt) throws OrgException {
        return newOrgManager.getUserInfosWithinOrgNode(orgId, nodeId, offset, limit, needCount, withExt);
    }

    @Override
    public int getCountOfOrgNodesWithinOrg(long orgId, long nodeId, boolean needDescendant) throws OrgException {
        return newOrgManager.getCountOfOrgNodesWithinOrg(orgId, nodeId, needDescendant);
    }

    @Override
    public List<Long> getAncestorNodeIdsWithinOrg(long orgId, long nodeId) throws OrgException {
        return newOrgManager.getAncestorNodeIdsWithinOrg(orgId, nodeId);
    }

    @Override
    public List<? extends OrgNodeInfo> getAncestorOrgNodeInfosWithinOrg(long orgId, long nodeId, boolean withExt) throws OrgException {
        return newOrgManager.getAncestorOrgNodeInfosWithinOrg(orgId, nodeId, withExt);
    }

    @Override
    public int getCountOfUsersWithinOrgNode(long orgId, long nodeId, boolean containDescendant) throws OrgException {
        return newOrgManager.getCountOfUsersWithinOrgNode(orgId, nodeId, containDescendant);
    }

    @Override
    public List<List<NodeInfo>> getIntersections(long sourceUid, long targetUid, @Nullable String typeCode) throws OrgException, DaoException {
        // Both uids are checked before the intersection lookup. typeCode may be null and is passed
        // on unchanged.
        ParamChecker.checkUid(sourceUid);
        ParamChecker.checkUid(targetUid);
        ParamChecker.assertNotMainThread();
        return newOrgManager.getIntersections(sourceUid, targetUid, typeCode);
    }

    @Override
    public List<? extends OrgInfo> searchOrgInfosWithinInst(String name, boolean withExt) throws OrgException {
        return newOrgManager.searchOrgInfosWithinInst(name, withExt);
    }

    @Override
    public List<? extends OrgNodeInfo> searchOrgNodeInfosWithinOrg(long orgId, long nodeId, String name, boolean withExt, boolean containsDescendant) throws OrgException {
        return newOrgManager.searchOrgNodeInfosWithinOrg(orgId, nodeId, name, withExt, containsDescendant);
    }

    @Override
    public List<? extends UserInfo> searchUserInfosWithinOrg(long orgId, long nodeId, String keyword, int offset, int limit, boolean withExt, boolean containsDescendant, boolean forceNet) throws OrgException {
        return newOrgManager.searchUserInfosWithinOrg(orgId, nodeId, keyword, offset, limit, withExt, containsDescendant, forceNet);
    }

    @Override
    public List<? extends UserInfo> searchUserInfosWithinOrg(long orgId, long nodeId, String keyword, boolean withExt, boolean containsDescendant) throws OrgException {
        return newOrgManager.searchUserInfosWithinOrg(orgId, nodeId, keyword, withExt, containsDescendant);
    }

    @Override
    public Map<Long, Integer> getCountsOfUserWithinOrg(List<Long> orgIds, boolean needDescendant) throws OrgException {
        return newOrgManager.getCountsOfUserWithinOrg(orgIds, needDescendant);
    }

    @Override
    public Map<Long, Integer> getCountsOfUserWithinOrgNode(long orgId, List<Long> nodeIds, boolean needDescendant) throws OrgException {
        return newOrgManager.getCountsOfUserWithinOrgNode(orgId, nodeIds, needDescendant);
    }

    @Override
    public List<UserInfo> convertUserListToUserInfoList(List<com.nd.uc.account.bean.User> userList) {
        // A null or empty input gives null, not an empty list. The same holds for the two node
        // converters below.
        return CollectionUtils.isEmpty(userList) ? null : Converter.userList2UserInfoList(userList);
    }

    @Override
    public List<NodeInfo> convertNodeListToNodeInfoList(List<Node> nodeList) {
        return CollectionUtils.isEmpty(nodeList) ? null : Converter.nodeList2NodeInfoList(nodeList);
    }

    @Override
    public List<NodeInfo> convertOrgListToNodeInfoList(List<Org> orgList) {
        // Orgs are converted in two steps, first to OrgInfo and then to NodeInfo.
        return CollectionUtils.isEmpty(orgList) ? null : Converter.orgList2NodeInfoList(Converter.orgList2OrgInfoList(orgList));
    }

    @Override
    public UserInfo updateCurrentNickName(String nickName) throws OrgException, DaoException {
        ParamChecker.checkNotEmpty(nickName);
        ParamChecker.assertNotMainThread();
        // The profile update goes through the selected manager. The returned user then gets
        // extension info, the same as in the two update methods below.
        UserInfo user = getIOrgManager().updateCurrentNickName(nickName);
        Context context = OrgDagger.instance.getOrgCmp().appContext();
        UserExtInfoSupport.supportUserExtInfo(context, user);
        return user;
    }

    @Override
    public UserInfo updateCurrentUserExtInfo(Map<String, Object> extInfo) throws OrgException, DaoException {
        ParamChecker.checkNotEmpty(extInfo);
        ParamChecker.assertNotMainThread();
        UserInfo user = getIOrgManager().updateCurrentUserExtInfo(extInfo);
        Context context = OrgDagger.instance.getOrgCmp().appContext();
        UserExtInfoSupport.supportUserExtInfo(context, user);
        return user;
    }

    @Override
    public UserInfo updateCurrentSignature(String signature) throws OrgException, DaoException {
        ParamChecker.checkNotEmpty(signature);
        ParamChecker.assertNotMainThread();
        UserInfo user = getIOrgManager().updateCurrentSignature(signature);
        Context context = OrgDagger.instance.getOrgCmp().appContext();
        UserExtInfoSupport.supportUserExtInfo(context, user);
        return user;
    }

    @Override
    public NodeInfo getSelectedOrgTypeNode() throws OrgException, DaoException {
        ParamChecker.assertNotMainThread();
        // Always served by oldOrgManager.
        return oldOrgManager.getSelectedOrgTypeNode();
    }

    @Override
    public UserInfo getUserInfoFromNet(long uid) throws OrgException, DaoException {
        ParamChecker.assertNotMainThread();
        ParamChecker.checkUid(uid);
        // Differs from getUserInfo by passing true as the last argument, by asserting the thread
        // before the uid check, and by taking no node id.
        com.nd.smartcan.accountclient.core.User user = UCManager.getInstance().getUserById(uid, null, true);
        UserInfo newUser = Converter.user2UserInfo(user);
        Util.compatSignature(newUser);
        Context context = OrgDagger.instance.getOrgCmp().appContext();
        UserExtInfoSupport.supportUserExtInfo(context, newUser);
        return newUser;
    }

    @Override
    public UserInfo getUserInfoFromMemory(long uid) throws OrgException, DaoException {
        ParamChecker.checkUid(uid);
        // The overload checks uid again and reads from the cache without refreshing it.
        return getUserInfoFromMemory(uid, false);
    }

    @Override
    public UserInfo getUserInfoFromMemory(long uid, boolean refreshCache) throws OrgException, DaoException {
        ParamChecker.checkUid(uid);
        UserInfo user;
        try {
            // Asks the SDK for the user with withFromCache(true) and passes refreshCache through.
            // There is no main-thread assertion here, unlike the other user lookups.
            com.nd.uc.account.bean.User userInfo = NdUc.getIOrgManager().getUserInfo(uid, OtherParamsBuilder.create().withFromCache(true).withRefreshCache(refreshCache).build());
            // No cached user means null is returned and the extension-info step is skipped.
            if (userInfo == null) {
                user = null;
            } else {
                user = Converter.user2UserInfo(userInfo);
                Context context = OrgDagger.instance.getOrgCmp().appContext();
                UserExtInfoSupport.supportUserExtInfo(context, user);
            }
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
        return user;
    }

    @Override
    public ValidInfo validUser() throws OrgException, DaoException {
        ParamChecker.assertNotMainThread();
        // Validation runs on newOrgManager after the main-thread assertion.
        return newOrgManager.validUser();
    }

    @Override
    public InstitutionInfo getInstitutionInfo() throws OrgException, DaoException {
        return newOrgManager.getInstitutionInfo();
    }

    @Override
    public List<NodeInfo> getNodes(List<Long> nodeIds) throws OrgException, DaoException {
        ParamChecker.checkNodeIds(nodeIds);
        List<NodeInfo> result;
        // A null or empty id list gives null, not an empty list.
        if (CollectionUtils.isEmpty(nodeIds)) {
            result = null;
        } else {
            result = new ArrayList<>(nodeIds.size());

            // Fetches each node with its own getNode call, so every id repeats the node id check
            // and the main-thread assertion. Ids that return null are dropped.
            for (Long id: nodeIds){
                NodeInfo nodeInfo = getNode(id);
                if (nodeInfo != null) {
                    result.add(nodeInfo);
                }
            }
            //结果按照输入的顺序排列
            Map<Long, NodeInfo> tempMap = new HashMap<>();
            // Keys each fetched node by the id the node itself reports. A node whose reported id
            // is not among the inputs is therefore dropped in the next pass.
            for (NodeInfo nodeInfo : result){
                tempMap.put(nodeInfo.getNodeId(),nodeInfo);
            }
            // Empties the list so it can be rebuilt in input order, using the map as the source.
            result.clear();

            // Rebuilds the list in input order and keeps only the first occurrence of a repeated
            // id. For example, input [5, 3, 5] where both nodes exist gives [node5, node3]. If
            // node 3 is missing, it gives [node5].
            for (Long id : nodeIds){
                NodeInfo nodeInfo = tempMap.get(id);
                if(nodeInfo != null && !result.contains(nodeInfo)){
                    result.add(nodeInfo);
                }
            }
        }
        return result;
    }

    @Override
    public List<List<NodeInfo>> getUserParentNodes(long uid) throws OrgException, DaoException {
        ParamChecker.checkUid(uid);
        // Goes through the selected manager after the uid check, with no main-thread assertion.
        return getIOrgManager().getUserParentNodes(uid);
    }

    @Override
    public List<NodeInfo> getOrgNodeList(List<Long> orgTags, List<Long> userTags, int offset, int limit) throws OrgException, DaoException {
        // Tag-based queries go straight to newOrgManager, with no checks in this class.
        return newOrgManager.getOrgNodeList(orgTags, userTags, offset, limit);
    }

    @Override
    public List<UserInfo> getUserList(List<Long> userTags, long orgId, int offset, int limit) throws OrgException, DaoException {
        return newOrgManager.getUserList(userTags, orgId, offset, limit);
    }

    @Override
    public int getOrgUserAmount(List<Long> userTags, long orgId) throws OrgException, DaoException {
        return newOrgManager.getOrgUserAmount(userTags, orgId);
    }

    @Override
    public void reSyncAllData() throws OrgException, DaoException {
        // Resync and observer registration all act on newOrgManager. Listeners added here are
        // therefore never attached to oldOrgManager.
        newOrgManager.reSyncAllData();
    }

    @Override
    public void addObserver(SyncListener listener) throws OrgException {
        newOrgManager.addObserver(listener);
    }

    @Override
    public void removeObserver(SyncListener listener) throws OrgException {
        newOrgManager.removeObserver(listener);
    }

    @Override
    public Map<String, Object> getTagsToken(String url,String method) throws OrgException, DaoException {
        return newOrgManager.getTagsToken(url,method);
    }

    @Override
    public int getStatus() throws OrgException {
        return newOrgManager.getStatus();
    }

    @Override
    public List<? extends InstTag> getTags(int offset, int limit) throws OrgException {
        return newOrgManager.getTags(offset, limit);
    }

    @Override
    public List<OrgNodeInfo> getOrgNodesByTags(List<Long> orgTags, List<Long> userTags, int offset, int limit) throws OrgException {
        return newOrgManager.getOrgNodesByTags(orgTags, userTags, offset, limit);
    }

    @Override
    public List<UserInfo> getUserListByTags(List<Long> userTags, long nodeId, int offset, int limit) throws OrgException {
        return newOrgManager.getUserListByTags(userTags, nodeId, offset, limit);
    }

    @Override
    public int getOrgUserAmountByTags(List<Long> userTags, long orgId) throws OrgException {
        return newOrgManager.getOrgUserAmountByTags(userTags, orgId);
    }

    @Override
    public List<OrgInfo> getOrgsByTags(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int offset, int limit) throws OrgException {
        return newOrgManager.getOrgsByTags(orgTags, nodeTags, userTags, offset, limit);
    }

    @Override
    public Integer getOrgAmountByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags) throws OrgException {
        return newOrgManager.getOrgAmountByTags(orgId, orgTags, nodeTags, userTags);
    }


    @Override
    public List<UserInfo> getUsersByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int offset, int limit) throws OrgException {
        return newOrgManager.getUsersByTags(orgId, orgTags, nodeTags, userTags, offset, limit);
    }

    @Override
    public List<InstTagDimension> getTagDimensions(int offset, int limit) throws OrgException {
        return newOrgManager.getTagDimensions(offset, limit);
    }

    private OrganizationDao newOrgDao() {
        return UCDaoFactory.getInstance().newOrganizationDao(false);
    }
    /**
     * Each helper asks UCDaoFactory again with argument false. No DAO is kept in a field between
     * calls.
     */
    private OrgNodeDao newNodeDao() {
        return UCDaoFactory.getInstance().newOrgNodeDao(false);
    }
    private UserDao newUserDao() {
        return UCDaoFactory.getInstance().newUserDao(false);
    }

    /**
     * 采用依赖注入方式提供接口实现类对象.
     *
     */
    public static final class Module_GetIOrgManagerFactory implements Factory<IOrgManager> {

        /**
         * The module whose getIOrgManager supplies the value returned by get().
         */
        private final ORGAdapter.Module module;


        public Module_GetIOrgManagerFactory(ORGAdapter.Module module) {
            // A Java assert runs only when assertions are enabled, so a null module is not
            // rejected otherwise.
            assert module != null;
            this.module = module;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }


        @Override
        public IOrgManager get() {
            // Returns the module's shared adapter as IOrgManager. Preconditions.checkNotNull
            // throws NullPointerException with this message if the provider ever returns null.
            return Preconditions.checkNotNull(module.getIOrgManager(), "Cannot return null from a non-@Nullable @Provides method");
        }


        public static Factory<IOrgManager> create(ORGAdapter.Module module) {
            // Static creation method that wraps the given module in a new factory.
            return new Module_GetIOrgManagerFactory(module);
        }

    }

    /**
     * Factory for the ORGAdapter binding. It gives out the same single adapter as the IOrgManager
     * factory.
     */
    public static final class Module_GetORGAdapterFactory implements Factory<ORGAdapter> {

        private final ORGAdapter.Module module;

        public Module_GetORGAdapterFactory(ORGAdapter.Module module) {
            assert module != null;
            this.module = module;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public ORGAdapter get() {
            // Returns the module's single adapter, failing with the given message if the provider
            // returns null.
            return Preconditions.checkNotNull(module.getORGAdapter(), "Cannot return null from a non-@Nullable @Provides method");
        }

        public static Factory<ORGAdapter> create(ORGAdapter.Module module) {
            return new Module_GetORGAdapterFactory(module);
        }

    }
}
