/*
 * Keeps an in-memory list of VoteInfo per group id for the whole process, behind one shared
 * instance. Every read and write on the map and its lists is done while holding one lock object,
 * so the add, update, remove and query calls can come from different threads. Lists are created on
 * first add and are emptied by clear but never removed from the map. Votes are matched by getId()
 * with equals, so each cached vote needs a non-null id.
 */
package com.nd.sdp.android.ndvote.groupstatistics;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 群统计缓存管理器
 */

public class GroupStatisticsCacheManager {

    /**
     * The instance is created when the class loads. The constructor is public, so a separately
     * built manager would have its own empty map.
     */
    private static GroupStatisticsCacheManager sInstance = new GroupStatisticsCacheManager();

    private Map<String, List<VoteInfo>> mVoteCache = new HashMap<>();

    /**
     * This one monitor guards both the map and the lists stored in it.
     */
    private Object mLock = new Object();

    public GroupStatisticsCacheManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static GroupStatisticsCacheManager getInstance() {
        return sInstance;
    }

    /**
     * Returns true whenever the group has a list, even if no vote matched and nothing was
     * replaced. It returns false when the vote is null or the group has no list.
     */
    public boolean updateVote(String groupId, VoteInfo voteInfo) {
        if (voteInfo == null) {
            return false;
        }

        synchronized (mLock) {
            List<VoteInfo> list = mVoteCache.get(groupId);
            if (list != null) {
                int index = -1;
                // The loop does not stop at a match, so with duplicate ids the last one is
                // replaced.
                for (int i = 0; i < list.size(); i++) {
                    VoteInfo info = list.get(i);
                    if (voteInfo.getId().equals(info.getId())) {
                        index = i;
                    }
                }

                // 替换
                if (index != -1) {
                    list.set(index, voteInfo);
                }

                return true;
            }

            return false;
        }
    }

    /**
     * Returns false for a null vote or when a vote with the same id is already cached. The group's
     * list is created first if it is missing.
     */
    public boolean addVote(String groupId, VoteInfo vote) {
        if (vote == null) {
            return false;
        }

        synchronized (mLock) {
            List<VoteInfo> list = mVoteCache.get(groupId);
            if (list == null) {
                list = new ArrayList<>();
                mVoteCache.put(groupId, list);
            }

            for (VoteInfo info : list) {
                if (info.getId().equals(vote.getId())) {
                    return false;
                }
            }

            list.add(vote);
            return true;
        }
    }

    /**
     * Only the first vote with a matching id is removed; a null group or vote id does nothing.
     */
    public void remove(String groupId, String voteId) {
        if (groupId == null || voteId == null) {
            return;
        }
        synchronized (mLock) {
            List<VoteInfo> list = mVoteCache.get(groupId);

            if (list == null) {
                return;
            }

            Iterator<VoteInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                VoteInfo vote = iterator.next();
                if (voteId.equals(vote.getId())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * A null or empty input leaves the cache unchanged rather than clearing it. Any other input
     * replaces the group's contents completely.
     */
    public void addVote(String groupId, List<VoteInfo> voteInfoList) {
        if (voteInfoList == null || voteInfoList.isEmpty()) {
            return;
        }

        synchronized (mLock) {
            List<VoteInfo> list = mVoteCache.get(groupId);
            if (list == null) {
                list = new ArrayList<>(voteInfoList.size());
                mVoteCache.put(groupId, list);
            }

            // The existing list object is emptied and refilled rather than swapped, so it stays
            // the same object in the map.
            list.clear();
            list.addAll(voteInfoList);
        }
    }

    /**
     * Returns the cached object itself rather than a copy, or null when the group or the id is not
     * found.
     */
    public VoteInfo getVote(String groupId, String voteId) {
        synchronized (mLock) {
            List<VoteInfo> list = mVoteCache.get(groupId);
            if (list != null) {
                for (VoteInfo voteInfo : list) {
                    if (voteInfo.getId().equals(voteId)) {
                        return voteInfo;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Only empties the group's list; the key stays in the map with an empty list.
     */
    public void clear(String groupId) {
        synchronized (mLock) {
            List<VoteInfo> list = mVoteCache.get(groupId);
            if (list != null) {
                list.clear();
            }
        }
    }

    /**
     * The result is always a new list, empty when the group is unknown, so callers never get null
     * and never hold the cached list.
     */
    public List<VoteInfo> findByStatus(String groupId, int status) {
        List<VoteInfo> result = new ArrayList<>();

        synchronized (mLock) {
            List<VoteInfo> list = mVoteCache.get(groupId);
            if (list != null && !(list.isEmpty())) {
                for (VoteInfo info : list) {
                    if (info.getStatus() == status) {
                        result.add(info);
                    }
                }
            }
        }

        return result;
    }
}
