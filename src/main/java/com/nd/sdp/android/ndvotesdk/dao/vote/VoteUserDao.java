/*
 * Resolves user ids to VoteUser objects. In guest mode, names come from GuestUserDao in one batch
 * call; otherwise each id is looked up through the organization manager one at a time. getUser
 * wraps a single id in a list and picks its entry from the resulting map.
 */
package com.nd.sdp.android.ndvotesdk.dao.vote;

import com.nd.android.pagesdk.dao.GuestUserDao;
import com.nd.sdp.android.ndvotesdk.UserHelper;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteUserDao {
    public static final String REALM = "uc.sdp.nd";

    public VoteUserDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static VoteUser getUser(long uid) throws DaoException {
        List<Long> userIdList = new ArrayList<>();
        userIdList.add(uid);
        Map<Long, VoteUser> user = VoteUserDao.getUserList(userIdList);
        // Gives null both when the map is null and when the id was not resolved.
        return user == null ? null : user.get(uid);
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns a map that can be smaller than
     * the input: ids with no returned name, no user info, or a lookup that throws are left out.
     * Duplicate ids collapse to one entry.
     */
    public static Map<Long, VoteUser> getUserList(List<Long> userIdList) throws DaoException {
        HashMap<Long, VoteUser> userHashMap = null;
        if (userIdList != null && !userIdList.isEmpty()) {
            userHashMap = new HashMap<>();
            if(UserHelper.isGuestMode()){
                GuestUserDao dao = new GuestUserDao("");
                Map<Long, String> names = dao.getUsersName(userIdList);
                for(Long uid : names.keySet()){
                    VoteUser user = new VoteUser(uid, names.get(uid));
                    userHashMap.put(uid,user);
                }
            }
            else{
                for(long uid : userIdList){
                    try {
                        UserInfo user = Org.getIOrgManager().getUserInfo(uid);
                        if (user != null) {
                            VoteUser voteUser = new VoteUser(user);
                            // Keys the entry by the uid the UserInfo reports, not by the requested
                            // id.
                            userHashMap.put(user.getUid(), voteUser);
                        }
                    }catch (Exception e){

                    }
                }
            }
        }else{
            userHashMap = null;
        }
        return userHashMap;
    }

    private static long[] listToArray(List<Long> list) {
        if (list == null) {
            return null;
        } else {
            long[] res = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                res[i] = list.get(i);
            }
            return res;
        }
    }
}
