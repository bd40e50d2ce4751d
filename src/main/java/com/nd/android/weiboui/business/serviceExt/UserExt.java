/*
 * Builds MicroblogUser display objects from the organisation user service, with nickname
 * fallbacks. Single lookups fall back from the display name to a given default and then to the uid
 * as text. In emulate mode getMicroblogUserByExtOption returns placeholders and collects their
 * uids into the option's uidList. getUserListFromCache later resolves those from the cache,
 * leaving only the uncached uids in the list for a later fetch.
 */
package com.nd.android.weiboui.business.serviceExt;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.UserInfo;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class UserExt {

    private static final String TAG = "UserExt";

    public UserExt() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public static UserInfo getUserFromUc(long uid, boolean bRefresh) {
        return UserAdapterHelper.getUser(uid);
    }

    /**
     * Fetches all users in one batch, then matches each requested uid by linear search. Uids with
     * no returned user are absent from the map, and duplicate uids map to the same key.
     */
    public static Map<Long, MicroblogUser> getMicroblogUsersByUidListInGuestMode(List<Long> uidList) {

        List<UserInfo> userList = UserAdapterHelper.getUsers(uidList);
        Map<Long, MicroblogUser> userMap = new HashMap<>();
        if(userList!= null && uidList!=null) {
            for (Long aLong : uidList) {
                for (int j = 0, UserListSize = userList.size(); j < UserListSize; j++) {
                    com.nd.social3.org.UserInfo dbUser = userList.get(j);
                    if (aLong == dbUser.getUid()) {
                        MicroblogUser customProperty = getMicroblogUser(dbUser);
                        userMap.put(aLong, customProperty);
                        break;
                    }
                }
            }
        }
        return userMap;
    }

    public static MicroblogUser getMicroblogUserByUid(long uid, boolean bRefresh) {
        return getMicroblogUserByUid(uid, bRefresh, null);
    }

    /**
     * A uid of 0 skips the lookup. Nickname order: display name, then defultName, then the uid as
     * text. For example, uid 1001 with no name and a null default gives "1001".
     */
    public static MicroblogUser getMicroblogUserByUid(long uid, boolean bRefresh, String defultName) {
        MicroblogUser user = new MicroblogUser();
        user.setUid(uid);
        if (uid != 0) {
            UserInfo dbUser = getUserFromUc(uid, bRefresh);
            if (dbUser != null) {
                String nickName = getNickName(dbUser);
                user.setNickname(nickName);
            }
        }

        String nickname = user.getNickname();
        if (TextUtils.isEmpty(nickname)) {
            if (TextUtils.isEmpty(defultName)) {
                nickname = uid + "";
                user.setNickname(nickname);
            } else {
                user.setNickname(defultName);
            }
        }

        return user;
    }

    public static String getNickName(long uid, boolean bRefresh) {
        UserInfo user = getUserFromUc(uid, bRefresh);
        return getNickName(user);
    }

    public static String getNickName(UserInfo user) {
        return UserAdapterHelper.getDisplayName(user);
    }

    /**
     * In guest mode or without emulation, the user is resolved at once. Otherwise a placeholder is
     * returned and the uid is added once to option.uidList, which must then be non-null, for batch
     * resolution later.
     */
    public static MicroblogUser getMicroblogUserByExtOption(long uid, String defultName, MicroblogExtOption option) {

        MicroblogUser user = null;
        if (option.isGuestMode || !option.emulate) {
            user = getMicroblogUserByUid(uid, false, defultName);
        } else {
            user = getEmulateMicroblogUser(uid, defultName);
            if (!option.uidList.contains(uid)) {
                option.uidList.add(uid);
            }
        }
        return user;
    }

    /**
     * Resolves each uid one at a time with refresh set, so a list of n uids makes n lookups. A
     * repeated uid keeps its last result.
     */
    public static HashMap<Long, MicroblogUser> getMicroblogUserListFromNet(List<Long> useids) {


        int size = useids.size();
        HashMap<Long, MicroblogUser> userMap = new HashMap<Long, MicroblogUser>(size);
        for (int i = 0; i < size; i++) {
            Long uid = useids.get(i);
            MicroblogUser customProperty = getMicroblogUserByUid(uid, true);
            userMap.put(uid, customProperty);
        }
        return userMap;


    }

    public static MicroblogUser getEmulateMicroblogUser(long userid, String defalutName) {
        MicroblogUser user = null;
        user = new MicroblogUser();
        user.setUid(userid);
        if (TextUtils.isEmpty(defalutName)) {
            user.setNickname(String.valueOf(userid));
        } else {
            user.setNickname(defalutName);
        }

        return user;
    }

    /**
     * A null input returns null. An empty display name falls back to the uid as text.
     */
    public static MicroblogUser getMicroblogUser(com.nd.social3.org.UserInfo dbUser) {

        if (dbUser == null) {
            return null;
        }
        MicroblogUser user = new MicroblogUser();
        user.setUid(dbUser.getUid());

        String nickName = getNickName(dbUser);

        if (TextUtils.isEmpty(nickName)) {
            nickName = dbUser.getUid() + "";
        }

        user.setNickname(nickName);
        return user;

    }

    public static MicroblogUser getCurMicroblogUser() {
        MicroblogUser curUser = new MicroblogUser();
        curUser.setNickname(GlobalSetting.getCurrentUserDisplayName());
        curUser.setUid(GlobalSetting.getUid());
        return curUser;
    }

    /**
     * Returns null when there are no uids, when no uid is cached or when the cache throws, and in
     * these cases uidList is left unchanged. Otherwise returns the cached users and replaces
     * uidList with the misses. For example, uids [1,2,3] with 1 and 3 cached give a map of 1 and 3
     * and leave [2].
     */
    public static HashMap<Long, UserInfo> getUserListFromCache(MicroblogExtOption extOption) {
        if (extOption == null || extOption.uidList == null || extOption.uidList.isEmpty()) {
            return null;
        }
        List<Long> uidList = extOption.uidList;
        int nUserCount = uidList.size();

        List<UserInfo> listData = new ArrayList<com.nd.social3.org.UserInfo>();
        try {
            for (Long uid : uidList) {
                UserInfo cachedUser = UserAdapterHelper.getUserInfoFromCache(uid);
                if (cachedUser != null) {
                    listData.add(cachedUser);
                }
            }

            if (listData.isEmpty()) {
                return null;
            }

        } catch (Exception e) {
            WeiboLogger.debug(TAG, "User.getUserInfoDetailCacheList Exception :" + e.getMessage());
            return null;
        }

        HashMap<Long, UserInfo> userMap = new HashMap<>(listData.size());
        List<Long> commentNoCacheUserList = new ArrayList<Long>(nUserCount);

        for (Long uid : uidList) {
            boolean bNoCache = true;
            for (UserInfo userInfo : listData) {
                if (userInfo.getUid() == uid) {
                    userMap.put(uid, userInfo);

                    bNoCache = false;
                    break;
                }
            }
            if (bNoCache) {
                commentNoCacheUserList.add(uid);
            }
        }

        // 只保留缓存中没有的用户，留待后续获取
        extOption.uidList = commentNoCacheUserList;

        return userMap;
    }

}
