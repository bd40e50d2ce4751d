/*
 * Static helpers that read the signed-in user, organization and MAC token from UCManager, treating
 * a guest as having no user. Most getters first call isGuest and return "", 0 or null for a guest
 * instead of touching the current user. self, getOrgId and getOrgName build on the same check and
 * log and swallow AccountException or DaoException. goLogin sends a guest to the login page, and
 * getAvatar builds an avatar URL with a timestamp query parameter.
 */
package nd.sdp.elearning.feedback.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Date;

/**
 * 鉴权工具类
 */
public final class AuthUtils {

    public AuthUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取当前用户
     */
    public static User self() {
        // Stays null for a guest or when reading user info throws AccountException, which is
        // logged rather than rethrown.
        User user = null;
        if (!AuthUtils.isGuest()) {
            try {
                user = UCManager.getInstance().getCurrentUser().getUserInfo();
            } catch (AccountException e) {
                Log.e(AuthUtils.class.getSimpleName(), e.getMessage());
            }
        }
        return user;
    }

    /**
     * 获取是否是游客
     *
     * @return true：游客，false：非游客
     */
    public static boolean isGuest() {
        // A user counts as a guest when UCManager reports guest mode or there is no current
        // user.
        return UCManager.getInstance().isGuest()
                || null == UCManager.getInstance().getCurrentUser();
    }

    /**
     * page登陆
     */
    public static boolean goLogin(Context context) {
        // Returns true only when it opened the login page, with guest mode turned off in the page
        // URI. A signed-in user is left where they are and false is returned.
        if (AuthUtils.isGuest()) {
            AppFactory.instance().goPage(context,
                    "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
            return true;
        }
        return false;

    }

    /***
     * 获取orgID
     */
    public static long getOrgId() {
        // 0 is returned for a guest, for a user without an organization, or on a DaoException
        // while loading it.
        long orgId = 0;
        User user = self();
        if (user != null) {
            try {
                Organization org = user.getOrganization();
                if (null != org) {
                    orgId = org.getOrgId();
                }
            } catch (DaoException e) {
                Log.e(AuthUtils.class.getSimpleName(), e.getMessage());
            }
        }

        return orgId;
    }

    /***
     * 获取单位名
     */
    public static String getOrgName() {
        // The name UCManager reports wins. The user's organization is consulted only when that
        // name is null or empty, and the result may still be null or empty.
        String orgName = UCManager.getInstance().getOrgName();
        if (TextUtils.isEmpty(orgName)) {
            User user = self();
            if (user != null) {
                try {
                    Organization org = user.getOrganization();
                    if (null != org) {
                        orgName = org.getOrgName();
                    }
                } catch (DaoException e) {
                    Log.e(AuthUtils.class.getSimpleName(), e.getMessage());
                }
            }
        }
        return orgName;
    }

    /**
     * 获取下设节点数
     */
    public static long getSubNodeAmount() {
        // Returns 0 unless UCManager has no org name and the user's organization can be read, in
        // which case that organization's sub-node count is returned.
        String orgName = UCManager.getInstance().getOrgName();
        long subNodeAmount = 0;
        if (TextUtils.isEmpty(orgName)) {
            User user = self();
            if (user != null) {
                try {
                    Organization org = user.getOrganization();
                    if (null != org) {
                        subNodeAmount = org.getSubNodeAmount();
                    }
                } catch (DaoException e) {
                    Log.e(AuthUtils.class.getSimpleName(), e.getMessage());
                }
            }
        }
        return subNodeAmount;
    }

    /**
     * 获取用户的头像
     */
    public static String getAvatar(String uid) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric uid. The timestamp
        // makes the URL differ on every call: "a.jpg" becomes "a.jpg?_t=<millis>" and "a.jpg?s=1"
        // becomes "a.jpg?s=1&_t=<millis>". An empty lookup gives "" with no parameter.
        String avatar = CsManager.getRealAvatar(Long.parseLong(uid), "", 80);
        if (TextUtils.isEmpty(avatar)) {
            return "";
        }
        return avatar + (avatar.indexOf('?') == -1 ? '?' : '&') + "_t="
                + System.currentTimeMillis();
    }

    /**
     * 获取macKey
     */
    public static String getMacKey() {
        // The guest check comes first, so the getCurrentUser chain is only walked when a current
        // user exists, since isGuest also counts a missing user as a guest.
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser()
                .getMacToken().getMacKey();
    }

    /**
     * 获取accessToken
     */
    public static String getAccessToken() {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser()
                .getMacToken().getAccessToken();
    }

    /**
     * Unlike the String getters, a guest yields null here, so callers must null-check the Date.
     */
    public static Date getExpireAt() {
        return isGuest() ? null : UCManager.getInstance().getCurrentUser()
                .getMacToken().getExpireAt();
    }

    public static Date getCurrentTime() {
        return isGuest() ? null : UCManager.getInstance().getCurrentUser()
                .getMacToken().getCurrentTime();
    }

    /**
     * 获取macAlgorithm
     */
    public static String getMacAlgorithm() {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser()
                .getMacToken().getMacAlgorithm();
    }

    /**
     * 获取refreshToken
     */
    public static String getRefreshToken() {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser()
                .getMacToken().getRefreshToken();
    }

    /**
     * 获取nickname
     *
     * @throws Exception
     */
    public static String getNickName() throws Exception {
        // getUserInfo can throw, which is why these user-info getters declare throws Exception
        // and, unlike self, let it reach the caller.
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser()
                .getUserInfo().getNickName();
    }

    /**
     * 获取userName
     *
     * @throws Exception
     */
    public static String getUserName() throws Exception {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser()
                .getUserInfo().getUserName();
    }

    /**
     * 获取email
     *
     * @throws Exception
     */
    public static String getEmail() throws Exception {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser()
                .getUserInfo().getEmail();
    }

    /**
     * 获取mobile
     *
     * @throws Exception
     */
    public static String getMobile() throws Exception {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser()
                .getUserInfo().getMobile();
    }

    /**
     * 获取nicknamefull
     *
     * @throws Exception
     */
    public static String getNickNameFull() throws Exception {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser()
                .getUserInfo().getNickNameFull();
    }

    /**
     * 获取nicknameshort
     *
     * @throws Exception
     */
    public static String getNickNameShort() throws Exception {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser()
                .getUserInfo().getNickNameShort();
    }

    /**
     * 获取sourcePlat
     *
     * @throws Exception
     */
    public static String getSourcePlat() throws Exception {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser()
                .getUserInfo().getSourcePlat();
    }

    /**
     * 获取bindEmail
     *
     * @throws Exception
     */
    public static int getIsbindEmail() throws Exception {
        // A guest gives 0 for both bind flags.
        return isGuest() ? 0 : UCManager.getInstance().getCurrentUser()
                .getUserInfo().getIsbindEmail();
    }

    /**
     * 获取bindMobile
     *
     * @throws Exception
     */
    public static int getIsbindMobile() throws Exception {
        return isGuest() ? 0 : UCManager.getInstance().getCurrentUser()
                .getUserInfo().getIsbindMobile();
    }
}
