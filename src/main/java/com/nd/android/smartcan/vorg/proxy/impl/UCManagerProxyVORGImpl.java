/*
 * Overrides account operations of UCManagerProxyImpl so that password reset, SMS sending,
 * registration, mobile change and SMS login go to endpoints under
 * ${UCVORGBaseUrl}virtual_organizations/{id}/, with the organization id read from VORGManager on
 * every call. Each method builds a ClientResource, adds the required fields and adds optional ones
 * only when they are non-empty, captures the trace id, then sends the request. A ResourceException
 * is reported with that trace id and logged, then mostly rewrapped as AccountException keeping its
 * status and extra error info. setCurrentUser is the exception: it posts to the plain ${UCBaseUrl}
 * tokens endpoint and rethrows unchanged.
 */
package com.nd.android.smartcan.vorg.proxy.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCUtil;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.proxy.impl.UCManagerProxyImpl;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.Map;

public class UCManagerProxyVORGImpl extends UCManagerProxyImpl {
    private static final String TAG = "UCManagerProxyImpl";

    public UCManagerProxyVORGImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 重设密码
     *
     * @param mobile  手机号
     * @param newPwd  新密码
     * @param smsCode 短信验证码
     * @param orgName 组织名称
     * @return 重设密码结果
     * @throws IllegalArgumentException 参数错误
     */
    @Override
    public boolean resetPassword(final String mobile, final String newPwd,
                                 final String smsCode, final String orgName)
            throws IllegalArgumentException, AccountException {
        // Only null is rejected here; an empty mobile, password or code passes on to the server,
        // and orgName may be null.
        if ((null == mobile) || (null == newPwd)
                || (null == smsCode)) {
            throw new IllegalArgumentException();
        }

        // tid starts as an empty string so the report in the catch block still has a value if the
        // failure happens before the trace id is read.
        String tid = "";
        try {
            String url = "${UCVORGBaseUrl}virtual_organizations/" + VORGManager.getInstance().getVOrganizationId() + "/users/password/actions/reset";
            ClientResource cr = new ClientResource(url);
            tid = cr.getTraceId();
            cr.addField("mobile", mobile);
            cr.addField("mobile_code", smsCode);
            // The new password is sent as the result of UCUtil.encryptMD5WithSalt, not as the
            // caller typed it.
            cr.addField("new_password", UCUtil.encryptMD5WithSalt(newPwd));
            if (!TextUtils.isEmpty(orgName)) {
                cr.addField("org_name", orgName);
            }

            // Success always returns true; every failure leaves as an exception, so this method
            // never returns false.
            cr.put();
            return true;
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(tid, e);
            Logger.w(TAG, e.getMessage());
            throw new AccountException(e.getStatus(), e.getExtraErrorInfo());
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw new AccountException(e.getStatus(), e.getExtraErrorInfo());
        }
    }

    /***
     * 向用户绑定的电话发短信
     *
     * @param mobile      手机号码
     * @param orgName     组织名
     * @param type        发消息类型 {@link SMSOpType}
     * @param countryCode 手机号的国家码
     * @param sessionId   图片验证码生成的唯一Id
     * @param identifyId  用户录入图片验证码
     * @param tId
     * @return boolean
     * @throws AccountException
     */
    @Override
    public boolean sendSMSCodeToUser(final String mobile, final String orgName,
                                     final SMSOpType type, final String countryCode,
                                     final String sessionId, final String identifyId,
                                     final String tId)
            throws AccountException {
        // mobile and type are required; orgName, countryCode, sessionId, identifyId and tId are
        // each sent only when non-empty.
        if (mobile == null) {
            throw new IllegalArgumentException("mobile can not be null");
        }
        if (type == null) {
            throw new IllegalArgumentException("type can not be null");
        }

        String tid = "";
        try {
            String url = "${UCVORGBaseUrl}virtual_organizations/" + VORGManager.getInstance().getVOrganizationId() + "/smses";
            ClientResource cr = new ClientResource(url);
            cr.addField("mobile", mobile);
            if (!TextUtils.isEmpty(orgName)) {
                cr.addField("org_name", orgName);
            }
            if (!TextUtils.isEmpty(countryCode)) {
                cr.addField("country_code", countryCode);
            }
            // op_type carries the numeric id of the SMSOpType, not its name.
            cr.addField("op_type", String.valueOf(type.id));
            if (!TextUtils.isEmpty(sessionId)) {
                cr.addField("session_id", sessionId);
            }
            if (!TextUtils.isEmpty(identifyId)) {
                cr.addField("identify_code", identifyId);
            }
            // The caller's tId goes out as the form field "tid"; it is separate from the local
            // tid, which holds this request's trace id for error reporting.
            if (!TextUtils.isEmpty(tId)) {
                cr.addField("tid", tId);
            }
            // The trace id is read only after the fields are added, so a failure while adding
            // fields is reported with the empty tid.
            tid = cr.getTraceId();
            cr.post();
            return true;
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(tid, e);
            Logger.w(TAG, e.getMessage());
            throw new AccountException(e.getStatus(), e.getExtraErrorInfo());
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw new AccountException(e.getStatus(), e.getExtraErrorInfo());
        }
    }

    /**
     * 切换当前用户
     *
     * @return
     */
    @Override
    public LoginResult setCurrentUser(final long uid) throws ResourceException {
        Logger.d(TAG, "切换当前用户");
        // The user_id placeholder is filled by bindArgument below, and org_name is added only when
        // VORGManager has a non-empty organization name.
        String url = "${UCBaseUrl}users/${user_id}/tokens";
        ClientResource cr = new ClientResource(url);
        if (!TextUtils.isEmpty(VORGManager.getInstance().getVORGName())) {
            cr.addField("org_name", VORGManager.getInstance().getVORGName());
        }
        cr.bindArgument("user_id", String.valueOf(uid));
        // UCUtil.addUcColl is applied before sending, as in registerUserByMobile and smsLogin.
        UCUtil.addUcColl(cr);
        try {
            return cr.post(LoginResult.class);
        } catch (ResourceException e) {
            // cr already exists here, so its trace id is read directly; the exception is rethrown
            // unchanged instead of being wrapped.
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }

    @Override
    public String registerUserByMobile(Map<String, Object> user) throws IllegalArgumentException, AccountException {
        String jsonStr;
        try {
            // The map is turned into JSON before any request, so a serialization failure surfaces
            // as IllegalArgumentException and nothing is sent.
            jsonStr = JsonUtils.map2jsonStr(user);
        } catch (IOException e) {
            Logger.w(TAG, "registerUser:" + e.getMessage());
            throw new IllegalArgumentException(e);
        }

        String tid = "";
        try {
            // auto_login=true is sent as a query parameter of the registration URL.
            String url = "${UCVORGBaseUrl}virtual_organizations/" + VORGManager.getInstance().getVOrganizationId() + "/users?auto_login=true";
            // 获取Token
            ClientResource cr = new ClientResource(url);
            tid = cr.getTraceId();
            // The whole serialized map is passed as a single field rather than one field per key.
            cr.addField(jsonStr);
            UCUtil.addUcColl(cr);
            // The raw response string from the post is returned to the caller as is.
            return cr.post();
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(tid, e);
            // Concatenating with "" turns a null message into the text "null" before it is logged.
            Logger.w(TAG, "" + e.getMessage());
            throw new AccountException(e.getStatus(), e.getExtraErrorInfo());
        } catch (DaoException e) {
            Logger.w(TAG, "" + e.getMessage());
            throw new AccountException(e.getStatus(), e.getExtraErrorInfo());
        }
    }

    /**
     * 更新用户手机号
     *
     * @param uid         uid
     * @param newMobile   新手机号
     * @param smsCode     短信验证码
     * @param countryCode 国家码
     * @param password    密码，可不传
     * @throws IllegalArgumentException
     */
    @Override
    public void updateMobile(final long uid,
                             final String newMobile, final String smsCode,
                             final String countryCode,
                             final String password)
            throws IllegalArgumentException, AccountException {

        // newMobile and smsCode are required; countryCode and password are optional and sent only
        // when non-empty.
        if ((null == newMobile) || (null == smsCode)) {
            throw new IllegalArgumentException();
        }

        String tid = "";
        try {
            // For uid 42 this gives ${UCVORGBaseUrl}virtual_organizations/{id}/users/42/mobile.
            String url = getVOrgBaseUrl() + "users/" + uid + "/mobile";
            ClientResource cr = new ClientResource(url);

            cr.addField("new_mobile", newMobile);
            cr.addField("mobile_code", smsCode);
            if (!TextUtils.isEmpty(countryCode)) {
                cr.addField("country_code", countryCode);
            }
            if(!TextUtils.isEmpty(password)){
                // The optional password is passed through the inherited encrypt before it is sent.
                cr.addField("password", encrypt(password));
            }
            tid = cr.getTraceId();
            cr.put();
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(tid, e);
            Logger.w(TAG, "updateMobile:" + e.getMessage());
            throw new AccountException(e.getStatus(), e.getExtraErrorInfo());
        } catch (DaoException e) {
            Logger.w(TAG, "updateMobile:" + e.getMessage());
            throw new AccountException(e.getStatus(), e.getExtraErrorInfo());
        }
    }

    /**
     * The trailing slash lets callers append relative paths such as "sms_tokens" or
     * "users/42/mobile".
     */
    @NonNull
    private String getVOrgBaseUrl() throws DaoException {
        return "${UCVORGBaseUrl}virtual_organizations/" + VORGManager.getInstance().getVOrganizationId() + "/";
    }

    @Override
    public LoginResult smsLogin(final String mobile, final String smsCode, final String orgName)
            throws ResourceException {
        // No null checks here; mobile and smsCode go to addField as given.
        String tid = "";
        try {
            String url = getVOrgBaseUrl() + "sms_tokens";
            ClientResource cr = new ClientResource(url);

            cr.addField("mobile", mobile);
            cr.addField("mobile_code", smsCode);
            if (!TextUtils.isEmpty(orgName)) {
                cr.addField("org_name", orgName);
            }

            tid = cr.getTraceId();
            UCUtil.addUcColl(cr);

            // The response is parsed by LoginResult.LoginResultConverter and cast to LoginResult.
            return (LoginResult) cr.post(new LoginResult.LoginResultConverter());
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(tid, e);
            Logger.w(TAG, "postData:" + e.getMessage());
            throw e;
        } catch (DaoException e) {
            // The method may only throw ResourceException, so a DaoException is reported and then
            // converted into a ResourceException with the same status and extra error info.
            UcExceptionReporterHelper.reportException(tid, e);
            Logger.w(TAG, "updateMobile:" + e.getMessage());
            ResourceException re = new ResourceException(e.getStatus());
            re.setExtraErrorInfo(e.getExtraErrorInfo());
            throw re;
        }
    }
}
