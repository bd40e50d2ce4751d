/*
 * Looks up organisations, nodes and users of an institution, mostly by forwarding to
 * OrgApiRepository and copying the results into lists of the public types. Single and batch
 * lookups of orgs, nodes and users first read CacheManager under keys from
 * InstitutionCacheKeyHelper, fetch only what is missing, and write non-mock results back to the
 * cache. The "force_net" parameter skips the cache read but still refreshes the entry. User reads
 * share a map of per-key ReentrantLocks with the background refresh, so a cache check, a network
 * fetch and a cache write for one key never interleave. All collaborators are injected in the
 * constructor, so the constructor must finish before any lookup runs.
 */
package com.nd.uc.account.internal;

import android.util.Pair;

import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.BizAttributeConfig;
import com.nd.uc.account.bean.Identity;
import com.nd.uc.account.bean.Institution;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.IConditionManager;
import com.nd.uc.account.interfaces.ICustomGroupManager;
import com.nd.uc.account.interfaces.IOrgManager;
import com.nd.uc.account.internal.bean.entity.CountWithNodeIdInternal;
import com.nd.uc.account.internal.bean.entity.CountWithOrgIdInternal;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.entity.UserInternal;
import com.nd.uc.account.internal.bean.response.org.ResponseBizAttributeConfigList;
import com.nd.uc.account.internal.cache.CacheManager;
import com.nd.uc.account.internal.cache.InstitutionCacheKeyHelper;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.di.cmp.DaggerOrgCmp;
import com.nd.uc.account.internal.net.OrgApiRepository;
import com.nd.uc.account.internal.util.CollectionsUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.UserUtil;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

/**
 * The public API is IOrgManager; every lookup reads its parameters from the loosely typed
 * otherParams map, which may be null, as the default-valued ParamUtil reads suggest.
 */
public class OrgManager implements IOrgManager {

    private static final String TAG = OrgManager.class.getSimpleName();

    /*用户缓存的修改锁*/
    private final Map<String, ReentrantLock> userLocks = new HashMap<>();
    /**
     * Filled by the Dagger component in the constructor; none of the four injected fields is
     * null-checked, so the methods rely on that injection having run.
     */
    @Inject
    OrgApiRepository mOrgApiRepository;
    @Inject
    CacheManager mCacheManager;
    /**
     * The Lazy wrappers mean the condition and custom-group managers are only created on the first
     * get(), and the same instance is then returned each time.
     */
    @Inject
    Lazy<ConditionManager> mConditionManagerLazy;
    @Inject
    Lazy<CustomGroupManager> mCustomGroupManagerLazy;

    public OrgManager() {
        // The Dagger component is built from the shared NdUcDagger instance's API repository
        // component, so this manager shares that component's repository setup rather than building
        // its own.
        DaggerOrgCmp.builder()
                .apiRepositoryCmp(NdUcDagger.instance.getApiRepositoryCmp())
                .build()
                .inject(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Institution getInstitutionInfo(String appId) throws NdUcSdkException {
        return mOrgApiRepository.getInstitutionInfo(appId);
    }

    public long getInstId() throws NdUcSdkException {
        return mOrgApiRepository.getInstId();
    }

    //region 组织
    @Override
    public Org getOrgInfo(long orgId, Map<String, Object> otherParams) throws NdUcSdkException {
        // A missing flag or a null map reads as false, so the default path is cache first.
        boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        Org org;
        if (forceNet) {
            org = mOrgApiRepository.getOrgInfo(orgId, otherParams);
            if (org != null) {
                // The key is built with the same arguments as the read path below, so a forced
                // fetch replaces exactly the entry a later cached read will find.
                String cacheKey = InstitutionCacheKeyHelper.getCacheKey(orgId, otherParams, 3);
                mCacheManager.updateOrg(cacheKey, org);
            }
        } else {
            String cacheKey = InstitutionCacheKeyHelper.getCacheKey(orgId, otherParams, 3);
            org = mCacheManager.getOrg(cacheKey);
            if (org == null) {
                OrgInternal orgInfo = mOrgApiRepository.getOrgInfo(orgId, otherParams);
                org = orgInfo;
                // Mock results are returned to the caller but kept out of the cache, so the next
                // call asks the network again instead of serving placeholder data.
                if (org != null && !orgInfo.isMockData()) {
                    mCacheManager.updateOrg(cacheKey, org);
                }
            }
        }

        return org;
    }

    @Override
    public Org getOrgInfoDegrade(long orgId, Map<String, Object> otherParams) throws NdUcSdkException {
        // A non-null caller map is changed in place, so "allow_degrade" stays set in it after this
        // call returns.
        otherParams = otherParams == null ? new HashMap<String, Object>() : otherParams;
        otherParams.put("allow_degrade", true);
        return getOrgInfo(orgId, otherParams);
    }

    @Override
    public List<Org> getOrgInfos(List<Long> orgIds, Map<String, Object> otherParams)
            throws NdUcSdkException {
        List<Org> output;
        if (CollectionsUtil.isEmpty(orgIds)) {
            output = new ArrayList<>();
        } else {
            // For example, with ids [1, 2, 3] and only 1 and 3 cached, the cache returns two orgs,
            // the sizes differ, only [2] is fetched, and the result holds the cached orgs followed
            // by the fetched one, so it need not follow the input order.
            List<String> cacheKeys = InstitutionCacheKeyHelper.getCacheKeys(orgIds, otherParams, 3);
            output = mCacheManager.getOrgs(cacheKeys);
            if (output.size() != orgIds.size()) {
                List<Long> unsatisfiedOrgIds = findUnsatisfiedOrgIds(output, orgIds);
                List<Org> otherOrgs = new ArrayList<>(mOrgApiRepository.getOrgInfos(unsatisfiedOrgIds, otherParams));
                // Fetched orgs are cached under keys rebuilt from the orgs themselves, so an id
                // the server did not return gets no entry and is requested again next time.
                mCacheManager.updateOrgs(InstitutionCacheKeyHelper.getCacheKeysByOrgs(otherOrgs, otherParams), otherOrgs);
                output.addAll(otherOrgs);
            }
        }
        return output;
    }

    @Override
    public List<Org> getChildOrgInfos(long orgId, int offset, int limit, Map<String, Object> otherParams)
            throws NdUcSdkException {
        return new ArrayList<>(mOrgApiRepository.getChildOrgInfos(orgId, offset, limit, otherParams));
    }

    @Override
    public List<Long> getAncestorOrgIds(long orgId, Map<String, Object> otherParams)
            throws NdUcSdkException {
        return mOrgApiRepository.getAncestorOrgIds(orgId, otherParams);
    }

    @Override
    public List<List<Org>> getAncestorOrgInfos(long orgId, Map<String, Object> otherParams)
            throws NdUcSdkException {
        List<List<OrgInternal>> orgs = mOrgApiRepository.getAncestorOrgInfos(orgId, otherParams);
        List<List<Org>> output = new ArrayList<>();
        // Each inner list is one ancestor line; empty or null lines are dropped, so the output can
        // hold fewer lines than the repository returned.
        for (List<OrgInternal> orgLine : orgs) {
            if (!CollectionsUtil.isEmpty(orgLine)) {
                output.add(new ArrayList<Org>(orgLine));
            }
        }
        return output;
    }

    @Override
    public int getCountOfNodesWithinInst(long instId, Map<String, Object> otherParams)
            throws NdUcSdkException {
        return mOrgApiRepository.getCountOfNodesWithinInst(instId, otherParams);
    }

    @Override
    public int getCountOfUsersWithinOrg(long orgId, Map<String, Object> otherParams)
            throws NdUcSdkException {
        return mOrgApiRepository.getCountOfUsersWithinOrg(orgId, otherParams);
    }

    @Override
    public Map<Long, Integer> getCountsOfUserWithinOrg(List<Long> orgIds, Map<String, Object> otherParams)
            throws NdUcSdkException {
        List<CountWithOrgIdInternal> countWithOrgIdInternals =
                mOrgApiRepository.getCountsOfUserWithinOrg(orgIds, otherParams);
        Map<Long, Integer> output = new HashMap<>();
        // Null entries are skipped, and if two entries share an org id the later count overwrites
        // the earlier one in the map.
        for (CountWithOrgIdInternal countWithOrgIdInternal : countWithOrgIdInternals) {
            if (countWithOrgIdInternal != null) {
                output.put(countWithOrgIdInternal.getOrgId(), countWithOrgIdInternal.getCount());
            }
        }
        return output;
    }
    //endregion

    //region 岗位
    @Override
    public Node getNodeInfo(long orgId, long nodeId, Map<String, Object> otherParams) throws NdUcSdkException {
        Node node;
        boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        if (forceNet) {
            node = mOrgApiRepository.getNodeInfo(orgId, nodeId, otherParams);
            if (node != null) {
                // When nodeId is 0 the key is built from orgId instead; for example orgId 42 with
                // nodeId 0 is cached under the key of 42, using the node variant of the key.
                String cacheKey = InstitutionCacheKeyHelper.getCacheKey(nodeId != 0 ? nodeId : orgId, otherParams, 2);
                mCacheManager.updateNode(cacheKey, node);
            }
        } else {
            String cacheKey = InstitutionCacheKeyHelper.getCacheKey(nodeId != 0 ? nodeId : orgId, otherParams, 2);
            node = mCacheManager.getNode(cacheKey);
            if (node == null) {
                NodeInternal nodeInfo = mOrgApiRepository.getNodeInfo(orgId, nodeId, otherParams);
                node = nodeInfo;
                // As with orgs, mock node data is handed back but never cached.
                if (node != null && !nodeInfo.isMockData()) {
                    mCacheManager.updateNode(cacheKey, node);
                }
            }
        }
        return node;
    }

    @Override
    public Node getNodeInfoDegrade(long orgId, long nodeId, Map<String, Object> otherParams) throws NdUcSdkException {
        // This, like the org and user degrade variants, mutates a non-null caller map by adding
        // "allow_degrade" before delegating.
        otherParams = otherParams == null ? new HashMap<String, Object>() : otherParams;
        otherParams.put("allow_degrade", true);
        return getNodeInfo(orgId, nodeId, otherParams);
    }

    @Override
    public List<Node> getNodeInfos(long orgId, List<Long> nodeIds, Map<String, Object> otherParams)
            throws NdUcSdkException {
        List<Node> output;
        if (CollectionsUtil.isEmpty(nodeIds)) {
            output = new ArrayList<>();
        } else {
            List<String> cacheKeys = InstitutionCacheKeyHelper.getCacheKeys(nodeIds, otherParams, 2);
            output = mCacheManager.getNodes(cacheKeys);
            // Missing ids are found by removing the ids of cached nodes; removeAll drops every
            // occurrence, so a duplicated id found once in the cache is not requested again.
            if (output.size() != nodeIds.size()) {
                List<Long> unsatisfiedNodeIds = findUnsatisfiedNodeIds(output, nodeIds);
                List<Node> otherNodes = new ArrayList<>(mOrgApiRepository.getNodeInfos(orgId, unsatisfiedNodeIds, otherParams));
                // Writes back only what the server returned, keyed from each node, matching the
                // per-id keys the read above used.
                mCacheManager.updateNodes(InstitutionCacheKeyHelper.getCacheKeysByNodes(otherNodes, otherParams), otherNodes);
                output.addAll(otherNodes);
            }
        }
        return output;
    }

    /**
     * 批量获取组织，自动拆分大批量组织id，以获得足够的执行效率
     */
    @Override
    public Pair<List<Org>, List<Node>> getOrgInfosAndNodeInfos(List<Long> instId, Map<String, Object> otherParam) throws NdUcSdkException {
        Pair<List<Org>, List<Node>> output = new Pair<>(new ArrayList<Org>(), new ArrayList<Node>());
        int fromIndex = 0;
        int size = instId.size();
        // Sends full pages while more than a page remains; for 120 ids with a page size of 50 the
        // loop sends 0–50 and 50–100, stops because 100+50 is not below 120, and the tail call
        // sends 100–120. An exact multiple such as 100 ids leaves the last full page to the tail
        // call.
        for (; OrgApiRepository.PAGE_SIZE + fromIndex < size; fromIndex += OrgApiRepository.PAGE_SIZE) {
            List<Long> subUserIds = instId.subList(fromIndex, OrgApiRepository.PAGE_SIZE + fromIndex);
            Pair<List<OrgInternal>, List<NodeInternal>> subResult = mOrgApiRepository.getOrgInfosAndNodeInfos(subUserIds, otherParam);
            // A null page ends the whole request early, returning whatever earlier pages gathered.
            if (subResult == null) {
                return output;
            }
            if (subResult.first != null) {
                output.first.addAll(subResult.first);
            }
            if (subResult.second != null) {
                output.second.addAll(subResult.second);
            }
        }
        // The tail call always runs, so an empty id list still makes one request with an empty
        // sublist, and a null list fails at size() above.
        List<Long> subUserIds = instId.subList(fromIndex, size);
        Pair<List<OrgInternal>, List<NodeInternal>> subResult = mOrgApiRepository.getOrgInfosAndNodeInfos(subUserIds, otherParam);
        if (subResult == null) {
            return output;
        }
        if (subResult.first != null) {
            output.first.addAll(subResult.first);
        }
        if (subResult.second != null) {
            output.second.addAll(subResult.second);
        }
        return output;
    }

    @Override
    public List<Node> getChildNodeInfos(long orgId, long parentId, int offset, int limit, Map<String, Object> otherParams)
            throws NdUcSdkException {
        return new ArrayList<>(mOrgApiRepository.getChildNodeInfos(orgId, parentId, offset, limit, otherParams));
    }

    @Override
    public List<User> getUserInfosWithinNode(long orgId, long nodeId, int offset, int limit, Map<String, Object> otherParams)
            throws NdUcSdkException {
        return new ArrayList<>(mOrgApiRepository.getUserInfosWithinNode(orgId, nodeId, offset, limit, otherParams));
    }

    @Override
    public int getCountOfNodesWithinOrg(long orgId, long nodeId, Map<String, Object> otherParams)
            throws NdUcSdkException {
        return mOrgApiRepository.getCountOfNodesWithinOrg(orgId, nodeId, otherParams);
    }

    @Override
    public List<Long> getAncestorNodeIdsWithinOrg(long orgId, long nodeId, Map<String, Object> otherParams) throws NdUcSdkException {
        return mOrgApiRepository.getAncestorNodeIdsWithinOrg(orgId, nodeId, otherParams);
    }

    @Override
    public List<Node> getAncestorNodeInfosWithinOrg(long orgId, long nodeId, Map<String, Object> otherParams) throws NdUcSdkException {
        return new ArrayList<>(mOrgApiRepository.getAncestorNodeInfosWithinOrg(orgId, nodeId, otherParams));
    }

    @Override
    public int getCountOfUserWithinNode(long orgId, long nodeId, Map<String, Object> otherParams)
            throws NdUcSdkException {
        return mOrgApiRepository.getCountOfUserWithinNode(orgId, nodeId, otherParams);
    }

    @Override
    public Map<Long, Integer> getCountsOfUserWithinNode(long orgId, List<Long> nodeIds, Map<String, Object> otherParams)
            throws NdUcSdkException {
        List<CountWithNodeIdInternal> countWithNodeIdInternals
                = mOrgApiRepository.getCountsOfUserWithinNode(orgId, nodeIds, otherParams);
        Map<Long, Integer> output = new HashMap<>();
        for (CountWithNodeIdInternal countWithNodeIdInternal : countWithNodeIdInternals) {
            if (countWithNodeIdInternal != null) {
                output.put(countWithNodeIdInternal.getNodeId(), countWithNodeIdInternal.getCount());
            }
        }
        return output;
    }
    //endregion

    //region 用户

    /**
     * 获取用户缓存的修改锁
     *
     * @param key 用户的key
     */
    public synchronized ReentrantLock getLockForUser(String key) {
        // Synchronized on the manager so two threads asking for the same new key get one shared
        // lock; entries are only added, so a key keeps the same lock for the manager's lifetime.
        ReentrantLock l = userLocks.get(key);
        if (l == null) {
            l = new ReentrantLock();
            userLocks.put(key, l);
        }
        return l;
    }

    @Override
    public User getUserInfo(final long userId, Map<String, Object> otherParams) throws NdUcSdkException {

        // The key is computed once and used for the lock, the cache read and the cache write, so
        // all three refer to the same entry.
        final String cacheKey = InstitutionCacheKeyHelper.getCacheKey(userId, otherParams, 1);

        User user;
        boolean fromCache = ParamUtil.getBoolean(otherParams, "from_cache", false);
        //如果限制从缓存中获取，则只允许异步请求
        if (fromCache) {
            // This path takes no lock and never blocks on the network: it returns the cached user
            // or null.
            user = getUserInfoFromCache(userId, otherParams, cacheKey);
        } else {
            // The lock covers the cache check and the fetch together, so a second caller for the
            // same key waits, then usually finds the first caller's result cached instead of
            // fetching again.
            ReentrantLock lock = getLockForUser(cacheKey);
            lock.lock();
            try {
                // Read inside the lock, but it only decides whether the cache is consulted; a
                // forced result is cached even when a cached one existed.
                boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
                if (forceNet) {
                    user = mOrgApiRepository.getUserInfo(userId, otherParams);
                    if (user != null) {
                        mCacheManager.updateUser(cacheKey, user);
                    }
                } else {
                    user = mCacheManager.getUser(cacheKey);
                    if (user != null) {
                        // Returning inside the try still runs the finally block, so the lock is
                        // released on this early exit as well.
                        return user;
                    }
                    UserInternal userInfo = mOrgApiRepository.getUserInfo(userId, otherParams);
                    user = userInfo;
                    // Mock users are returned but not cached, leaving the entry empty for a later
                    // real fetch.
                    if (user != null && !userInfo.isMockData()) {
                        mCacheManager.updateUser(cacheKey, user);
                    }
                }
            } finally {
                lock.unlock();
            }
        }
        return user;
    }

    @Override
    public User getUserInfoDegrade(long userId, Map<String, Object> otherParams) throws NdUcSdkException {
        otherParams = otherParams == null ? new HashMap<String, Object>() : otherParams;
        otherParams.put("allow_degrade", true);
        return getUserInfo(userId, otherParams);
    }

	/**
	 * Returns the cached user, possibly null, at once; only on a miss with "refresh_cache" set
	 * does it queue a network fetch, whose result is seen by a later call, not this one.
	 */
	private User getUserInfoFromCache(final long userId, final Map<String, Object> otherParams, final String realCacheKey) {
		User user;
		user = mCacheManager.getUser(realCacheKey);
		if (user == null) {
			boolean refreshCache = ParamUtil.getBoolean(otherParams, "refresh_cache", false);
			if (refreshCache) {
				// The fetch runs on the shared network executor, so the caller gets null now and a
				// later from_cache read can find the value once the task completes.
				ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public void run() {
						try {
							// The background fetch uses the caller's parameters with force_net and
							// stores the result under the same cache key that missed.
							Map<String, Object> params = new HashMap<>(otherParams);
							params.put("force_net", true);
							// Takes the same per-key lock as getUserInfo, so this write cannot
							// interleave with a foreground check-and-fetch for the same user.
							ReentrantLock lock = getLockForUser(realCacheKey);
							lock.lock();
							try {
								User fetched = mOrgApiRepository.getUserInfo(userId, params);
								if (fetched != null) {
									mCacheManager.updateUser(realCacheKey, fetched);
								}
							} finally {
								lock.unlock();
							}
						} catch (NdUcSdkException e) {
							e.printStackTrace();
							Logger.w(TAG, e.getMessage());

						}
					}
				});
			}
		}
		return user;
	}

    @Override
    public List<User> getUserInfos(List<Long> userIds) throws NdUcSdkException {
        // Passing null parameters means cache keys are built from no extra options.
        return this.getUserInfos(userIds, null);
    }

    @Override
    public List<User> getUserInfos(List<Long> userIds, Map<String, Object> otherParams) throws NdUcSdkException {
        List<User> output;
        if (CollectionsUtil.isEmpty(userIds)) {
            output = new ArrayList<>();
        } else {
            List<String> cacheKeys = InstitutionCacheKeyHelper.getCacheKeys(userIds, otherParams, 1);
            output = mCacheManager.getUsers(cacheKeys);
            // Same partial-cache scheme as orgs and nodes: cached users come first, then the
            // fetched ones for the ids missing from the cache.
            if (output.size() != userIds.size()) {
                List<Long> unsatisfiedNodeIds = findUnsatisfiedUserIds(output, userIds);
                List<User> otherUsers = new ArrayList<>(mOrgApiRepository.getUserInfos(unsatisfiedNodeIds, otherParams));
                mCacheManager.updateUsers(InstitutionCacheKeyHelper.getCacheKeysByUsers(otherUsers, otherParams), otherUsers);
                output.addAll(otherUsers);
            }
        }
        return output;
    }

    @Override
    public List<Org> searchOrgWithinInst(String name, String type, Map<String, Object> otherParams)
            throws NdUcSdkException {
        List<OrgInternal> orgInternals = mOrgApiRepository.searchOrgWithinInst(name, type, otherParams);
        return new ArrayList<Org>(orgInternals);
    }

    @Override
    public List<Node> searchNodeWithinOrg(long orgId, long nodeId, String name, Map<String, Object> otherParams)
            throws NdUcSdkException {
        List<NodeInternal> nodeInternals = mOrgApiRepository.searchNodeWithinOrg(orgId, nodeId, name, otherParams);
        return new ArrayList<>(nodeInternals);
    }

    @Override
    public List<User> searchUserWithinNode(long orgId, long nodeId, String keyword, int offset, int limit, Map<String, Object> otherParams)
            throws NdUcSdkException {
        List<UserInternal> userInternals = mOrgApiRepository.searchUserWithinNode(orgId, nodeId, keyword, offset, limit, otherParams);
        // Results are reordered by UserUtil.sort against the search keyword before being returned;
        // searchUserWithinInst does the same.
        return UserUtil.sort(new ArrayList<User>(userInternals), keyword);
    }

    @Override
    public Pair<List<Org>, List<Node>> searchNodeWithinInst(String keyword, int offset, int limit, Map<String, Object> otherParams) throws NdUcSdkException {
        Pair<List<OrgInternal>, List<NodeInternal>> internal = mOrgApiRepository.searchNodeWithinInst(keyword, offset, limit, otherParams);
        Pair<List<Org>, List<Node>> out = new Pair<>(new ArrayList<Org>(), new ArrayList<Node>());
        // A null repository result gives an empty pair rather than null, and a null half stays an
        // empty list.
        if (internal == null) {
            return out;
        }
        if (internal.first != null) { // 拷贝组织内部对象
            out.first.addAll(internal.first);
        }
        if (internal.second != null) { // 拷贝节点内部对象
            out.second.addAll(internal.second);
        }
        return out;
    }

    @Override
    public List<User> searchUserWithinInst(String keyword, int offset, int limit, Map<String, Object> otherParams)
            throws NdUcSdkException {
        List<UserInternal> userInternals = mOrgApiRepository.searchUserWithinInst(keyword, offset, limit, otherParams);
        return UserUtil.sort(new ArrayList<User>(userInternals), keyword);
    }
    //endregion

    @Override
    public List<Org> getChildOrgPublicInfos(long instId, int offset, int limit, Map<String, Object> otherParams)
            throws NdUcSdkException {
        return new ArrayList<>(mOrgApiRepository.getChildOrgPublicInfos(instId, offset, limit, otherParams));
    }

    @Override
    public List<Org> getOrgPublicInfos(String type, List<String> code) throws NdUcSdkException {
        return new ArrayList<>(mOrgApiRepository.getOrgPublicInfos(type, code));
    }

    @Override
    public List<Org> getOrgInfosByInstitution() throws NdUcSdkException {
        return new ArrayList<>(mOrgApiRepository.getOrgInfosByInstitution());
    }

    @Override
    public User updateUserInfo(long userId, Map<String, Object> otherParams) throws NdUcSdkException {
        UserInternal userInternal = mOrgApiRepository.updateUserInfo(userId, otherParams);
        if (userInternal != null) {
            // The key is built from a fixed parameter set, extension on and tag off, not from
            // otherParams, so the updated user replaces only the entry that reads with those same
            // options would find.
            String cacheKey = InstitutionCacheKeyHelper.getCacheKey(userId, OtherParamsBuilder.create().withExt(true).withTag(false).build(), 1);
            mCacheManager.updateUser(cacheKey, userInternal);
        }
        return userInternal;
    }

    //region 私有方法
    private static List<Long> findUnsatisfiedOrgIds(List<Org> value, List<Long> orgIds) {
        // Starts from a copy of all requested ids and removes every id present in the cached
        // results, leaving the ones still to fetch; the caller's list is not changed.
        List<Long> out = new ArrayList<>(orgIds);
        if (!CollectionsUtil.isEmpty(value)) {
            List<Long> orgIdsOfValue = new ArrayList<>();
            for (Org org : value) {
                orgIdsOfValue.add(org.getOrgId());
            }
            out.removeAll(orgIdsOfValue);
        }
        return out;
    }

    private static List<Long> findUnsatisfiedNodeIds(List<Node> value, List<Long> nodeIds) {
        List<Long> out = new ArrayList<>(nodeIds);
        if (!CollectionsUtil.isEmpty(value)) {
            List<Long> nodeIdsOfValue = new ArrayList<>();
            for (Node node : value) {
                nodeIdsOfValue.add(node.getNodeId());
            }
            out.removeAll(nodeIdsOfValue);
        }
        return out;
    }

    private static List<Long> findUnsatisfiedUserIds(List<User> value, List<Long> userIds) {
        List<Long> out = new ArrayList<>(userIds);
        if (!CollectionsUtil.isEmpty(value)) {
            // Collects user uids to remove from the requested ids, leaving those the cache did not
            // return.
            List<Long> nodeIdsOfValue = new ArrayList<>();
            for (User user : value) {
                nodeIdsOfValue.add(user.getUid());
            }
            out.removeAll(nodeIdsOfValue);
        }
        return out;
    }
    //endregion

    @Override
    public List<? extends BizAttributeConfig> getOrgAttributeConfigs(long orgId, Map<String, Object> otherParams)
            throws NdUcSdkException {
        ResponseBizAttributeConfigList responseBizAttributeConfigList =
                mOrgApiRepository.getAttributeConfigs(orgId, otherParams);
        // A null response yields null here rather than an empty list, so callers must check for
        // it.
        return responseBizAttributeConfigList == null ? null : responseBizAttributeConfigList.getItems();
    }


    @Override
    public List<? extends Org> getOrgInfosWithinInstitution(Map<String, Object> otherParams) throws
            NdUcSdkException {
        return mOrgApiRepository.getOrgInfosWithinInstitution(otherParams);
    }

    @Override
    public IConditionManager getIConditionManager() {
        return mConditionManagerLazy.get();
    }

    @Override
    public ICustomGroupManager getICustomGroupManager() {
        return mCustomGroupManagerLazy.get();
    }

    @Override
    public String getAvatarUrl(long uid, int size) {
        // The base URL comes from the shared configuration each call, so a changed configuration
        // is reflected without rebuilding this manager.
        String baseUrl = NdUcDagger.instance.getCommonCmp().getConfigurationParams().getBaseUrl();
        String ext = Utils.ext();
        // Builds a string of the form base + "/users/1001/avatar_url?size=…&ext=…" for uid 1001,
        // where the size value comes from mapping the requested width through
        // Utils.getSizeFromWidth; no network call is made.
        return baseUrl + "/users/" + uid + "/avatar_url?size=" + Utils.getSizeFromWidth(size).getSize() + "&ext=" + ext;
    }

    @Override
    public List<? extends Identity> getUserIdentities(long userId, Map<String, Object> otherParams) throws NdUcSdkException {
        return mOrgApiRepository.getUserIdentities(userId, otherParams);
    }

    @Override
    public List<? extends Node> getChildNodePublicInfos(long orgId, long parentId, int offset, int limit, Map<String, Object> otherParams) throws NdUcSdkException {
        return mOrgApiRepository.getChildNodePublicInfos(orgId, parentId, offset, limit, otherParams);
    }
}
