/*
 * Searches the current user's friends for a keyword and returns ranked matches. It gathers the
 * friend list, then resolves each friend to a user record, taking cached records where present and
 * fetching the rest in one batch. Each friend with a record is tried against its remark, then the
 * friend data, then the user data, and the first hit sets its match type. Matches are sorted by
 * weight and then regrouped so that remark hits come first.
 */
package com.nd.im.friend.ui.contract.impl;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.FriendCacheManager;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.ui.config.ContactItemGate;
import com.nd.im.friend.ui.contract.ContactMatch;
import com.nd.im.friend.ui.contract.ContactSearcher;
import com.nd.module_im.search_v2.utils.MatchTypes;
import com.nd.module_im.search_v2.utils.SearchUtils;
import com.nd.smartcan.commons.util.language.MapHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactSearcherImpl implements ContactSearcher{
    @Override
    public List<ContactMatch> search(String keyword) throws Exception {
        List<ContactMatch> matches = new ArrayList<ContactMatch>();
        Map<String, IUser> userCache = new HashMap<String, IUser>();
        List<String> userKeys = new ArrayList<String>();
        // Once the friend cache has synced, it is read directly; otherwise the list is fetched
        // through MyFriendsImpl.
        List<Friend> allFriends =FriendCacheManager.getInstance().isCacheAfterSyner()?
                FriendCacheManager.getInstance().getAllFriend() : MyFriendsImpl.getInstance().getFriendListByPage(-1L, 0, -1).getList();

        /**
         * 预加载
         */
        for(Friend friend : allFriends){
            String uid = friend.getUserId();
            // Cached users go straight into userCache; misses are collected so they can be fetched
            // together below.
            IUser user = (IUser) ContactCacheManager.getInstance().getCache(ContactCacheType.USER).getFromCache(uid);
            if(user!=null){
                userCache.put(uid, user);
            }else{
                userKeys.add(uid);
            }
        }
        // A failed batch fetch is only logged, so the friends it would have covered get no user
        // record and are left out of the results.
        try {
            List values = ContactCacheManager.getInstance()
                    .getContactsDirect(ContactCacheType.USER, userKeys.toArray(new String[0]));
            if (values != null) {
                for (CacheValue value : (List<CacheValue>) values) {
                    if (value.second == null) {
                        continue;
                    }
                    // Values with no user are skipped, and found users are keyed by the decimal
                    // string of their uid, the same form the search loop looks up.
                    userCache.put("" + ((IUser) value.second).getUid(), (IUser) value.second);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        /**
         * 搜索
         */
        MatchTypes matchType;
        Set<String> strongMatches = new HashSet<String>();
        for(Friend friend : allFriends){
            long friendId;
            try {
                // Friends whose user id is not a number are skipped.
                friendId = Long.valueOf(friend.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            IUser user = userCache.get(String.valueOf(friendId));
            if (user != null){
                // A remark hit marks the friend as a strong match; the friend and user data are
                // tried only when the remark misses.
                matchType = SearchUtils.matchRemark(keyword, friend.getUserId());
                if(matchType!=MatchTypes.NO_MATCH)
                    strongMatches.add(friend.getUserId());
                if(matchType==MatchTypes.NO_MATCH)
                matchType = SearchUtils.matchFriend(keyword,friend);
                if(matchType==MatchTypes.NO_MATCH)
                    matchType = SearchUtils.matchUser(keyword, user);
                if(matchType!=MatchTypes.NO_MATCH) {
                    String orgName = "";
                    try {
                        // The organization name is looked up only when isVOrgAvailable and
                        // ContactItemGate both allow it; any failure leaves it empty.
                        if(OrgTreeAdapterManager.getInstances().getUcOrgAdapter().isVOrgAvailable()&& ContactItemGate.isOrgNameEnabled())
                        {
                            long orgId = MapHelper.getLongValueByKey(user.getExInfo(), "org_id", 0L);
                            orgName = MapHelper.getStringValueByKey(OrgTreeAdapterManager.getInstances().getUcOrgAdapter()
                                    .getOrganization(orgId).getExInfo(), "org_full_name", "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    matches.add(new ContactMatch(user,matchType,orgName));
                }
            }
        }
        // Collections.sort is stable, so the two passes below keep weight order inside each group;
        // for example, a remark hit of weight 5 still comes before a name hit of weight 1.
        Collections.sort(matches);
        List<ContactMatch> sortedMatches = new ArrayList<ContactMatch>();
        for(ContactMatch match : matches){
            if(strongMatches.contains(match.user.getUid()+""))
                sortedMatches.add(match);
        }
        for(ContactMatch match : matches){
            if(!strongMatches.contains(match.user.getUid()+""))
                sortedMatches.add(match);
        }
        return sortedMatches;
    }

}
