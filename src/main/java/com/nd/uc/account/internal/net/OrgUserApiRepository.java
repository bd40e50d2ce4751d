/*
 * Sends the per-user account requests of the multi-user model to the REST service: password,
 * nickname, mobile, email, third-party accounts, initial password, profile fields, guardians, the
 * linked person account and real-name checks. Each public method builds a ClientResource for a
 * templated URL, binds user_id and adds a form body. Some methods also mark the request as an org
 * account through a header or attach the session interceptor before sending. Session ids and
 * session keys come from the shared SessionManager and are read fresh on each call. Any
 * ResourceException is logged and rethrown as NdUcSdkException, so callers handle one exception
 * type.
 */
package com.nd.uc.account.internal.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.internal.SessionManager;
import com.nd.uc.account.internal.bean.entity.GuardianInternal;
import com.nd.uc.account.internal.bean.entity.ThirdAccountInternal;
import com.nd.uc.account.internal.bean.response.account.CheckInitialPasswordResponse;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.bean.response.person.BindThirdAccountResponse;
import com.nd.uc.account.internal.bean.response.person.PersonAccountInternal;
import com.nd.uc.account.internal.bean.response.person.PersonAccountWithOrgUserResponse;
import com.nd.uc.account.internal.bean.response.person.ThirdAccountsResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.CollectionsUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.SecurityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgUserApiRepository {

    /**
     * Log tag, the simple class name, shared by every warning this class writes.
     */
    private static final String TAG = OrgUserApiRepository.class.getSimpleName();

    private final SessionManager mSessionManager;

    public OrgUserApiRepository() {
        if(Boolean.FALSE){System.out.println(ImAppFix.class);};
        // The session manager is fetched from the global component once, when the repository is
        // built, so NdUcDagger must be initialised first; every later session lookup goes through
        // this reference.
        mSessionManager = NdUcDagger.instance.getNdUcCmp().getSessionManager();
    }

    //region 多用户模型下的API

    /**
     * 修改密码
     *
     * @throws NdUcSdkException
     */
    public LoginResponse updatePassword(long userId, String oldPassword, String newPassword) throws NdUcSdkException {
        final ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/password/actions/modify");
        cr.bindArgument("user_id", userId);

        Map<String, Object> param = new HashMap<>();
        // Each password is hashed with salted MD5 and then DES-encrypted with the current session
        // key, so plaintext never enters the body; the session is read separately for each of the
        // three session values.
        param.put("old_password", getDesAndMdsEncrypResult(getSessionKey(), oldPassword));
        param.put("new_password", getDesAndMdsEncrypResult(getSessionKey(), newPassword));
        param.put("session_id", getSessionId());
        cr.addField((Object) param);

        addOrgAccountTypeToHeader(cr);
        // Passes false for resending, as updateMobile does, while the SMS, mobile-check and email
        // calls pass true; both calls that pass false carry values encrypted with the session key.
        addSessionInterceptor(cr, false);

        try {
            return cr.put(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            // The ResourceException is logged at warning level and converted, so the caller
            // receives an NdUcSdkException; every other public method ends the same way.
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 修改用户昵称
     *
     * @throws NdUcSdkException
     */
    public void updateNickName(long userId, Map<String, Object> param) throws NdUcSdkException {
        final ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}");
        cr.bindArgument("user_id", userId);
        // The caller's map is sent unchanged as the body; no session_id is added and no session
        // interceptor is attached.
        cr.addField((Object) param);
        addOrgAccountTypeToHeader(cr);

        try {
            cr.patch();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 向手机发送验证码
     *
     * @throws NdUcSdkException
     */
    public void sendSmsCodeToMobile(long userId, String identifyCode, int opType) throws NdUcSdkException {
        final ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/mobile/actions/send_sms_code");
        cr.bindArgument("user_id", userId);

        Map<String, Object> param = new HashMap<>();
        // identify_code and op_type are sent as given. session_id is fetched while the body is
        // built, so a failing session lookup throws before any network call.
        param.put("identify_code", identifyCode);
        param.put("op_type", opType);
        param.put("session_id", getSessionId());
        cr.addField((Object) param);

        addOrgAccountTypeToHeader(cr);
        addSessionInterceptor(cr, true);

        try {
            cr.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 验证手机是否可用
     *
     * @throws NdUcSdkException
     */
    public void checkMobile(long userId, String smsCode) throws NdUcSdkException {
        final ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/mobile/actions/valid");
        cr.bindArgument("user_id", userId);

        addOrgAccountTypeToHeader(cr);

        Map<String, Object> param = new HashMap<>();
        param.put("sms_code", smsCode);
        // Only the SMS code and the session id are posted; the mobile number itself is not part of
        // this request.
        param.put("session_id", getSessionId());
        cr.addField((Object) param);

        addSessionInterceptor(cr, true);

        try {
            cr.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 更新（绑定/重新绑定）手机号
     *
     * @throws NdUcSdkException
     */
    public void updateMobile(long userId, String newMobile, String smsCode, String countryCode, String newPassword) throws NdUcSdkException {
        final ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/mobile");
        cr.bindArgument("user_id", userId);

        addOrgAccountTypeToHeader(cr);

        Map<String, Object> param = new HashMap<>();
        param.put("new_mobile", newMobile);
        param.put("sms_code", smsCode);
        param.put("country_code", countryCode);
        // newPassword goes through the same salted-MD5-then-DES steps as in updatePassword, while
        // the new mobile, SMS code and country code are sent in plain form.
        param.put("new_password", getDesAndMdsEncrypResult(getSessionKey(), newPassword));
        param.put("session_id", getSessionId());
        cr.addField((Object) param);

        addSessionInterceptor(cr, false);

        try {
            cr.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 解绑邮箱
     *
     * @throws NdUcSdkException
     */
    public void unbindEmail(long userId) throws NdUcSdkException {
        final ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/email");
        cr.bindArgument("user_id", userId);

        addOrgAccountTypeToHeader(cr);

        try {
            // Removes the email binding with a DELETE on the same path that updateEmail writes
            // with PUT; no body or session data is sent.
            cr.delete();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 更新（绑定/重新绑定）邮箱
     *
     * @throws NdUcSdkException
     */
    public void updateEmail(long userId, int emailVerificationMode, String emailCode, String newEmail
            , Map<String, Object> otherParams) throws NdUcSdkException {
        final ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/email");
        cr.bindArgument("user_id", userId);

        addOrgAccountTypeToHeader(cr);

        Map<String, Object> param = new HashMap<>();
        param.put("email_verification_mode", emailVerificationMode);
        param.put("email_code", emailCode);
        param.put("new_email", newEmail);
        param.put("session_id", getSessionId());
        // lang is looked up in otherParams with zh_cn passed as the default; no other key of
        // otherParams is sent.
        param.put("lang", ParamUtil.getString(otherParams, "lang", "zh_cn"));
        cr.addField((Object) param);

        addSessionInterceptor(cr, true);

        try {
            cr.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 绑定第三方账号
     *
     * @throws NdUcSdkException
     */
    public BindThirdAccountResponse bindThirdAccount(long userId, @NonNull String openId, @NonNull String appId
            , @NonNull String sourcePlat, @NonNull String thirdAccessToken) throws NdUcSdkException {
        final ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/third_accounts");
        cr.bindArgument("user_id", userId);

        // Sends the org header but no session_id and no session interceptor; the four third-party
        // values are posted exactly as given.
        addOrgAccountTypeToHeader(cr);

        Map<String, Object> param = new HashMap<>();
        param.put("third_plat_app_id", appId);
        param.put("open_id", openId);
        param.put("third_plat_type", sourcePlat);
        param.put("third_access_token", thirdAccessToken);
        cr.addField((Object) param);

        try {
            return cr.post(BindThirdAccountResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 返回已绑定第三方账号
     *
     * @throws NdUcSdkException
     */
    public List<ThirdAccountInternal> getBoundThirdAccounts(long userId) throws NdUcSdkException {
        final ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/third_accounts");
        cr.bindArgument("user_id", userId);

        addOrgAccountTypeToHeader(cr);

        try {
            // The result is always a new, non-null list. A null response or empty items leave it
            // empty; otherwise it holds every returned item, and the caller may modify it freely.
            ThirdAccountsResponse thirdAccountsResponse = cr.get(ThirdAccountsResponse.class);
            List<ThirdAccountInternal> result = new ArrayList<>();
            if (thirdAccountsResponse != null && !CollectionsUtil.isEmpty(thirdAccountsResponse.getItems())) {
                result.addAll(thirdAccountsResponse.getItems());
            }
            return result;
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 检查是否为初始密码
     *
     * @throws NdUcSdkException
     */
    public boolean isInitialPassword(long userId) throws NdUcSdkException {
        final ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/initial_password/actions/check");
        cr.bindArgument("user_id", userId);

        try {
            CheckInitialPasswordResponse response = cr.get(CheckInitialPasswordResponse.class);
            if (response == null) {
                // A null response becomes an NdUcSdkException with code NDUC/RESPONSE_NULL_ERROR.
                // The catch below handles only ResourceException, so it does not catch this
                // exception, which goes straight to the caller.
                throw new NdUcSdkException("NDUC/RESPONSE_NULL_ERROR");
            }
            return response.isInitialPassword();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 重置初始密码
     *
     * @throws NdUcSdkException
     */
    public LoginResponse resetInitialPassword(long userId, String initialPassword) throws NdUcSdkException {
        final ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/initial_password/actions/modify");
        cr.bindArgument("user_id", userId);
        // Fields are added one at a time instead of as a map. Unlike updatePassword, no org header
        // and no session interceptor are set, although the value is still encrypted with the
        // session key.
        cr.addField("initial_password", getDesAndMdsEncrypResult(getSessionKey(), initialPassword));
        cr.addField("session_id", getSessionId());
        try {
            return cr.put(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 更新用户信息，params为空时不发请求
     *
     * @throws NdUcSdkException
     */
    public void updateUserInfo(long userId, Map<String, Object> params) throws NdUcSdkException {
        // When params is empty the method logs a warning and returns without sending, so no PATCH
        // with an empty body is made.
        if (CollectionsUtil.isEmpty(params)) {
            Logger.w(TAG, "params 是空的！");
            return;
        }
        ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}");
        cr.bindArgument("user_id", userId);
        cr.addField((Object) params);
        try {
            cr.patch();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取用户监护人信息
     *
     * @throws NdUcSdkException
     */
    public GuardianInternal getGuardian(long userId) throws NdUcSdkException {
        // Reads the guardians with a GET on the same path that updateGuardian patches; whatever
        // the parse yields is returned unchanged.
        ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/guardians");
        cr.bindArgument("user_id", userId);
        try {
            return cr.get(GuardianInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 检查用户是否有未绑定成功的无名
     *
     * @throws NdUcSdkException
     */
    public void checkGuardian(long userId) throws NdUcSdkException {
        // Posts no body and reads no reply, so only a failure reaches the caller, as an exception.
        ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/guardians/action/check");
        cr.bindArgument("user_id", userId);

        try {
            cr.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 用户手动输入信息更改监护人
     *
     * @throws NdUcSdkException
     */
    public void updateGuardian(long userId, int isAdult, int ageGroup, String guardianMobile
            , String guardianEmail, String verifyCode) throws NdUcSdkException {
        // updateGuardian and bindGuardian build the same five fields. This method PATCHes the
        // guardians resource, while bindGuardian POSTs to its bind action.
        ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/guardians");
        cr.bindArgument("user_id", userId);
        Map<String, Object> param = new HashMap<>();
        param.put("is_adult", isAdult);
        param.put("age_group", ageGroup);
        param.put("guardian_mobile", guardianMobile);
        param.put("guardian_email", guardianEmail);
        param.put("verify_code", verifyCode);
        cr.addField((Object) param);

        try {
            cr.patch();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 用户自动选择绑定监护人
     *
     * @throws NdUcSdkException
     */
    public void bindGuardian(long userId, int isAdult, int ageGroup, String guardianMobile
            , String guardianEmail, String verifyCode) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/guardians/action/bind");
        cr.bindArgument("user_id", userId);
        Map<String, Object> param = new HashMap<>();
        param.put("is_adult", isAdult);
        param.put("age_group", ageGroup);
        param.put("guardian_mobile", guardianMobile);
        param.put("guardian_email", guardianEmail);
        param.put("verify_code", verifyCode);
        cr.addField((Object) param);

        try {
            cr.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 同步监护人
     *
     * @param userId    需绑定监护人的用户id
     * @param accountId 被绑定人账号uid
     * @throws NdUcSdkException
     */
    public void copyGuardian(long userId, long accountId) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/guardians/action/copy");
        cr.bindArgument("user_id", userId);

        Map<String, Object> param = new HashMap<>();
        // accountId goes in the body, while userId fills the path.
        param.put("account_id", accountId);
        cr.addField((Object) param);

        try {
            cr.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 解绑用户监护人
     *
     * @param userId  需解绑监护人的用户id
     * @param isAdult 是否成年
     * @throws NdUcSdkException
     */
    public void unbindGuardian(long userId, int isAdult) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/guardians/action/unbind");
        cr.bindArgument("user_id", userId);
        Map<String, Object> param = new HashMap<>();
        // Only is_adult is sent, as the int the caller passes rather than a boolean.
        param.put("is_adult", isAdult);
        cr.addField((Object) param);
        try {
            cr.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取library所挂用户的监护人信息
     *
     * @throws NdUcSdkException
     */
    public Guardian getOrgUserGuardian(long userId) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/person_account/guardians");
        cr.bindArgument("user_id", userId);

        try {
            // The body is parsed as GuardianInternal and returned as a Guardian, the declared
            // return type.
            return cr.get(GuardianInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取library所挂用户的个人账号信息
     *
     * @return 个人账号信息，响应为空时返回null
     * @throws NdUcSdkException
     */
    public PersonAccountInternal getPersonAccountWithOrgUser(long userId) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/person_account");
        cr.bindArgument("user_id", userId);

        try {
            PersonAccountWithOrgUserResponse personAccountWithOrgUserResponse = cr.get(PersonAccountWithOrgUserResponse.class);
            // Returns null when the response is null; otherwise returns the person account held
            // inside the response.
            return personAccountWithOrgUserResponse == null ? null : personAccountWithOrgUserResponse.getPersonAccountSimpleInfo();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 提交手机实名认证
     *
     * @throws NdUcSdkException
     */
    public void authRealNameByMobile(long userId, String mobile, String countryCode, String smsCode)
            throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}/actions/real_name_anthen_by_mobile");
        cr.bindArgument("user_id", userId);

        Map<String, Object> param = new HashMap<>();
        // mobile and country_code are left out of the body when null or empty, while sms_code is
        // always put, even when null.
        if (!TextUtils.isEmpty(mobile)) {
            param.put("mobile", mobile);
        }

        if (!TextUtils.isEmpty(countryCode)) {
            param.put("country_code", countryCode);
        }

        param.put("sms_code", smsCode);
        cr.addField((Object) param);

        try {
            cr.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    //endregion


    //region private方法


    private String getDesEncrypResult(String key, String input) {
        return SecurityUtil.desEncryptNoException(key, String.valueOf(input));
    }

    private String getDesAndMdsEncrypResult(String key, String input) {
        // Hashes the input with salted MD5 first and then DES-encrypts the hash with the key, so
        // only the encrypted hash is sent.
        return SecurityUtil.desEncryptNoException(key, SecurityUtil.md5EncryptWithSalt(input));
    }

    private void addOrgAccountTypeToHeader(ClientResource cr) {
        // Marks the request as an org account with the fixed value org; the methods that mark
        // requests this way all call this helper.
        cr.addHeader("UCMafAuthenticationTypeKey", "org");
    }

    private String getSessionId() throws NdUcSdkException {
        // Reads the current session on every call; a failure from getSession reaches the calling
        // method as NdUcSdkException before it sends anything.
        return mSessionManager.getSession().getSessionId();
    }

    private String getSessionKey() throws NdUcSdkException {
        return mSessionManager.getSession().getSessionKey();
    }

    private void addSessionInterceptor(ClientResource cr, boolean resendRequest) {
        // Delegates to the SessionManager, passing resendRequest through unchanged.
        mSessionManager.addSessionInterceptorToClientResource(cr, resendRequest);
    }
    //endregion
}
