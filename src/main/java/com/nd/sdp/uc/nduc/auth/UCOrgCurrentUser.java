/*
 * Adapts the organization-account session held by the NdUc SDK to the CurrentUser contract. Most
 * getters look up the org user through NdUc.getIAuthenticationManager().getOrgUser() on each call
 * and map its values, and several fall back to 0, an empty string, a zero Date or null when no org
 * user is signed in. Two pieces of state are kept. One is a cached User that is rebuilt whenever
 * the session's user id changes. The other is the list of associated user ids, read once from
 * preferences when the singleton is built. Profile edits go to the SDK, and SDK failures are
 * rewrapped through AuthUtil into the AccountException or ResourceException types the contract
 * declares.
 */
package com.nd.sdp.uc.nduc.auth;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.core.Role;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UCOrgCurrentUser extends CurrentUser
{
    private static final String TAG = UCOrgCurrentUser.class.getSimpleName();
    /**
     * Filled only by the constructor, so a later change to the stored preference string is not
     * seen by this instance.
     */
    private List<Long> mAssociateUsers = new ArrayList();
    /**
     * Last User built by getUser, replaced as soon as its uid differs from the session's current
     * user id.
     */
    private User mUser;

    private UCOrgCurrentUser()
    {
        String userItems = PreferencesConfig.getInstance(AppContextUtils
                .getContext()).getUserItems();
        // Guards the split so an empty or null preference leaves the list empty instead of
        // producing a blank entry.
        if (!TextUtils.isEmpty(userItems)) {
            String[] split = TextUtils.split(userItems, ",");
            for (String item : split) {
                // Entries that do not parse as a long are logged and skipped. For example,
                // "12,ab,34" gives the list [12, 34].
                try {
                    long id = Long.parseLong(item);
                    this.mAssociateUsers.add(Long.valueOf(id));
                } catch (NumberFormatException e) {
                    Logger.w(TAG, e.getMessage());
                }
            }
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Holder class: the JVM initializes it on first access under its class-initialization lock, so
     * INSTANCE is constructed once, when getInstance is first called.
     */
    private static class SingletonInner
    {
        private static final UCOrgCurrentUser INSTANCE = new UCOrgCurrentUser();

        private SingletonInner()
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static UCOrgCurrentUser getInstance()
    {
        return SingletonInner.INSTANCE;
    }

    /**
     * Returns 0 when no org user is signed in. getUser and getUserInfo key the cached User off
     * this value.
     */
    public long getUserId()
    {
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        return orgUser == null ? 0L : orgUser.getCurrentUserId();
    }

    public long getPassportId()
    {
        return 0L;
    }

    public User getUserInfo() throws AccountException
    {
        return getUserInfo(false);
    }

    public User getUserInfo(boolean force) throws AccountException
    {
        return getUserInfo("", force);
    }

    /**
     * Reads the org profile through NdUc, skipping its cache when force is true, and converts it
     * onto the cached User from getUser; realm is not used. With force, the Org module's copy is
     * also refreshed from the network. A null profile is turned into a DaoException, so every
     * failure leaves as an AccountException.
     */
    public User getUserInfo(String realm, boolean force)
            throws AccountException
    {
        User result = getUser();
        try {
            com.nd.uc.account.bean.User orgUserInfo = NdUc.getIOrgManager()
                    .getUserInfo(getUserId(), OtherParamsBuilder.create().withForceNet(force).build());
            if (force) {
                Org.getIOrgManager().getUserInfoFromNet(getUserId());
            }
            if (orgUserInfo == null)
                throw new DaoException(1000, "用户为空");
            return AuthUtil.convertOrgUserToUcUser(orgUserInfo, result);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        } catch (OrgException e) {
            throw AuthUtil.convertAccountException(e);
        } catch (DaoException e) {
            throw AuthUtil.convertAccountException(e);
        }
    }

    /**
     * Example: if the cached User has uid 5 and the session now reports 7, a new User(7) replaces
     * it; with nobody signed in, a User with uid 0 is kept.
     */
    public User getUser()
    {
        long id = getUserId();
        if ((this.mUser == null) || (this.mUser.getUid() != id)) {
            this.mUser = new User(id);
        }
        return this.mUser;
    }

    public void updateMobile(String phoneNum, String vcode, String countryCode)
            throws IllegalArgumentException, AccountException
    {
        updateMobile(phoneNum, vcode, countryCode, "");
    }

    /**
     * The shorter overloads land here, passing "" for the country code and password they lack.
     */
    public void updateMobile(String phoneNum, String vcode, String countryCode, String password)
            throws IllegalArgumentException, AccountException
    {
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        try {
            orgUser.updateMobile(phoneNum, vcode, countryCode, password);
            return;
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    public void updateMobile(String mobile, String smsCode)
            throws IllegalArgumentException, AccountException
    {
        updateMobile(mobile, smsCode, "", "");
    }

    /**
     * Routed by the stored login account type. For any type other than "org" or "person", nothing
     * is changed and false is returned.
     */
    public boolean updatePassword(String oldPwd, String newPwd) throws AccountException
    {
        String typeNow = PreferencesConfig.getInstance(AppContextUtils
                .getContext()).getLoginedAccountType();
        // The login type comes from preferences, not from the SDK session, so that stored value
        // alone decides which account's password is changed.
        if ("org".equals(typeNow)) {
            try {
                ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                orgUser.updatePassword(oldPwd, newPwd);
            } catch (NdUcSdkException e) {
                throw AuthUtil.throwAccountException(e);
            }
        } else if ("person".equals(typeNow)) {
            UCPersonCurrentUser.getInstance().updatePassword(oldPwd, newPwd);
        } else {
            return false;
        }
        return true;
    }

    public void updateUserName(String userName)
            throws IllegalArgumentException, AccountException
    {
        try {
            ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
            orgUser.updateNickName(userName);

            // Re-reads the profile with force so that later getUserInfo calls reflect the new
            // name. An AccountException from this re-read propagates to the caller.
            getUserInfo(true);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    public void updateUserNickName(String userNickName)
            throws AccountException
    {
        try {
            ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
            orgUser.updateNickName(userNickName);
            // Same forced re-read as in updateUserName, so the cached User carries the new
            // nickname.
            getUserInfo(true);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    public void bindEmail(String email) throws ResourceException
    {
        try {
            ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
            // The address goes in the third argument of updateEmail, with the second left empty.
            // UCPersonCurrentUser swaps these two.
            orgUser.updateEmail(1, "", email, null);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }

    public void unbindEmail() throws ResourceException
    {
        try {
            ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
            orgUser.unbindEmail();
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }

    public void unbindThirdUser(String sourcePlat)
            throws ResourceException
    {
    }

    public String getThirdUsers()
            throws ResourceException
    {
        return null;
    }

    public void setDefaultUser()
            throws ResourceException
    {
    }

    public List<Long> getAssociateUsers()
    {
        return this.mAssociateUsers;
    }

    public String getLoginToken()
    {
        // Starts as "" so that both a missing org user and an SDK failure, which is only printed,
        // return the empty string.
        String loginToken = "";
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (orgUser != null) {
            try {
                loginToken = orgUser.getLoginToken();
            } catch (NdUcSdkException e) {
                e.printStackTrace();
            }
        }
        return loginToken;
    }

    public long getServiceTime()
    {
        long ret;
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        // With no org user, the SDK is asked for server time instead. If that fails too, the
        // device clock is used.
        if (orgUser == null) {
            try {
                ret = NdUc.getIOtherManager().getServerTime();
            } catch (NdUcSdkException e) {
                ret = System.currentTimeMillis();
            }
        } else {
            ret = orgUser.getServiceTime();
        }
        return ret;
    }

    public IThirdLoginParam getThirdLoginParam()
    {
        return null;
    }

    public IThirdPlatformLoginInfo getTPLoginInfo()
    {
        return null;
    }

    public long getLoginTime()
    {
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        return orgUser == null ? 0L : orgUser.getClientLoginTime();
    }

    public Date getRefreshTokenTime()
    {
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        // Takes the client login time as its value. With no org user it returns the epoch,
        // Date(0).
        return orgUser == null ? new Date(0L) : new Date(orgUser.getClientLoginTime());
    }

    /**
     * Copies the SDK token field by field into the account-client MacToken, turning its
     * millisecond timestamps into Dates. Returns null when there is no org user or no token.
     */
    public MacToken getMacToken()
    {
        MacToken ret = null;
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (orgUser != null) {
            com.nd.uc.account.bean.MacToken token = orgUser.getMacToken();
            if (token != null) {
                ret = new MacToken();
                ret.setAccessToken(token.getAccessToken());
                ret.setCurrentTime(new Date(token.getServiceTime()));
                ret.setExpireAt(new Date(token.getExpireAt()));
                ret.setMacAlgorithm(token.getMacAlgorithm());
                ret.setMacKey(token.getMacKey());
                ret.setRefreshToken(token.getRefreshToken());
            }
        }
        return ret;
    }

    public List<Role> getRoles(String s) throws ResourceException
    {
        return null;
    }

    public String getMobile() throws ResourceException
    {
        return null;
    }

    public boolean updateUserExInfo(String s,
                                    Map<String, String> map) throws AccountException
    {
        return false;
    }

    public boolean updateRealmExInfo(Map<String, String> map) throws AccountException
    {
        return false;
    }

    public User setCurrentNode(long l) throws DaoException, AccountException
    {
        return null;
    }

    public String getAccountType()
    {
        return NdUc.getIAuthenticationManager().getOrgUser().getAccountType();
    }

    public void unbindMobile(String s) throws ResourceException
    {
    }

    public void unRegisterUser(String s) throws ResourceException
    {
    }

    public Map relationAccount() throws ResourceException
    {
        return null;
    }

    private AccountException newAccountException(Exception e)
    {
        return AuthUtil.newAccountException(e);
    }

    private ResourceException newResourceException()
    {
        return AuthUtil.newResourceException();
    }

    private AccountException convertAccountException(DaoException e)
    {
        return AuthUtil.convertAccountException(e);
    }

    private AccountException convertAccountException(ResourceException e)
    {
        return AuthUtil.convertAccountException(e);
    }

    private void logError(Exception e)
    {
        Logger.w(TAG, e.getMessage());
    }
}
