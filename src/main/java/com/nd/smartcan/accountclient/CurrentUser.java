package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.core.Role;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user: its login session (mac token, login time, server time) and the user-center
 * operations on its own account. Implemented for the org account ({@link UCOCurrentUser}) and by
 * the user-center component.
 */
public abstract class CurrentUser {

    public abstract long getUserId();

    public abstract long getPassportId();

    /**
     * The account type, e.g. "org" or "person".
     */
    public abstract String getAccountType();

    /**
     * The user's information as cached now (never null).
     */
    public abstract User getUser();

    public abstract User getUserInfo() throws AccountException;

    public abstract User getUserInfo(boolean force) throws AccountException;

    public abstract User getUserInfo(String realm, boolean force) throws AccountException;

    public abstract MacToken getMacToken();

    /**
     * Elapsed-realtime (ms) of the login, to age the server time.
     */
    public abstract long getLoginTime();

    /**
     * The server's time now (ms), from the token's server time and the time since login.
     */
    public abstract long getServiceTime();

    public abstract Date getRefreshTokenTime();

    public abstract String getLoginToken();

    public abstract List<Long> getAssociateUsers();

    public abstract IThirdLoginParam getThirdLoginParam();

    public abstract IThirdPlatformLoginInfo getTPLoginInfo();

    public abstract List<Role> getRoles(String s) throws ResourceException;

    public abstract String getMobile() throws ResourceException;

    public abstract String getThirdUsers() throws ResourceException;

    public abstract Map relationAccount() throws ResourceException;

    public abstract User setCurrentNode(long nodeId) throws DaoException, AccountException;

    public abstract void setDefaultUser() throws ResourceException;

    public abstract void bindEmail(String email) throws ResourceException;

    public abstract void unbindEmail() throws ResourceException;

    public abstract void unbindMobile(String s) throws ResourceException;

    public abstract void unbindThirdUser(String sourcePlat) throws ResourceException;

    public abstract void unRegisterUser(String s) throws ResourceException;

    public abstract void updateMobile(String phoneNum, String vcode, String countryCode)
            throws IllegalArgumentException, AccountException;

    public abstract void updateMobile(String phoneNum, String vcode, String countryCode, String password)
            throws IllegalArgumentException, AccountException;

    public abstract void updateMobile(String mobile, String smsCode) throws IllegalArgumentException, AccountException;

    public abstract boolean updatePassword(String oldPwd, String newPwd) throws AccountException;

    public abstract boolean updateRealmExInfo(Map<String, String> map) throws AccountException;

    public abstract boolean updateUserExInfo(String realm, Map<String, String> map) throws AccountException;

    public abstract void updateUserName(String userName) throws IllegalArgumentException, AccountException;

    public abstract void updateUserNickName(String userNickName) throws AccountException;
}
