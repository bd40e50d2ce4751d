/*
 * Answers organisation, node and user queries and updates by sending each call to one of four back
 * ends: the NdUc org manager SDK, whose beans Converter turns into this module's info types, or
 * one of three helper chains held as fields, split into cache lookups, tag-based queries and HTTP
 * calls. Every NdUcSdkException from the SDK is rethrown as the OrgException that Converter
 * builds, so callers see one exception type. Sync status and observers come from delegates in the
 * OrgDagger component. A network user fetch also refreshes UserCache and, when the cached copy
 * differed, notifies a key-value provider. Two batch lookups reorder their results to match the
 * order of the requested ids.
 */
package com.nd.social3.org.internal;

import android.support.annotation.Nullable;

import com.nd.ent.EntAppContext;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.InstTag;
import com.nd.social3.org.InstTagDimension;
import com.nd.social3.org.InstitutionInfo;
import com.nd.social3.org.LoginResult;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodePath;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.Sync;
import com.nd.social3.org.SyncListener;
import com.nd.social3.org.ThirdAccounts;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.ValidInfo;
import com.nd.social3.org.internal.cache.UserCache;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.orgsync.IncreaseSyncDelegate;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package-private and final, so only code in this package can create it and nothing can subclass
 * it; each method here overrides one inherited from DefaultOrgManager.
 */
final class OrgManager extends DefaultOrgManager {
    /**
     * Serves getUserInfo(uid), both getUserInfoFromMemory overloads and getNodes; each OrgManager
     * builds its own chain objects when it is constructed.
     */
    private OrgCacheChain mCacheChain = new OrgCacheChain();
    /**
     * Serves the tag-based list and amount queries (org nodes, orgs, users and their counts) and
     * is used for nothing else in this class.
     */
    private OrgDatabaseChain mDatabaseChain = new OrgDatabaseChain();
    /**
     * Serves the calls that do not go to the SDK directly: parent nodes and paths, extra node
     * info, institution info, tags and dimensions, network user fetch, validation, password,
     * mobile, email and third-party accounts.
     */
    private OrgHttpChain mHttpChain = new OrgHttpChain();

    OrgManager() {
        // Boolean.FALSE unboxes to false, so the print never runs; the branch still leaves a class
        // reference to ImAppFix inside this constructor.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Unlike the two-argument overload, which always asks the SDK, this one goes through the cache
     * chain and passes 0 as the node id.
     */
    @Override
    public UserInfo getUserInfo(long uid) throws OrgException, DaoException {
        return mCacheChain.getUserInfo(0, uid);
    }

    //根据用户ID获取用户信息
    @Override
    public UserInfo getUserInfo(long optionalNodeId, long uid) throws OrgException, DaoException {
        // optionalNodeId is not passed on: the SDK is asked for the user by uid alone with no
        // extra params. Any NdUcSdkException becomes the OrgException that Converter builds.
        try {
            User userInfo = NdUc.getIOrgManager().getUserInfo(uid, null);
            return Converter.user2UserInfo(userInfo);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    /**
     * Fetches all users in one SDK call, then rebuilds the converted list in the order of uids
     * using a uid-to-user map. Example: uids [3, 1, 2] with the SDK returning users 1, 2, 3 gives
     * [3, 1, 2]. An id the SDK did not return is dropped, and an id repeated in uids appears once
     * per repetition, because there is no duplicate check. If the SDK returns two users with the
     * same uid, the later one wins in the map.
     */
    @Override
    public List<UserInfo> getUserInfos(List<Long> uids) throws OrgException, DaoException {
        try {
            List<UserInfo> result = Converter.userList2UserInfoList(NdUc.getIOrgManager().
                    getUserInfos(uids, null));
            //这里必须保证返回的用户列表与传入的顺序一致
            Map<Long, UserInfo> tempMap = new HashMap<>();
            for (UserInfo user : result) {
                tempMap.put(user.getUid(), user);
            }
            // The converted list is emptied and refilled in place, so the list that is returned is
            // the one the converter built.
            result.clear();
            for (Long uid : uids) {
                UserInfo user = tempMap.get(uid);
                if (user != null) {
                    result.add(user);
                }
            }
            return result;
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<UserInfo> getUserInfos(long nodeId, int offset, int limit) throws OrgException, DaoException {
        List<UserInfo> list;
        // A node id of 0 returns a new empty list without calling the SDK.
        if (nodeId == 0) {
            list = new ArrayList<>();
        } else {
            try {
                // Passes 0L as the org id and no extra params, paging with the caller's offset and
                // limit.
                list = Converter.userList2UserInfoList(NdUc.getIOrgManager().
                        getUserInfosWithinNode(0L, nodeId, offset, limit, null));
            } catch (NdUcSdkException e) {
                throw Converter.NdUcException2OrgException(e);
            }
        }
        return list;
    }

    /**
     * Counts users in the node with the descendant flag set to false and 0L as the org id;
     * getUserAmount makes the same call with the flag set to true.
     */
    @Override
    public long getUserInfoCount(long nodeId) throws OrgException, DaoException {
        try {
            return NdUc.getIOrgManager().
                    getCountOfUserWithinNode(0L, nodeId,
                            OtherParamsBuilder.create().withDescendant(false).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    /**
     * Same SDK call as getUserInfoCount except that the descendant flag is true.
     */
    @Override
    public long getUserAmount(long nodeId) throws OrgException, DaoException {
        try {
            return NdUc.getIOrgManager().
                    getCountOfUserWithinNode(0L, nodeId,
                            OtherParamsBuilder.create().withDescendant(true).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public Map<Long, Integer> getChildNodesUserAmount(long nodeId, int offset, int limit)
            throws OrgException, DaoException {
        return new HashMap<>();
    }

    /**
     * The overload without forceNet calls the six-argument version with forceNet false.
     */
    @Override
    public List<UserInfo> searchChildUserInfo(long nodeId, String key,
                                              boolean needChildren, int offset,
                                              int limit) throws OrgException, DaoException {
        return searchChildUserInfo(nodeId, key, needChildren, offset, limit, false);
    }

    @Override
    public List<UserInfo> searchChildUserInfo(long nodeId, String key, boolean needChildren, int offset, int limit, boolean forceNet) throws OrgException, DaoException {
        // Searches the whole institution by key with ext data requested; of the arguments, only
        // key, offset, limit and forceNet reach the SDK call, so nodeId and needChildren do not
        // narrow the search.
        try {
            List<User> userInfos = NdUc.getIOrgManager().
                    searchUserWithinInst(key, offset, limit, OtherParamsBuilder.create()
                            .withExt(true)
                            .withForceNet(forceNet)
                            .build());
            return Converter.userList2UserInfoList(userInfos);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    /**
     * Looks the node up under org id 0L with no extra params.
     */
    @Override
    public NodeInfo getNode(long nodeId) throws OrgException, DaoException {
        try {
            return Converter.node2NodeInfo(NdUc.getIOrgManager().getNodeInfo(0L, nodeId, null));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    /**
     * Pages the child nodes of nodeId under org id 0L.
     */
    @Override
    public List<NodeInfo> getChildNodes(long nodeId, int offset, int limit) throws OrgException, DaoException {
        try {
            return Converter.nodeList2NodeInfoList(NdUc.getIOrgManager().
                    getChildNodeInfos(0L, nodeId, offset, limit, null));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    /**
     * The child count passes the descendant flag as false; getNodeAmount makes the same call with
     * true.
     */
    @Override
    public long getChildNodeCount(long nodeId) throws OrgException, DaoException {
        try {
            return NdUc.getIOrgManager().
                    getCountOfNodesWithinOrg(0L, nodeId, OtherParamsBuilder.create().
                            withDescendant(false).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public long getNodeAmount(long nodeId) throws OrgException, DaoException {
        try {
            return NdUc.getIOrgManager().
                    getCountOfNodesWithinOrg(0L, nodeId, OtherParamsBuilder.create().
                            withDescendant(true).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    /**
     * Tree search, parent node lookups, node extra info and account user lookups are all handed to
     * the HTTP chain unchanged.
     */
    @Override
    public List<NodeInfo> searchChildNodeTrees(long nodeId, String key, boolean descendant,
                                               int offset, int limit)
            throws OrgException, DaoException {
        return mHttpChain.searchChildNodeTrees(nodeId, key, descendant, offset, limit);
    }

    @Override
    public List<Long> getParentNodes(long nodeId)
            throws OrgException, DaoException {
        return mHttpChain.getParentNodes(nodeId);
    }

    @Override
    public Map<String, Object> getNodeExtraInfo(long nodeId)
            throws OrgException, DaoException {
        return mHttpChain.getNodeExtraInfo(nodeId);
    }

    @Override
    public List<Long> getAccountUser(long accountId) throws OrgException, DaoException {
        return mHttpChain.getAccountUser(accountId);
    }

    @Override
    public List<NodePath> getParentNodePaths(long accountId) throws OrgException, DaoException {
        return mHttpChain.getParentNodePaths(accountId);
    }

    /**
     * Reads the current uid from the OrgDagger component and fetches that user through the SDK
     * overload, not the cache. It then looks up the node whose id equals the user's org id, so it
     * makes two SDK calls in sequence.
     */
    @Override
    public NodeInfo getSelectedOrgTypeNode() throws OrgException, DaoException {
        long uid = OrgDagger.instance.getOrgCmp().getCurrentUid();
        UserInfo userInfo = getUserInfo(0L, uid);
        return getNode(userInfo.getOrgId());
    }

    @Override
    public UserInfo updateCurrentNickName(String nickName) throws OrgException, DaoException {
        try {
            // Both update methods target the current uid from the OrgDagger component and return
            // the user object the SDK sends back after the update, converted.
            User user = NdUc.getIOrgManager().updateUserInfo(
                    OrgDagger.instance.getOrgCmp().getCurrentUid(),
                    OtherParamsBuilder.create().withNickName(nickName).build());
            return Converter.user2UserInfo(user);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public UserInfo updateCurrentUserExtInfo(Map<String, Object> extInfo) throws OrgException, DaoException {
        try {
            // The ext map is passed to the SDK as given; this is also the path
            // updateCurrentSignature uses.
            User user = NdUc.getIOrgManager().updateUserInfo(
                    OrgDagger.instance.getOrgCmp().getCurrentUid(),
                    OtherParamsBuilder.create().withExtInfo(extInfo).build());
            return Converter.user2UserInfo(user);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public UserInfo updateCurrentSignature(String signature) throws OrgException, DaoException {
        // The signature is sent as a one-entry ext info map under the key personal_signature, so
        // it goes through updateCurrentUserExtInfo and the same SDK update.
        Map<String, Object> params = new HashMap<>();
        params.put("personal_signature", signature);
        return updateCurrentUserExtInfo(params);
    }

    /**
     * Fetches from the HTTP chain, then syncs UserCache before returning, so a later cache read
     * sees the fresh data.
     */
    @Override
    public UserInfo getUserInfoFromNet(long uid) throws OrgException, DaoException {
        UserInfo userInfo = mHttpChain.getUserInfoFromNet(uid);
        updateUserCache(userInfo);
        return userInfo;
    }

    /**
     * userInfo must be non-null, because getUid is called on it. The cache is written only when
     * the fetched user is not equal to the cached one; a missing cache entry also counts as
     * different, because userInfo.equals(null) is false by the equals contract. After a write, a
     * key-value provider is told which uid changed.
     */
    private void updateUserCache(UserInfo userInfo) {
        UserInfo userInfoCache = UserCache.getInstance(EntAppContext.instance.getAppContext()).getUserInfo(userInfo.getUid());
        if (!userInfo.equals(userInfoCache)) {
            UserCache.getInstance(EntAppContext.instance.getAppContext()).update(userInfo);
            IKvDataProvider kvDataProvider = AppFactory.instance().getIApfData().getDataCenter()
                    .getKvProvider("com.nd.sdp.uc.usercacheupdated");
            // The notice is sent only when the provider registered under that key is a
            // UserCacheUpdatedKvDataProvider; any other provider or null skips it. The uid string
            // is passed as both arguments.
            if (kvDataProvider instanceof UserCacheUpdatedKvDataProvider) {
                ((UserCacheUpdatedKvDataProvider) kvDataProvider).upDate(
                        String.valueOf(userInfo.getUid()), String.valueOf(userInfo.getUid()));
            }
        }
    }

    /**
     * Both memory lookups delegate to the cache chain; the second overload also passes the
     * refreshCache flag through.
     */
    @Override
    public UserInfo getUserInfoFromMemory(long uid) throws OrgException, DaoException {
        return mCacheChain.getUserInfoFromMemory(uid);
    }

    @Override
    public UserInfo getUserInfoFromMemory(long uid, boolean refreshCache) throws OrgException, DaoException {
        return mCacheChain.getUserInfoFromMemory(uid, refreshCache);
    }

    /**
     * User validation is handed to the HTTP chain unchanged.
     */
    @Override
    public ValidInfo validUser() throws OrgException, DaoException {
        return mHttpChain.validUser();
    }

    /**
     * Takes nodes from the cache chain, then rebuilds that same list in the order of nodeIds.
     * Unlike getUserInfos, repeated ids are collapsed. Example: nodeIds [5, 5, 7] gives [node5,
     * node7], because the second lookup of 5 returns the same instance already in the list.
     */
    @Override
    public List<NodeInfo> getNodes(List<Long> nodeIds) throws OrgException, DaoException {
        final List<NodeInfo> result = mCacheChain.getNodes(nodeIds);
        //这里必须保证返回的节点列表与传入的顺序一致
        Map<Long, NodeInfo> tempMap = new HashMap<>();
        for (NodeInfo node : result) {
            tempMap.put(node.getNodeId(), node);
        }
        result.clear();
        for (Long id : nodeIds) {
            NodeInfo node = tempMap.get(id);
            // contains scans the whole list, so the rebuild costs time quadratic in the number of
            // ids; it also skips ids with no returned node.
            if (node != null && !result.contains(node)) {
                result.add(node);
            }
        }
        return result;
    }

    /**
     * Each inner list from the HTTP chain is kept as returned.
     */
    @Override
    public List<List<NodeInfo>> getUserParentNodes(long uid) throws OrgException, DaoException {
        return mHttpChain.getUserParentNodes(uid);
    }

    /**
     * The tag-based list and amount queries below go to the database chain with their arguments
     * unchanged.
     */
    @Override
    public List<NodeInfo> getOrgNodeList(List<Long> orgTags, List<Long> userTags, int offset, int limit) throws OrgException {

        return mDatabaseChain.getOrgNodeList(orgTags, userTags, offset, limit);
    }

    @Override
    public List<UserInfo> getUserList(List<Long> userTags, long orgId, int offset, int limit) throws OrgException {

        return mDatabaseChain.getUserList(userTags, orgId, offset, limit);
    }

    @Override
    public int getOrgUserAmount(List<Long> userTags, long orgId) throws OrgException, DaoException {

        return mDatabaseChain.getOrgUserAmount(userTags, orgId);
    }

    /**
     * The full resync runs on the incremental sync delegate, a different object from the sync
     * delegate used by the observer and status methods.
     */
    @Override
    public void reSyncAllData() throws OrgException {
        IncreaseSyncDelegate increaseSyncDelegate = OrgDagger.instance.getOrgCmp().getIncreaseSyncDelegate();
        increaseSyncDelegate.reSyncAllData();
    }

    @Override
    public void addObserver(SyncListener listener) throws OrgException {
        // Add, remove and getStatus each fetch the sync delegate from the OrgDagger component on
        // every call instead of holding it in a field.
        Sync sync = OrgDagger.instance.getOrgCmp().getSyncDelegate();
        sync.addObserver(listener);
    }

    @Override
    public void removeObserver(SyncListener listener) throws OrgException {
        Sync sync = OrgDagger.instance.getOrgCmp().getSyncDelegate();
        sync.removeObserver(listener);
    }

    @Override
    public Map<String, Object> getTagsToken(String url, String method) throws DaoException, OrgException {
        // Fetches institution info through the HTTP chain first, so one token request costs two
        // network round trips, and a failure there is thrown before any token request is sent.
        long instId = getInstitutionInfo().getInstId();
        // The URL keeps the ${OrgBaseUrl} placeholder literally, with inst_id as the only query
        // parameter; the target url and HTTP method are sent as the fields url and http_method.
        ClientResource cr = new ClientResource("${OrgBaseUrl}/tag_token?inst_id=" + instId);
        cr.addField("url", url);
        cr.addField("http_method", method);

        Map map;
        try {
            // The POST response body is parsed as JSON into the map that is returned, unchecked,
            // as Map<String, Object>.
            String response = cr.post();
            map = JsonUtils.json2map(response);
        } catch (ResourceException e) {
            e.printStackTrace();
            throw new DaoException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new DaoException(0, e.getMessage());
        }
        return map;
    }

    @Override
    public int getStatus() throws OrgException {
        Sync sync = OrgDagger.instance.getOrgCmp().getSyncDelegate();
        return sync.getStatus();
    }

    /**
     * Institution info comes from the HTTP chain; getTagsToken depends on it for the institution
     * id.
     */
    @Override
    public InstitutionInfo getInstitutionInfo() throws OrgException, DaoException {
        return mHttpChain.getInstitutionInfo();
    }

    /**
     * typeCode may be null and is passed to the HTTP chain as is.
     */
    @Override
    public List<List<NodeInfo>> getIntersections(long sourceUid, long targetUid, @Nullable String typeCode) throws OrgException, DaoException {
        return mHttpChain.getIntersections(sourceUid, targetUid, typeCode);
    }

    /**
     * The account, password, mobile, email and third-party account calls below all go to the HTTP
     * chain and let its ResourceException reach the caller.
     */
    @Override
    public LoginResult updatePassword(String oldPassword, String newPassword) throws ResourceException {
        return mHttpChain.updatePassword(oldPassword, newPassword);
    }

    @Override
    public void sendSmsCode(String identifyCode) throws ResourceException {
        mHttpChain.sendSmsCode(identifyCode);
    }

    @Override
    public void validOldMobile(String smsCode) throws ResourceException {
        mHttpChain.validOldMobile(smsCode);
    }

    @Override
    public void updateMobile(String newMobile, String smsCode, String countryCode) throws ResourceException {
        mHttpChain.updateMobile(newMobile, smsCode, countryCode);
    }

    @Override
    public void updateEmail(int emailVerificationMode, String email, String emailCode) throws ResourceException {
        mHttpChain.updateEmail(emailVerificationMode, email, emailCode);
    }

    @Override
    public void unbindEmail() throws ResourceException {
        mHttpChain.unbindEmail();
    }

    @Override
    public long getAccountIdByUid() throws ResourceException {
        return mHttpChain.getAccountIdByUid();
    }

    @Override
    public ThirdAccounts getThirdAccounts() throws ResourceException {
        return mHttpChain.getThirdAccounts();
    }

    /**
     * withRelation is the only extra param sent for a single org lookup.
     */
    @Override
    public OrgInfo getOrgInfo(long orgId, boolean withRelation) throws OrgException {
        try {
            Org org = NdUc.getIOrgManager().getOrgInfo(orgId, OtherParamsBuilder.create().withRelation(withRelation).build());

            return Converter.org2OrgInfo(org);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    /**
     * Batch org lookup; the result keeps whatever order the SDK returns, with no reordering as in
     * getUserInfos.
     */
    @Override
    public List<? extends OrgInfo> getOrgInfosByOrgIds(List<Long> orgIds, boolean withExt) throws OrgException {
        try {
            List<Org> orgInfos = NdUc.getIOrgManager().getOrgInfos(orgIds, OtherParamsBuilder.create().withExt(withExt).build());
            return Converter.orgList2OrgInfoList(orgInfos);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends OrgInfo> getChildOrgInfos(long orgId, int offset, int limit, boolean needCount, boolean withExt) throws OrgException {
        // Pages the child orgs with only the ext flag as an extra param; needCount is not sent.
        try {
            List<Org> org = NdUc.getIOrgManager().getChildOrgInfos(orgId, offset, limit, OtherParamsBuilder.create().withExt(withExt).build());
            return Converter.orgList2OrgInfoList(org);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<Long> getAncestorOrgIds(long orgId) throws OrgException {
        try {
            return NdUc.getIOrgManager().getAncestorOrgIds(orgId, null);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    /**
     * Converts each inner list separately and adds it to the result, so the result has as many
     * lists as the SDK returned, in the same order.
     */
    @Override
    public List<List<OrgInfo>> getAncestorOrgInfos(long orgId, boolean withExt) throws OrgException {
        try {
            List<List<Org>> ancestorOrgInfos = NdUc.getIOrgManager().getAncestorOrgInfos(orgId, OtherParamsBuilder.create().withExt(withExt).build());
            List<List<OrgInfo>> result = new ArrayList<List<OrgInfo>>();
            for (List<Org> orgList : ancestorOrgInfos) {
                result.add(Converter.orgList2OrgInfoList(orgList));
            }
            return result;
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public int getCountOfOrgsWithinInst(long orgId, boolean containDescendant) throws OrgException {
        try {
            // Counts nodes within the institution for orgId with no extra params;
            // containDescendant does not reach the call.
            return NdUc.getIOrgManager().getCountOfNodesWithinInst(orgId, null);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public int getCountOfUsersWithinOrg(long orgId, boolean containDescendant) throws OrgException {
        try {
            // containDescendant is passed as the descendant flag.
            return NdUc.getIOrgManager().getCountOfUsersWithinOrg(orgId, OtherParamsBuilder.create().withDescendant(containDescendant).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public OrgNodeInfo getOrgNodeInfo(long orgId, long nodeId) throws OrgException {
        try {
            // Unlike getNode, which always uses org id 0L, this passes the caller's orgId.
            Node node = NdUc.getIOrgManager().getNodeInfo(orgId, nodeId, null);
            return Converter.node2OrgNodeInfo(node);
        } catch (NdUcSdkException e) {
            throw  Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends OrgNodeInfo> getOrgNodeInfosByIds(long orgId, List<Long> nodeIds, boolean withExt) throws OrgException {
        try {
            // No extra params are sent, so withExt does not reach the SDK.
            List<Node> nodes = NdUc.getIOrgManager().getNodeInfos(orgId, nodeIds, null);
            return Converter.nodeList2OrgNodeInfoList(nodes);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public int getCountOfChildOrgNodesWithinOrg(long orgId, long nodeId) throws OrgException {
        try {
            // Counts child nodes with no extra params; getCountOfOrgNodesWithinOrg makes the same
            // call with an explicit descendant flag.
            return NdUc.getIOrgManager().getCountOfNodesWithinOrg(orgId, nodeId, null);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends OrgNodeInfo> getChildOrgNodeInfosWithinOrg(long orgId, long nodeId, int offset, int limit, boolean needCount, boolean withExt) throws OrgException {
        try {
            // Passes the caller's paging and ext flag; needCount does not reach the SDK.
            List<Node> nodes = NdUc.getIOrgManager().getChildNodeInfos(orgId, nodeId, offset, limit, OtherParamsBuilder.create().withExt(withExt).build());
            return Converter.nodeList2OrgNodeInfoList(nodes);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends UserInfo> getUserInfosWithinOrgNode(long orgId, long nodeId, int offset, int limit, boolean needCount, boolean withExt) throws OrgException {
        try {
            // Same SDK call as getUserInfos(nodeId, offset, limit), but with the caller's orgId
            // and ext flag, and without the shortcut for node id 0.
            List<User> users = NdUc.getIOrgManager().getUserInfosWithinNode(orgId, nodeId, offset, limit, OtherParamsBuilder.create().withExt(withExt).build());
            return Converter.userList2UserInfoList(users);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public int getCountOfOrgNodesWithinOrg(long orgId, long nodeId, boolean needDescendant) throws OrgException {
        try {
            // needDescendant is passed as the descendant flag.
            return NdUc.getIOrgManager().getCountOfNodesWithinOrg(orgId, nodeId, OtherParamsBuilder.create().withDescendant(needDescendant).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<Long> getAncestorNodeIdsWithinOrg(long orgId, long nodeId) throws OrgException {
        try {
            // Returns the SDK's id list directly, without conversion.
            return NdUc.getIOrgManager().getAncestorNodeIdsWithinOrg(orgId, nodeId, null);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends OrgNodeInfo> getAncestorOrgNodeInfosWithinOrg(long orgId, long nodeId, boolean withExt) throws OrgException {
        try {
            // The ancestor nodes are converted in the order the SDK returns them.
            List<Node> nodes = NdUc.getIOrgManager().getAncestorNodeInfosWithinOrg(orgId, nodeId, OtherParamsBuilder.create().withExt(withExt).build());
            return Converter.nodeList2OrgNodeInfoList(nodes);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public int getCountOfUsersWithinOrgNode(long orgId, long nodeId, boolean containDescendant) throws OrgException {
        try {
            // Same count call as getUserInfoCount and getUserAmount, but with the caller's orgId
            // and descendant flag.
            return NdUc.getIOrgManager().getCountOfUserWithinNode(orgId, nodeId, OtherParamsBuilder.create().withDescendant(containDescendant).build());
        } catch (NdUcSdkException e) {
            throw  Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends OrgInfo> searchOrgInfosWithinInst(String name, boolean withExt) throws OrgException {
        try {
            // Searches orgs by name across the institution, with only the ext flag as an extra
            // param.
            List<Org> orgs = NdUc.getIOrgManager().searchOrgWithinInst(name, "", OtherParamsBuilder.create().withExt(withExt).build());
            return Converter.orgList2OrgInfoList(orgs);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends OrgNodeInfo> searchOrgNodeInfosWithinOrg(long orgId, long nodeId, String name, boolean withExt, boolean containsDescendant) throws OrgException {
        try {
            // The ext and descendant flags are both sent, so the search can include nodes below
            // nodeId.
            List<Node> nodes = NdUc.getIOrgManager().searchNodeWithinOrg(orgId, nodeId, name, OtherParamsBuilder.create().withExt(withExt).withDescendant(containsDescendant).build());
            return Converter.nodeList2OrgNodeInfoList(nodes);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends UserInfo> searchUserInfosWithinOrg(long orgId, long nodeId, String keyword, int offset, int limit, boolean withExt, boolean containsDescendant, boolean forceNet) throws OrgException {
        try {
            // Searches users under orgId and nodeId, forwarding the ext, descendant and forceNet
            // flags; unlike searchChildUserInfo, the node scope is applied.
            List<User> users = NdUc.getIOrgManager().searchUserWithinNode(orgId, nodeId, keyword, offset, limit, OtherParamsBuilder.create().withExt(withExt).withDescendant(containsDescendant).withForceNet(forceNet).build());
            return Converter.userList2UserInfoList(users);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends InstTag> getTags(int offset, int limit) throws OrgException {

        // Tag listing is paged through the HTTP chain.
        return mHttpChain.getTags(offset, limit);
    }

    @Override
    public List<OrgNodeInfo> getOrgNodesByTags(List<Long> orgTags, List<Long> userTags, int offset, int limit) throws OrgException {
        // Tag-based node, user and amount queries go to the database chain without any SDK call.
        return mDatabaseChain.getOrgNodesByTags(orgTags, userTags, offset, limit);
    }

    @Override
    public List<UserInfo> getUserListByTags(List<Long> userTags, long nodeId, int offset, int limit) throws OrgException {
        return mDatabaseChain.getUserListByTags(userTags, nodeId, offset, limit);
    }

    @Override
    public int getOrgUserAmountByTags(List<Long> userTags, long orgId) throws OrgException {
        return mDatabaseChain.getOrgUserAmountByTags(userTags, orgId);
    }

    @Override
    public Map<Long, Integer> getCountsOfUserWithinOrg(List<Long> orgIds, boolean needDescendant) throws OrgException {
        try {
            // Returns the SDK's per-org count map directly, without conversion.
            return NdUc.getIOrgManager().getCountsOfUserWithinOrg(orgIds, OtherParamsBuilder.create().withDescendant(needDescendant).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public Map<Long, Integer> getCountsOfUserWithinOrgNode(long orgId, List<Long> nodeIds, boolean needDescendant) throws OrgException {
        try {
            // Counts users per node inside one org and returns the SDK's map directly.
            return NdUc.getIOrgManager().getCountsOfUserWithinNode(orgId, nodeIds, OtherParamsBuilder.create().withDescendant(needDescendant).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<InstTagDimension> getTagDimensions(int offset, int limit) throws OrgException {
        // Tag dimensions come from the HTTP chain, like getTags.
        return mHttpChain.getTagDimensions(offset, limit);
    }

    @Override
    public List<OrgInfo> getOrgsByTags(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int offset, int limit) throws OrgException {
        // Org and user lookups that filter by org, node and user tags go to the database chain.
        return mDatabaseChain.getOrgsByTags(orgTags, nodeTags, userTags, offset, limit);
    }

    @Override
    public List<UserInfo> getUsersByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int offset, int limit) throws OrgException {
        return mDatabaseChain.getUsersByTags(orgId, orgTags, nodeTags, userTags, offset, limit);
    }

    @Override
    public Integer getOrgAmountByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags) throws OrgException {
        // The amount is returned as a boxed Integer, exactly as the database chain gives it.
        return mDatabaseChain.getOrgAmountByTags(orgId, orgTags, nodeTags, userTags);
    }
}
