/*
 * Adapts the personal-account session of the NdUc SDK to the CurrentUser contract, looking up
 * getPersonUser() on each call that needs it. The user id, the profile read, and the mobile,
 * password, name, nickname and email edits reach the SDK. The rest do nothing, return fixed values
 * (0, null, false, "person", an empty list), or throw the exception
 * AuthUtil.newUnsupportedOperationException builds. The only state is a cached User, rebuilt when
 * the session's user id changes and filled in place by getUserInfo.
 * UCOrgCurrentUser.updatePassword hands person logins to this class.
 */
package com.nd.sdp.uc.nduc.auth;

import com.nd.sdp.imapp.fix.ImAppFix;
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
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UCPersonCurrentUser extends CurrentUser
{
    private static final String TAG = UCPersonCurrentUser.class.getSimpleName();
    /**
     * Last User built by getUser. getUserInfo writes profile fields straight into it.
     */
    private User mUser;

    private UCPersonCurrentUser()
    {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Holder class: the JVM initializes it on first access, so INSTANCE is built once, on the
     * first getInstance call.
     */
    private static class SingletonInner
    {
        private static final UCPersonCurrentUser INSTANCE = new UCPersonCurrentUser();

        private SingletonInner()
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static UCPersonCurrentUser getInstance()
    {
        return SingletonInner.INSTANCE;
    }

    /**
     * Returns 0 when no person user is signed in.
     */
    public long getUserId()
    {
        long id = 0L;
        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        return personUser == null ? id : personUser.getCurrentUserId();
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
     * Copies the SDK's current-user info onto the cached User in place, with force making the SDK
     * skip its cache; realm is not used. With no person user, the User comes back unchanged: its
     * id and whatever an earlier call with the same id set on it.
     */
    public User getUserInfo(String realm, boolean force)
            throws AccountException
    {
        User result = getUser();
        try {
            ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
            if (personUser != null)
            {
                CurrentUserInfo currentUserInfo = personUser.getCurrentUserInfo(OtherParamsBuilder
                        .create().withForceNet(force).build());
                result.setNickName(currentUserInfo.getNickName());
                result.setNickNameShort(currentUserInfo.getNickNamePy());
                result.setNickNameFull(currentUserInfo.getNickNamePinyin());
                result.setMobile(currentUserInfo.getMobile());
                result.setEmail(currentUserInfo.getEmail());
                result.setIsbindMobile(currentUserInfo.getMobileStatus());
                result.setIsbindEmail(currentUserInfo.getEmailStatus());
            }
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
        return result;
    }

    /**
     * Example: a cached uid of 5 with a session id of 7 yields a fresh User(7). A fresh User loses
     * any profile fields the old one held.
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
     * The shorter overloads land here with "" for the missing country code and password.
     */
    public void updateMobile(String phoneNum, String vcode, String countryCode, String password)
            throws IllegalArgumentException, AccountException
    {
        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        try {
            personUser.updateMobile(phoneNum, vcode, countryCode, password);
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
     * Returns true only once the SDK call has returned. Any SDK error is rethrown as an
     * AccountException, so false is never returned.
     */
    public boolean updatePassword(String oldPwd, String newPwd)
            throws IllegalArgumentException, AccountException
    {
        try {
            ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
            personUser.updatePassword(oldPwd, newPwd);
            return true;
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    public void updateUserName(String userName)
            throws IllegalArgumentException, AccountException
    {
        try {
            ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
            // Unlike the org variant, this calls the SDK's updateUserName and does not re-read the
            // profile afterwards.
            personUser.updateUserName(userName);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    public void updateUserNickName(String userNickName)
            throws AccountException
    {
        try {
            ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
            // No profile re-read follows, so the cached User keeps the old nickname until
            // getUserInfo runs again.
            personUser.updateNickName(userNickName);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    public void bindEmail(String email) throws ResourceException
    {
        try {
            ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
            // The address goes in the second argument of updateEmail, with the third empty.
            // UCOrgCurrentUser puts it in the third.
            personUser.updateEmail(1, email, "", null);
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }

    public void unbindEmail() throws ResourceException
    {
        try {
            ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
            personUser.unbindEmail();
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }

    public void unbindThirdUser(String sourcePlat) throws ResourceException
    {
    }

    /* not support */
    public String getThirdUsers() throws ResourceException
    {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /* not support */
    public void setDefaultUser()
    {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /* not support */
    public List<Long> getAssociateUsers()
    {
        // Returns the immutable empty list instead of throwing, so callers can iterate it without
        // a guard.
        return Collections.emptyList();
    }

    /* not support */
    @Deprecated
    public String getLoginToken()
    {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /* not support */
    public long getServiceTime()
    {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /* not support */
    public IThirdLoginParam getThirdLoginParam()
    {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /* not support */
    public IThirdPlatformLoginInfo getTPLoginInfo()
    {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /**
     * No login time, refresh time or MAC token is exposed for person logins: this returns 0, and
     * the next two return null.
     */
    public long getLoginTime()
    {
        return 0L;
    }

    public Date getRefreshTokenTime()
    {
        return null;
    }

    public MacToken getMacToken()
    {
        return null;
    }

    /* not support */
    public List<Role> getRoles(String realm)
    {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /* not support */
    public String getMobile()
    {
        throw AuthUtil.newUnsupportedOperationException();
    }

    public boolean updateUserExInfo(String realm, Map<String, String> map)
            throws AccountException
    {
        return false;
    }

    public boolean updateRealmExInfo(Map<String, String> map)
            throws AccountException
    {
        return false;
    }

    public User setCurrentNode(long nodeId) throws DaoException,
            AccountException
    {
        return null;
    }

    /**
     * Fixed value "person", the same string UCOrgCurrentUser.updatePassword checks in preferences
     * to route here.
     */
    public String getAccountType()
    {
        return "person";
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

    private void logError(Exception e)
    {
        Logger.w(TAG, e.getMessage());
    }

    private AccountException convertAccountException(ResourceException e)
    {
        return AuthUtil.convertAccountException(e);
    }
}
