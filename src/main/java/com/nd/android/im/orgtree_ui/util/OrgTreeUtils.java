/*
 * Static helpers that fetch organisations, org nodes, users and user counts for an org-tree UI
 * from two org SDKs: the social3 org manager and the NdUc account org manager. They also search
 * users and nodes, and offer small Android helpers for layout direction, dp conversion, display
 * names, the keyboard, network state and toasts. Most list fetchers page through an SDK call with
 * a fixed page size and append each page until a page comes back shorter than requested. Some
 * results are then sorted by name pinyin through the shared comparePinyin rule and converted to
 * OrgTreeNodeInfo through ConvertUtil. Tag-based queries need the social3 org manager to also
 * implement IOrgTagManager.
 */
package com.nd.android.im.orgtree_ui.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.text.TextUtilsCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nd.android.im.orgtree_ui.OrgTreeConfig;
import com.nd.android.im.orgtree_ui.bean.OrgTreeNodeInfo;
import com.nd.android.im.orgtree_ui.cache.CacheManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.IOrgTagManager;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.UserInfo;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.OrgRelation;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class OrgTreeUtils {

	public OrgTreeUtils(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * These values match what TextUtilsCompat.getLayoutDirectionFromLocale returns in
	 * getLayoutDirection: 0 for a left-to-right locale and 1 for a right-to-left one.
	 */
	public static final int LTR = 0;
	public static final int RTL = 1;


    /**
     * The relation flag goes into the SDK's extra parameters. The search methods pass true so that
     * getOrgRelation on the result can be read for the node path.
     */
    public static Org getOrgInfo(long mOrgId, boolean needRelation) throws NdUcSdkException {
        return NdUc.getIOrgManager().getOrgInfo(mOrgId, OtherParamsBuilder.create().withRelation(needRelation).build());
    }

    public static OrgNodeInfo getNodeInfo(long orgId, long mNodeId) throws OrgException {
        return com.nd.social3.org.Org.getIOrgManager().getOrgNodeInfo(orgId,mNodeId);
    }

    /**
     * Pages through the child nodes' user amounts 50 at a time and merges every page into one map,
     * so a key seen again on a later page overwrites the earlier value. For 120 children it calls
     * with begin 0, 50 and 100, and the third page of 20 ends the loop. For exactly 100 children a
     * third call at begin 100 is still made and ends on its empty result. A null page also ends
     * the loop.
     */
    public static Map<Long, Integer> getAllChildNodeUserCount(long mNodeId) throws Exception {
        IOrgManager orgManager = com.nd.social3.org.Org.getIOrgManager();
        Map<Long, Integer> userCountInfoList = new HashMap<>();
        int begin = 0, amount = 50;

        while (true) {
            Map<Long, Integer> result = orgManager.getChildNodesUserAmount(mNodeId, begin, amount);
            if (result == null)
                break;

            userCountInfoList.putAll(result);

            if (result.size() < amount) {
                break;
            }

            begin += amount;

        }

        return userCountInfoList;

    }


    /**
     * Splits the id list into batches of at most 100 per SDK call. For 250 ids the loop sends
     * subList(0,100) and subList(100,200), and the tail call sends subList(200,250). For 101 ids
     * it sends 0..100, then 100..101. A list of 100 or fewer goes in a single call, and the SDK's
     * own map is returned as is.
     */
    public static Map<Long, Integer> getCountsOfUserWithOrg(List<Long> orgIds) throws OrgException {
        int size = orgIds.size();
        Map<Long, Integer> countMap;
        if (size > 100) {
            countMap = new HashMap<>();
            int i= 0;
            while (i + 100 < size) {
                countMap.putAll(com.nd.social3.org.Org.getIOrgManager().getCountsOfUserWithinOrg(orgIds.subList(i, i+100), true));
                i+= 100;
            }
            countMap.putAll(com.nd.social3.org.Org.getIOrgManager().getCountsOfUserWithinOrg(orgIds.subList(i, size), true));
        } else {
            countMap = com.nd.social3.org.Org.getIOrgManager().getCountsOfUserWithinOrg(orgIds, true);
        }

        return countMap;

    }


    /**
     * Uses the same batching of 100 as getCountsOfUserWithOrg, with every batch counted within the
     * one orgId.
     */
    public static Map<Long, Integer> getCountsOfUserWithOrgNode(long orgId, List<Long> nodeIds) throws OrgException {
        int size = nodeIds.size();
        Map<Long, Integer> countMap;
        if (size > 100) {
            countMap = new HashMap<>();
            int i= 0;
            while (i + 100 < size) {
                countMap.putAll(com.nd.social3.org.Org.getIOrgManager().getCountsOfUserWithinOrgNode(orgId, nodeIds.subList(i, i+100), true));
                i+= 100;
            }
            countMap.putAll(com.nd.social3.org.Org.getIOrgManager().getCountsOfUserWithinOrgNode(orgId, nodeIds.subList(i, size), true));
        } else {
            countMap = com.nd.social3.org.Org.getIOrgManager().getCountsOfUserWithinOrgNode(orgId, nodeIds, true);
        }

        return countMap;

    }

    /**
     * Pages through users within a node 50 at a time, appending each page until a null or short
     * page comes back.
     */
    public static List<UserInfo> getAllChildrenUser(long orgId, long mNodeId) throws Exception {
        IOrgManager orgManager = com.nd.social3.org.Org.getIOrgManager();
        List<UserInfo> userInfoList = new ArrayList<>();
        int begin = 0, amount = 50;

        // When the node id equals the org id, node id 0 is sent to the SDK instead.
        if (orgId == mNodeId) {
            mNodeId = 0;
        }
        while (true) {
            List<? extends UserInfo> result = orgManager.getUserInfosWithinOrgNode(orgId, mNodeId, begin, amount, false, true);
            if (result == null) {
                break;
            }

            userInfoList.addAll(result);

            if (result.size() < amount) {
                break;
            }

            begin += amount;
        }
        return userInfoList;

    }

    /**
     * Sums one SDK count per matching node, so it makes one count call per node after the paged
     * node lookup. With recursion it walks the OrgNodeInfo list from getAllChildrenNodeWithTags
     * and calls getOrgUserAmountByTags. Without it, it walks the NodeInfo list from
     * getNodeInfosWithTags and calls getOrgUserAmount. An empty node list gives 0.
     */
    public static int getUserAmountByTags(List<Long> orgTag, List<Long> userTag, boolean recursion) throws Exception {
        IOrgTagManager orgManager = getIOrgTagManager();
        int amount = 0;
        if (recursion) {
            List<OrgNodeInfo> nodeInfoList = getAllChildrenNodeWithTags(orgTag, userTag);
            for (OrgNodeInfo nodeInfo : nodeInfoList) {
                amount += orgManager.getOrgUserAmountByTags(userTag, nodeInfo.getNodeId());
            }
        } else {
            List<NodeInfo> nodeInfoList = getNodeInfosWithTags(orgTag, userTag);
            for (NodeInfo nodeInfo : nodeInfoList) {
                amount += orgManager.getOrgUserAmount(userTag, nodeInfo.getNodeId());
            }
        }
        return amount;
    }

    public static int getUserAmountByTags(List<Long> userTag, long nodeId) throws OrgException {
        IOrgTagManager orgManager = getIOrgTagManager();
        return orgManager.getOrgUserAmountByTags(userTag, nodeId);
    }

    /**
     * Pages 100 at a time and stops on a null, empty or short page. The collected list is sorted
     * before it is converted.
     */
    public static List<OrgTreeNodeInfo> getChildOrgInfos(long mOrgId) throws OrgException {
        List<OrgInfo> orgInfoList = new ArrayList<>();
        int begin = 0, amount = 100;
        while (true) {
            List<? extends OrgInfo> result = com.nd.social3.org.Org.getIOrgManager().getChildOrgInfos(mOrgId, begin, amount, false, false);
            if (result == null || result.size() == 0) {
                break;
            }

            orgInfoList.addAll(result);

            if (result.size() < amount) {
                break;
            }

            begin += amount;
        }

        // Sorted by org name pinyin before conversion. Entries with a null pinyin are placed after
        // the named ones.
        sortOrgTreeOrgInNormal(orgInfoList);

        return ConvertUtil.convertFromOrgInfoList(orgInfoList);
    }

    /**
     * Reads public child-org info through the NdUc manager, paging 100 at a time with no extra
     * options. The result is sorted by org name pinyin under the same null-last rule as the
     * social3 lists.
     */
    public static List<OrgTreeNodeInfo> getChildOrgPublicInfos(long mOrgId) throws OrgException, NdUcSdkException {
        List<Org> orgInfoList = new ArrayList<>();
        int begin = 0, amount = 100;
        while (true) {
            List<Org> result = NdUc.getIOrgManager().getChildOrgPublicInfos(mOrgId, begin, amount, null);
            if (CollectionUtils.isEmpty(result)) {
                break;
            }

            orgInfoList.addAll(result);

            if (result.size() < amount) {
                break;
            }

            begin += amount;
        }

        // Sorting is skipped for an empty list, and the empty list is still passed on for
        // conversion.
        if (!CollectionUtils.isEmpty(orgInfoList)) {
            Collections.sort(orgInfoList, new Comparator<Org>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public int compare(Org lhs, Org rhs) {
                    // Null orgs or null pinyin sort after the named ones.
                    if (lhs == null || rhs == null) return lhs == rhs ? 0 : (lhs == null ? 1 : -1);
                    String pinyin1 = lhs.getOrgNamePinyin();
                    String pinyin2 = rhs.getOrgNamePinyin();
                    return comparePinyin(pinyin1, pinyin2);
                }
            });
        }

        return ConvertUtil.convertFromOrgPublicInfoList(orgInfoList);
    }

    /**
     * Any failure while reading the current user's org id makes this return null. An OrgException
     * from the org lookup itself still propagates to the caller.
     */
    public static OrgTreeNodeInfo getCurrentOrgInfo() throws OrgException {
        OrgTreeNodeInfo nodeInfo = null;
        long orgId;
        try {
            orgId = getCurrentOrgId();
        }catch (Exception e){
			return nodeInfo;
        }
		OrgInfo orgInfo = com.nd.social3.org.Org.getIOrgManager().getOrgInfo(orgId, false);
		if (orgInfo != null) {
			String orgName = orgInfo.getOrgName();
			// The org id is passed as both the first and the third constructor argument.
			nodeInfo = new OrgTreeNodeInfo(orgInfo.getOrgId(), orgName, orgInfo.getOrgId(), orgInfo.getUserAmount(), true);
		}
        return nodeInfo;
    }

	/**
	 * Builds the OrgTreeNodeInfo the same way as getCurrentOrgInfo, for a given org id. It returns
	 * null when the SDK has no info for that id.
	 */
	public static OrgTreeNodeInfo getOrgInfo(long orgId) throws OrgException {

		OrgTreeNodeInfo nodeInfo = null;
		OrgInfo orgInfo = com.nd.social3.org.Org.getIOrgManager().getOrgInfo(orgId, false);
		if (orgInfo != null) {
			String orgName = orgInfo.getOrgName();
			nodeInfo = new OrgTreeNodeInfo(orgInfo.getOrgId(), orgName, orgInfo.getOrgId(), orgInfo.getUserAmount(), true);
		}

		return nodeInfo;
	}

	/**
	 * Walks the account manager's current user, then its user info, then its organization. Account
	 * and DAO failures propagate as the declared exceptions.
	 */
	public static long getCurrentOrgId() throws AccountException, DaoException {
		return UCManager.getInstance().getCurrentUser().getUserInfo().getOrganization().getOrgId();
	}

    /**
     * The parameters arrive as (node, org), but the SDK takes the org id first. Paging is 100 per
     * call, and the list is sorted by node name pinyin before conversion.
     */
    public static List<OrgTreeNodeInfo> getChildOrgNodeInfos(long orgNodeId, long orgId) throws OrgException {
        List<OrgNodeInfo> nodeInfoList = new ArrayList<>();
        int begin = 0;
        int amount = 100;

        while (true) {
            List<? extends OrgNodeInfo> result =
                    com.nd.social3.org.Org.getIOrgManager().getChildOrgNodeInfosWithinOrg(orgId, orgNodeId, begin, amount, false, false);
            if (result == null || result.size() == 0) {
                break;
            }
            nodeInfoList.addAll(result);


            if (result.size() < amount) {
                break;
            }

            begin += amount;

        }

        sortOrgTreeNodeInNormal(nodeInfoList);

        return ConvertUtil.convertFromOrgNodeInfoList(nodeInfoList);

    }

    /**
     * A single unpaged call. On OrgException the trace is printed and an empty converted list is
     * returned. Unlike the child-list fetchers, no sorting is applied.
     */
    public static List<OrgTreeNodeInfo> getOrgInfos(List<Long> orgIds) {
        List<OrgInfo> nodeInfoList = new ArrayList<>();
        try {
            List<? extends OrgInfo> result =
                    com.nd.social3.org.Org.getIOrgManager().getOrgInfosByOrgIds(orgIds, false);

            nodeInfoList.addAll(result);
        } catch (OrgException e) {
            e.printStackTrace();
        }


        return ConvertUtil.convertFromOrgInfoList(nodeInfoList);

    }

    /**
     * The id list is passed to getOrgNodeInfosByIds under orgId in one call. A failure is printed
     * and yields an empty converted list, with no sorting.
     */
    public static List<OrgTreeNodeInfo> getOrgNodeInfos(List<Long> orgIds, long orgId) {
        List<OrgNodeInfo> nodeInfoList = new ArrayList<>();
        try {
            List<? extends OrgNodeInfo> result =
                    com.nd.social3.org.Org.getIOrgManager().getOrgNodeInfosByIds(orgId, orgIds ,false);

            nodeInfoList.addAll(result);
        } catch (OrgException e) {
            e.printStackTrace();
        }

        return ConvertUtil.convertFromOrgNodeInfoList(nodeInfoList);


    }

    /**
     * 通过标签获取所有的org-node
     *
     * @param orgTag  组织标签
     * @param userTag 用户标签
     * @return list
     * @throws Exception org-sdk异常
     */
    public static List<OrgNodeInfo> getAllChildrenNodeWithTags(List<Long> orgTag, List<Long> userTag)
            throws Exception {
        // Throws OrgException before any paging when the org manager is not tag-capable. Pages run
        // 100 at a time until a null, empty or short page.
        IOrgTagManager orgManager = getIOrgTagManager();
        int begin = 0, amount = 100;
        List<OrgNodeInfo> nodeInfoList = new ArrayList<>();
        while (true) {
            List<OrgNodeInfo> result = orgManager.getOrgNodesByTags(orgTag, userTag, begin, amount);
            if (result == null || result.size() == 0) {
                break;
            }

            nodeInfoList.addAll(result);

            if (result.size() < amount) {
                break;
            }
            begin += amount;
        }
        return nodeInfoList;
    }


    /**
     * 通过标签获取所有的node
     *
     * @param orgTag  组织标签
     * @param userTag 用户标签
     * @return list
     * @throws Exception org-sdk异常
     */
    public static List<NodeInfo> getNodeInfosWithTags(List<Long> orgTag, List<Long> userTag)
            throws Exception {
        IOrgTagManager orgManager = getIOrgTagManager();
        int begin = 0, amount = 100;
        List<NodeInfo> nodeInfoList = new ArrayList<>();
        while (true) {
            List<NodeInfo> result = orgManager.getOrgNodeList(orgTag, userTag, begin, amount);
            if (result == null || result.size() == 0) {
                break;
            }

            nodeInfoList.addAll(result);

            if (result.size() < amount) {
                break;
            }
            begin += amount;
        }
        return nodeInfoList;
    }


    /**
     * Pages tag-matched orgs 100 at a time under the same stop rule as the other tag fetchers.
     * getIOrgTagManager fails first if the manager lacks tag support.
     */
    public static List<OrgInfo> getOrgsByTags(List<Long> seminaryTag, List<Long> orgTag, List<Long> userTag)
            throws Exception {
        IOrgTagManager orgManager = getIOrgTagManager();
        int begin = 0, amount = 100;
        List<OrgInfo> nodeInfoList = new ArrayList<>();
        while (true) {
            List<OrgInfo> result = orgManager.getOrgsByTags(seminaryTag, orgTag, userTag, begin, amount);
            if (result == null || result.size() == 0) {
                break;
            }

            nodeInfoList.addAll(result);

            if (result.size() < amount) {
                break;
            }
            begin += amount;
        }
        return nodeInfoList;
    }

    public static int getOrgAmountByTags(long orgId, List<Long> seminaryTag, List<Long> orgTag, List<Long> userTag) throws OrgException {
        return getIOrgTagManager().getOrgAmountByTags(orgId, seminaryTag, orgTag, userTag);
    }

    /**
     * Pages child nodes 50 at a time. Only a null or short page stops it, so an empty page of size
     * 0 also ends the loop as a short page.
     */
    public static List<NodeInfo> getAllChildrenNode(long mNodeId) throws Exception {
        IOrgManager orgManager = com.nd.social3.org.Org.getIOrgManager();
        List<NodeInfo> nodeList = new ArrayList<>();
        int begin = 0, amount = 50;

        while (true) {
            List<NodeInfo> result = orgManager.getChildNodes(mNodeId, begin, amount);
            if (result == null) {
                break;
            }

            nodeList.addAll(result);

            if (result.size() < amount) {
                break;
            }

            begin += amount;

        }

        return nodeList;

    }

    /**
     * 通过org获取满足tag要求的用户数量
     *
     * @param userTag 用户标签
     * @param nodeId  节点id
     * @return 用户数量
     * @throws Exception org-sdk异常
     */
    public static int getUserCountWithTagByNodeId(List<Long> userTag, long nodeId) throws Exception {
        // Unlike getIOrgTagManager, a manager without tag support yields 0 here instead of an
        // exception.
        IOrgManager orgManager = com.nd.social3.org.Org.getIOrgManager();
        IOrgTagManager orgTagManager = null;
        if (orgManager instanceof IOrgTagManager) {
            orgTagManager = (IOrgTagManager) orgManager;
        }

        if (orgTagManager == null) {
            return 0;
        }

        int count = orgTagManager.getOrgUserAmount(userTag, nodeId);

        return count;
    }

    /**
     * Pages users matching the three tag lists within orgId, 100 at a time, until a null or short
     * page.
     */
    public static List<UserInfo> getUsersByTags(long orgId, List<Long> seminaryTag, List<Long> orgTag, List<Long> userTag) throws Exception {
        List<UserInfo> userInfoList = new ArrayList<>();
        IOrgTagManager orgManager = getIOrgTagManager();
        int begin = 0, amount = 100;
        while (true) {
            List<UserInfo> result = orgManager.getUsersByTags(orgId, seminaryTag, orgTag, userTag, begin, amount);
            if (result == null) {
                break;
            }

            userInfoList.addAll(result);

            if (result.size() < amount) {
                break;
            }

            begin += amount;
        }
        return userInfoList;
    }

	/**
	 * isTree chooses the SDK call: getUserListByTags when true, getUserList when false. Both are
	 * paged 100 at a time and appended into one list.
	 */
	public static List<UserInfo> getAllChildrenUserWithTags(List<Long> orgTag, long mNodeId, boolean isTree) throws Exception {
		List<UserInfo> userInfoList = new ArrayList<>();
		IOrgTagManager orgManager = getIOrgTagManager();
		int begin = 0, amount = 100;

		while (true) {
			List<UserInfo> result;
			if (isTree) {
				result = orgManager.getUserListByTags(orgTag, mNodeId, begin, amount);
			} else {
				result = orgManager.getUserList(orgTag, mNodeId, begin, amount);
			}
			if (result == null) {
				break;
			}

			userInfoList.addAll(result);

			if (result.size() < amount) {
				break;
			}

			begin += amount;

		}
		return userInfoList;

	}

	/**
	 * Tag features are reached by casting the social3 org manager. A manager of any other type
	 * gives OrgException, which every caller except getUserCountWithTagByNodeId lets through.
	 */
	private static IOrgTagManager getIOrgTagManager() throws OrgException {
		IOrgManager orgManager = com.nd.social3.org.Org.getIOrgManager();
		if (orgManager instanceof IOrgTagManager) {
			return (IOrgTagManager) orgManager;
		} else {
			throw new OrgException("getIOrgTagManager fail");
		}
	}

	/**
	 * Pages child nodes 50 at a time like getAllChildrenNode. For each node it also reads the Map
	 * cache under the node id written as a decimal string, and that read's result is not kept.
	 */
	public static List<NodeInfo> getAllChildrenNodeInfo(long mNodeId) throws Exception {
		IOrgManager orgManager = com.nd.social3.org.Org.getIOrgManager();
		List<NodeInfo> nodeList = new ArrayList<>();
		int begin = 0, amount = 50;

		while (true) {
			List<NodeInfo> result = orgManager.getChildNodes(mNodeId, begin, amount);
			if (result == null) {
				break;
			}

			for (NodeInfo nodeTree :
					result) {
				try {
					CacheManager.getInstance().getCache(Map.class).getValue(nodeTree.getNodeId() + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			nodeList.addAll(result);

			if (result.size() < amount) {
				break;
			}

			begin += amount;

		}

		return nodeList;

	}

    /**
     * Orders users by pinyin with null entries last. A side whose real-name pinyin is empty falls
     * back to its nickname pinyin before comparePinyin is applied.
     */
    private static class SortOrgTreeUserInNormal implements Comparator<UserInfo> {

        private SortOrgTreeUserInNormal() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public int compare(UserInfo lhs, UserInfo rhs) {
            if (lhs == null || rhs == null) return lhs == rhs ? 0 : (lhs == null ? 1 : -1);
            String pinyin1 = lhs.getRealNamePinyin();
            String pinyin2 = rhs.getRealNamePinyin();
            // Falls back to nickname pinyin when the real name pinyin is empty. A side that is
            // still null sorts after the named ones.
            if (TextUtils.isEmpty(pinyin1)) {
                pinyin1 = lhs.getNickNamePinyin();
            }
            if (TextUtils.isEmpty(pinyin2)) {
                pinyin2 = rhs.getNickNamePinyin();
            }

            return comparePinyin(pinyin1, pinyin2);
        }
    }

    /**
     * A null list is ignored. Collections.sort is stable, so users with equal pinyin keep their
     * incoming order.
     */
    public static void sortOrgTreeUserInNormal(List<UserInfo> userInfos) {
        if (userInfos == null)
            return;
        Collections.sort(userInfos, new SortOrgTreeUserInNormal());
    }

    /**
     * Orders orgs by org name pinyin, with null entries and null pinyin after named ones.
     */
    private static class SortOrgTreeOrgInNormal implements Comparator<OrgInfo> {

        private SortOrgTreeOrgInNormal() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public int compare(OrgInfo lhs, OrgInfo rhs) {
            if (lhs == null || rhs == null) return lhs == rhs ? 0 : (lhs == null ? 1 : -1);
            String pinyin1 = lhs.getOrgNamePinyin();
            String pinyin2 = rhs.getOrgNamePinyin();
            return comparePinyin(pinyin1, pinyin2);
        }
    }

    /**
     * A null list is ignored. The sort works in place, so the caller's list is reordered.
     */
    public static void sortOrgTreeOrgInNormal(List<OrgInfo> orgInfos) {
        if (orgInfos == null)
            return;
        Collections.sort(orgInfos, new SortOrgTreeOrgInNormal());
    }


    /**
     * Orders org nodes by node name pinyin under the same null-last rule as the org comparator.
     */
    private static class SortOrgTreeNodeInNormal implements Comparator<OrgNodeInfo> {

        private SortOrgTreeNodeInNormal() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public int compare(OrgNodeInfo lhs, OrgNodeInfo rhs) {
            if (lhs == null || rhs == null) return lhs == rhs ? 0 : (lhs == null ? 1 : -1);
            String pinyin1 = lhs.getNodeNamePinyin();
            String pinyin2 = rhs.getNodeNamePinyin();
            return comparePinyin(pinyin1, pinyin2);
        }
    }

    /**
     * A null list is ignored. The sort works in place and is stable for equal pinyin.
     */
    public static void sortOrgTreeNodeInNormal(List<OrgNodeInfo> nodeInfos) {
        if (nodeInfos == null)
            return;
        Collections.sort(nodeInfos, new SortOrgTreeNodeInNormal());
    }


    /**
     * Null sorts after any non-null value, and two nulls compare equal. Otherwise String.compareTo
     * compares UTF-16 code units, so case matters: "Beijing" sorts before "beijing" because 'B' is
     * 66 and 'b' is 98. An empty string sorts before any non-empty one.
     */
    private static int comparePinyin(String pinyin1, String pinyin2) {
        if (pinyin1 == null) return pinyin2 == null ? 0 : 1;
        if (pinyin2 == null) return -1;
        return pinyin1.compareTo(pinyin2);
    }

    /**
     * Returns the app's accept-language value. getLayoutDirection and getUsrName both read it.
     */
    public static String getCurrSysLanguage() {
		return ClientResourceUtils.getAppMafAcceptLanguage();
    }

    /**
     * For "en-US" the part "en" gives a left-to-right result (0). For "ar_EG" the part "ar" gives
     * right-to-left (1).
     */
    public static int getLayoutDirection() {
        // The language part of the accept-language string, before any region part, is used as
        // the locale language.
        Locale locale = new Locale(getCurrSysLanguage().split("[-_]")[0]);
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale);
    }

    /**
     * Always returns the same fixed config name, whatever the configuration.
     */
    public static String getOrgTreeConfigName() {
		String configName = "A02";

		return configName;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results half-up. At density 2.75, 10 dip
     * gives 27.5 + 0.5 = 28.0, so 28 px. At density 1.5, 3 dip gives 4.5 + 0.5 = 5 px.
     */
    public static int dip2px(Context context, float dipValue) {
        float currentDensity = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * currentDensity + 0.5f);
    }

    /**
     * Picks the first usable name in a fixed order: real name, then nickname, then org user code,
     * then uid. Returns null only when userInfo is null. Otherwise the uid step guarantees a
     * non-empty string.
     */
    public static String getUsrName(UserInfo userInfo){
        String userName = null;
        if(userInfo !=null){
            userName = "";

            // The real name is tried only when the config asks for it. A language starting with
            // "zh" uses the real name itself, and any other language uses its pinyin.
            if (OrgTreeConfig.isOrgUserNameNeedRealName()) {
                if (getCurrSysLanguage().startsWith("zh")) {
                    userName = userInfo.getRealName();
                } else {
                    userName = userInfo.getRealNamePinyin();
                }
            }
            // A name that is null, blank after trim, or the literal text "null" counts as missing,
            // and the next source is tried.
            if (userName == null || userName.trim().equals("") || userName.trim().equals("null")) {
                userName = userInfo.getNickName();
            }

            // The org user code is a candidate only when org codes are configured as visible.
            // Otherwise a missing nickname goes straight to the uid.
            if (OrgTreeConfig.isOrgCodeVisible()) {
                if (userName == null || userName.trim().equals("") || userName.trim().equals("null")) {
                    userName = userInfo.getOrgUserCode();
                }
            }

            if (userName == null || userName.trim().equals("") || userName.trim().equals("null")) {
                userName = userInfo.getUid() + "";
            }
        }
        return userName;
    }

	/**
	 * 隐藏键盘
	 *
	 * @param context and it is origin context
	 */
	public static void hideSoftInput(Context context) {
		// Every failure is caught and printed, including a context that does not resolve to an
		// Activity.
		try {
			Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
			InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Only an exact SOFT_INPUT_STATE_HIDDEN mode skips the hide call. The keyboard is
			// hidden only when some view in the window holds focus.
			if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
				if (activity.getCurrentFocus() != null) {
					inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检测Wifi 是否被激活
	 */
	public static boolean isWiFiActive(Context inContext) {

		// True only when the active network's type name equals "WIFI" ignoring case and the
		// network is connected. A missing connectivity service or no active network gives false.
		boolean ret = false;
		Context context = inContext.getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				if (info.getTypeName().equalsIgnoreCase("WIFI") && info.isConnected()) {
					ret = true;
				}
			}
		}
		return ret;

	}

	/**
	 * 显示 Toast
	 */
	public static void display(Context app, int contentId) {
		// A null context shows nothing. The application context is used, so the toast does not
		// hold on to an Activity.
		if (null != app) {
			Toast.makeText(app.getApplicationContext(), contentId, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A null context gives false.
	 */
	public static boolean isNetworkAvaiable(Context context) {

		if (null == context) {
			return false;
		}
		boolean netstate = false;
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conManager.getActiveNetworkInfo();
		if (info != null) {
			// This reports isAvailable, not isConnected, so a network that is available but not
			// yet connected still counts as true.
			netstate = info.isAvailable();
		}
		return netstate;
	}

	/**
	 * Any parse failure returns -1, including null or blank input. A parsed "-1" therefore looks
	 * the same as a failure.
	 */
	public static long getLong(String inLong){
		long longValue;
		try {
			longValue = Long.parseLong(inLong);
		} catch (Exception e){
			e.printStackTrace();
			longValue = -1;
		}
		return longValue;
	}

    /**
	 * 搜索用户
	 *
	 * @param keyWord 关键词
	 * @param offset  偏移量
	 * @param limit   页大小
	 * @param forceNet 是否强制从后台取数据
	 * @throws DaoException
	 * @throws AccountException
	 */
	public static List<UserInfo> searchUserInfos(String keyWord, int offset, int limit, boolean forceNet) throws NdUcSdkException, AccountException, DaoException {
		// The search is scoped to the current user's org only when the config shows my org as the
		// root. Otherwise orgId 0 is passed on.
		long orgId = 0;
		if (OrgTreeConfig.showMyOrgAsRoot()) {
			orgId = getCurrentOrgId();
		}
		return searchUserInfos(keyWord, offset, limit, orgId, forceNet);
	}

	/**
	 * Returns null, not an empty list, when the search finds no users. Matches are converted into
	 * social3 UserInfo objects.
	 */
	public static List<UserInfo> searchUserInfos(String keyWord, int offset, int limit,long orgId, boolean forceNet) throws NdUcSdkException {

		String mOrgPath = "";
		// When orgs are shown under orgs, the path is the first relation's node path with the org
		// id appended, with no separator added. For node path "10/20/" and org id 30 it becomes
		// "10/20/30". An org with no relations leaves the path empty.
		if (orgId > 0 && OrgTreeConfig.showOrgUnderOrg()) {
			Org org = getOrgInfo(orgId, true);
			List<? extends OrgRelation> listOrgRelation = org.getOrgRelation();
			if (!CollectionUtils.isEmpty(listOrgRelation)) {
				mOrgPath = listOrgRelation.get(0).getNodePath();
				mOrgPath = mOrgPath + org.getOrgId();
			}
		}
		long mOrgId;
		// A non-empty path replaces the org id, which is then sent as 0, so only one of the two
		// scopes the search.
		if (!TextUtils.isEmpty(mOrgPath)) {
			mOrgId = 0;
		} else {
			mOrgId = orgId;
		}

		List<User> listUser = NdUc.getIOrgManager().searchUserWithinInst(keyWord, offset, limit, OtherParamsBuilder.create().withOrgId(mOrgId).withOrgPath(mOrgPath).withForceNet(forceNet).build());

		if (CollectionUtils.isEmpty(listUser)) return null;

		return com.nd.social3.org.Org.getIOrgManager().convertUserListToUserInfoList(listUser);
	}

	/**
	 * Uses the same org-path scoping as searchUserInfos, with the org id sent as 0 once a path is
	 * found. The result holds matched orgs first, then matched nodes, each converted to NodeInfo.
	 */
	public static List<NodeInfo> searchNodesAndOrgs(String keyWord, int offset, int limit) throws NdUcSdkException, AccountException, DaoException {
		long orgId = 0;
		if (OrgTreeConfig.showMyOrgAsRoot()) {
			orgId = getCurrentOrgId();
		}
		String mOrgPath = "";
		if (orgId > 0 && OrgTreeConfig.showOrgUnderOrg()) {
			Org org = getOrgInfo(orgId, true);
			List<? extends OrgRelation> listOrgRelation = org.getOrgRelation();
			if (!CollectionUtils.isEmpty(listOrgRelation)) {
				mOrgPath = listOrgRelation.get(0).getNodePath();
				mOrgPath = mOrgPath + org.getOrgId();
			}
		}
		long mOrgId;
		if (!TextUtils.isEmpty(mOrgPath)) {
			mOrgId = 0;
		} else {
			mOrgId = orgId;
		}

		Pair<List<Org>, List<Node>> pairResultList = NdUc.getIOrgManager().searchNodeWithinInst(keyWord, offset, limit, OtherParamsBuilder.create().withOrgId(mOrgId).withOrgPath(mOrgPath).build());
		// Only a null pair gives null. A pair with both sides empty gives an empty list.
		if (pairResultList == null) return null;

		List<NodeInfo> nodeInfoList = new ArrayList<>();
		if (!CollectionUtils.isEmpty(pairResultList.first)) {
			List<NodeInfo> temp = com.nd.social3.org.Org.getIOrgManager().convertOrgListToNodeInfoList(pairResultList.first);
			if (!CollectionUtils.isEmpty(temp)) {
				nodeInfoList.addAll(temp);
			}
		}


		// Node results are added after org results, so orgs always come first in the returned
		// list.
		if (!CollectionUtils.isEmpty(pairResultList.second)) {
			List<NodeInfo> temp = com.nd.social3.org.Org.getIOrgManager().convertNodeListToNodeInfoList(pairResultList.second);
			if (!CollectionUtils.isEmpty(temp)) {
				nodeInfoList.addAll(temp);
			}
		}

		return nodeInfoList;
	}


}
