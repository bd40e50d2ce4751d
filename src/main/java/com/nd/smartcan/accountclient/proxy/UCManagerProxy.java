package com.nd.smartcan.accountclient.proxy;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.Map;

/**
 * The user-center calls that differ between deployments (plain user center or a virtual
 * organization); set with UCManager.setUCManagerProxy.
 */
public interface UCManagerProxy {

    /**
     * The password as the user center expects it (salted MD5).
     */
    String encrypt(String password);

    boolean resetPassword(String mobile, String newPwd, String smsCode, String orgName)
            throws IllegalArgumentException, AccountException;

    boolean sendSMSCodeToUser(String mobile, String orgName, SMSOpType type, String countryCode,
                              String sessionId, String identifyId, String tId) throws AccountException;

    User registerUser(Map<String, Object> user) throws IllegalArgumentException, AccountException;

    /**
     * Registers and logs in; returns the login answer's JSON.
     */
    String registerUserByMobile(Map<String, Object> user) throws IllegalArgumentException, AccountException;

    LoginResult setCurrentUser(long uid) throws ResourceException;

    void updateMobile(long uid, String newMobile, String smsCode, String countryCode, String password)
            throws IllegalArgumentException, AccountException;

    LoginResult smsLogin(String mobile, String smsCode, String orgName) throws ResourceException;
}
