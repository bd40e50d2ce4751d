package com.nd.smartcan.accountclient.proxy.impl;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCUtil;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.proxy.UCManagerProxy;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.IOException;
import java.util.Map;

/**
 * The calls against the plain user center ("${UCBaseUrl}...").
 */
public class UCManagerProxyImpl implements UCManagerProxy {

    @Override
    public String encrypt(String password) {
        return UCUtil.encryptMD5WithSalt(password);
    }

    private static AccountException toAccountException(ResourceException e) {
        return new AccountException(e.getStatus(), e.getExtraErrorInfo());
    }

    @Override
    public boolean resetPassword(String mobile, String newPwd, String smsCode, String orgName)
            throws IllegalArgumentException, AccountException {
        if (mobile == null || newPwd == null || smsCode == null) {
            throw new IllegalArgumentException();
        }
        ClientResource cr = new ClientResource("${UCBaseUrl}users/password/actions/reset");
        cr.addField("mobile", mobile);
        cr.addField("mobile_code", smsCode);
        cr.addField("new_password", encrypt(newPwd));
        if (!TextUtils.isEmpty(orgName)) {
            cr.addField("org_name", orgName);
        }
        try {
            cr.put();
            return true;
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw toAccountException(e);
        }
    }

    @Override
    public boolean sendSMSCodeToUser(String mobile, String orgName, SMSOpType type, String countryCode,
                                     String sessionId, String identifyId, String tId) throws AccountException {
        if (mobile == null || type == null) {
            throw new IllegalArgumentException("mobile and type are required");
        }
        ClientResource cr = new ClientResource("${UCBaseUrl}smses");
        cr.addField("mobile", mobile);
        cr.addField("op_type", String.valueOf(type.id));
        if (!TextUtils.isEmpty(orgName)) {
            cr.addField("org_name", orgName);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            cr.addField("country_code", countryCode);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            cr.addField("session_id", sessionId);
        }
        if (!TextUtils.isEmpty(identifyId)) {
            cr.addField("identify_code", identifyId);
        }
        if (!TextUtils.isEmpty(tId)) {
            cr.addField("tid", tId);
        }
        try {
            cr.post();
            return true;
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw toAccountException(e);
        }
    }

    private static String toJson(Map<String, Object> user) {
        try {
            return JsonUtils.map2jsonStr(user);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public User registerUser(Map<String, Object> user) throws IllegalArgumentException, AccountException {
        ClientResource cr = new ClientResource("${UCBaseUrl}users");
        cr.addField(toJson(user));
        UCUtil.addUcColl(cr);
        try {
            return cr.post(User.class);
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw toAccountException(e);
        }
    }

    @Override
    public String registerUserByMobile(Map<String, Object> user) throws IllegalArgumentException, AccountException {
        ClientResource cr = new ClientResource("${UCBaseUrl}users?auto_login=true");
        cr.addField(toJson(user));
        UCUtil.addUcColl(cr);
        try {
            return cr.post();
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw toAccountException(e);
        }
    }

    @Override
    public LoginResult setCurrentUser(long uid) throws ResourceException {
        ClientResource cr = new ClientResource("${UCBaseUrl}users/${user_id}/tokens");
        cr.bindArgument("user_id", String.valueOf(uid));
        UCUtil.addUcColl(cr);
        try {
            return cr.post(LoginResult.class);
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }

    @Override
    public void updateMobile(long uid, String newMobile, String smsCode, String countryCode, String password)
            throws IllegalArgumentException, AccountException {
        if (newMobile == null || smsCode == null) {
            throw new IllegalArgumentException();
        }
        ClientResource cr = new ClientResource("${UCBaseUrl}users/" + uid + "/mobile");
        cr.addField("new_mobile", newMobile);
        cr.addField("mobile_code", smsCode);
        if (!TextUtils.isEmpty(countryCode)) {
            cr.addField("country_code", countryCode);
        }
        if (!TextUtils.isEmpty(password)) {
            cr.addField("password", encrypt(password));
        }
        try {
            cr.put();
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw toAccountException(e);
        }
    }

    @Override
    public LoginResult smsLogin(String mobile, String smsCode, String orgName) throws ResourceException {
        ClientResource cr = new ClientResource("${UCBaseUrl}sms_tokens");
        cr.addField("mobile", mobile);
        cr.addField("mobile_code", smsCode);
        if (!TextUtils.isEmpty(orgName)) {
            cr.addField("org_name", orgName);
        }
        UCUtil.addUcColl(cr);
        try {
            return (LoginResult) cr.post(new LoginResult.LoginResultConverter());
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }
}
