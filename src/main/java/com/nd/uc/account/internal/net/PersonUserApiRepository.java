/*
 * Wraps the person-account REST endpoints (profile, password, mobile, email, third-party binding,
 * linked organisation users, applications and guardians) as blocking calls that return parsed
 * response objects or nothing. Nearly every method follows the same path: build a ClientResource
 * from a URL template, bind the placeholders such as account_id, add a request body map where
 * needed, usually attach the person auth header, then issue the HTTP verb. A ResourceException is
 * logged and rethrown as NdUcSdkException, so callers only handle one exception type. The only
 * shared state is the SessionManager taken from the NdUcDagger graph, which supplies the session
 * id, the session key used for password encryption, and the session interceptor. Reading the
 * current account instead goes through PersonUserInfoDao inside the degrade helper.
 */
package com.nd.uc.account.internal.net;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.SessionManager;
import com.nd.uc.account.internal.bean.entity.ApplicationItemInternal;
import com.nd.uc.account.internal.bean.entity.GuardianInternal;
import com.nd.uc.account.internal.bean.entity.GuardianInternalInfos;
import com.nd.uc.account.internal.bean.entity.ThirdAccountInternal;
import com.nd.uc.account.internal.bean.entity.UserInternal;
import com.nd.uc.account.internal.bean.request.ParamList;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.bean.response.org.ResponseApplicationItemList;
import com.nd.uc.account.internal.bean.response.org.ResponseNodePathList;
import com.nd.uc.account.internal.bean.response.org.ResponseUserList;
import com.nd.uc.account.internal.bean.response.person.BindThirdAccountResponse;
import com.nd.uc.account.internal.bean.response.person.PersonAccountInternal;
import com.nd.uc.account.internal.bean.response.person.ThirdAccountsResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;
import com.nd.uc.account.internal.net.request.person.PersonUserInfoDao;
import com.nd.uc.account.internal.util.AuthUtil;
import com.nd.uc.account.internal.util.CollectionsUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.SecurityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonUserApiRepository {

    private static final String TAG = PersonUserApiRepository.class.getSimpleName();

    /**
     * Resolved once in the constructor and reused by every session-dependent call, so each request
     * reads the session the manager holds at call time.
     */
    private final SessionManager mSessionManager;

    public PersonUserApiRepository() {
        mSessionManager = NdUcDagger.instance.getNdUcCmp().getSessionManager();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取个人账号
     *
     * @param accountId     个人用户唯一标识
     * @param forceNet      是否强制从网络获取
     * @param allowDegrade  是否允许降级
     * @return
     */
    public PersonAccountInternal getCurrentUserInfo(final long accountId, final boolean forceNet,
            final boolean allowDegrade) throws NdUcSdkException {
        // The degrade helper receives both the real request and a fallback producer; the constant
        // 2 is passed through unchanged.
        return NdUcDagger.instance.getDegradeCmp().getDegradeHelper().wrapperDegradeRequest(allowDegrade,
                2, new DegradeWrapper.OnDegradeRequestListener<PersonAccountInternal>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public PersonAccountInternal request() throws NdUcSdkException {
                        try {
                            // forceNet is forwarded to the DAO, and a DaoException is converted
                            // the same way ResourceException is converted elsewhere, keeping one
                            // exception type for callers.
                            return new PersonUserInfoDao().get(accountId, forceNet);
                        } catch (DaoException e) {
                            Logger.w(TAG, e.getMessage());
                            throw ExceptionUtil.daoException2NdUcSdkException(e);
                        }
                    }

                    @Override
                    public PersonAccountInternal mockData() {
                        // Fallback object carrying only the account id, so callers must not assume
                        // its other fields are populated.
                        return new PersonAccountInternal(accountId);
                    }
                });
    }


    /**
     * 修改密码
     *
     * @param accountId   个人帐号
     * @param oldPassword 原始密码明文
     * @param newPassword 新密码明文
     */
    public LoginResponse updatePassword(long accountId, String oldPassword, String newPassword) throws NdUcSdkException {

        //设置路由参数
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/password/actions/modify");
        // The ${BaseUrl} placeholder is not bound here and is left to ClientResource; only
        // account_id is filled in.
        cr.bindArgument("account_id", accountId);

        Map<String, Object> param = new HashMap<>();
        // Neither password is sent in plain text: each is salted-MD5 hashed, then DES-encrypted
        // with the current session key. The server therefore needs the matching session, which is
        // why session_id travels in the same body.
        param.put("old_password", getDesAndMdsEncrypResult(getSessionKey(), oldPassword));
        param.put("new_password", getDesAndMdsEncrypResult(getSessionKey(), newPassword));
        param.put("session_id", getSessionId());

        cr.addField((Object) param);
        addPersonAccountTypeToHeader(cr);
        // Interceptor is registered with resendRequest false; the body already holds ciphertext
        // produced with the session key read above.
        addSessionInterceptor(cr, false);

        //try/catch用于捕获异常
        try {
            // The PUT response is parsed into a LoginResponse, so a password change hands back a
            // fresh login result to the caller.
            return cr.put(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 修改昵称
     *
     * @param accountId
     * @param param
     */
    public void updateNickName(long accountId, Map<String, Object> param) throws NdUcSdkException {
        // The caller's map is sent as the PATCH body unchanged, with no sensitive-word check,
        // unlike updateUserInfo which hits the same endpoint.
        ClientResource cd = new ClientResource("${BaseUrl}/person_accounts/${account_id}");
        cd.bindArgument("account_id", accountId);
        cd.addField((Object) param);

        addPersonAccountTypeToHeader(cd);

        //try/catch用于捕获异常
        try {
            cd.patch();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 设置发送短信验证码
     *
     * @param identifyCode 图片验证码
     * @param opType       类型
     */
    public void sendSmsCodeToMobile(long accountId, String identifyCode, int opType) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/mobile/actions/send_sms_code");
        cr.bindArgument("account_id", accountId);

        Map<String, Object> param = new HashMap<>();
        param.put("identify_code", identifyCode);
        // getSessionId may throw NdUcSdkException, so without a session the method fails before
        // any network request is made.
        param.put("session_id", getSessionId());
        param.put("op_type", opType);

        cr.addField((Object) param);
        addPersonAccountTypeToHeader(cr);
        // Unlike the password and mobile updates, the SMS calls register the interceptor with
        // resendRequest true.
        addSessionInterceptor(cr, true);

        //try/catch用于捕获异常
        try {
            cr.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 短信验证码验证
     *
     * @param smsCode 短信验证码
     * @param opType 用于获取验证码的类型
     * @exception 有异常则表现数据
     */
    public void checkMobile(long accountId, String smsCode, int opType) throws NdUcSdkException {
        // Validates a code previously sent by sendSmsCodeToMobile; opType should match the value
        // used when the code was requested.
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/mobile/actions/valid");
        cr.bindArgument("account_id", accountId);

        Map<String, Object> param = new HashMap<>();
        param.put("sms_code", smsCode);
        param.put("session_id", getSessionId());
        param.put("op_type", opType);

        cr.addField((Object) param);
        addPersonAccountTypeToHeader(cr);
        addSessionInterceptor(cr, true);

        //try/catch用于捕获异常
        try {
            cr.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 设置用户手机号码
     *
     * @param newMobile   新手机号码
     * @param smsCode     短信验证码
     * @param countryCode 国家代码
     * @param newPassword 新密码
     */
    public void updateMobile(long accountId, String newMobile, String smsCode, String countryCode,
        String newPassword) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/mobile");
        cr.bindArgument("account_id", accountId);

        Map<String, Object> param = new HashMap<>();
        param.put("new_mobile", newMobile);
        param.put("sms_code", smsCode);
        param.put("country_code", countryCode);
        // TextUtils.isEmpty treats null and "" alike, so for either value the new_password key is
        // left out of the body entirely instead of being sent empty.
        if (!TextUtils.isEmpty(newPassword)) {
            // Same salted-MD5-then-DES scheme as updatePassword, keyed by the current session key.
            param.put("new_password", getDesAndMdsEncrypResult(getSessionKey(), newPassword));
        }
        param.put("session_id", getSessionId());

        cr.addField((Object) param);
        addPersonAccountTypeToHeader(cr);
        // resendRequest false here as well, matching updatePassword, the other call whose body
        // holds a session-key ciphertext.
        addSessionInterceptor(cr, false);

        //try/catch用于捕获异常
        try {
            cr.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 邮箱解绑
     *
     * @param accountId
     * @exception 有异常则表现数据
     */
    public void unbindEmail(long accountId) throws NdUcSdkException {
        // DELETE with no body and no session id; only the auth header identifies the caller.
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/email");
        cr.bindArgument("account_id", accountId);

        addPersonAccountTypeToHeader(cr);

        //try/catch用于捕获异常
        try {
            cr.delete();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 邮箱绑定
     *
     * @param emailVerificationMode 邮箱验证方式
     * @param emailCode             邮箱验证码
     * @param newEmail              邮箱
     * @param otherParams           <pre>
     *                              {
     *                              lang : String
     *                              }
     *                              </pre>
     * @exception 有异常则表现数据
     */
    public void updateEmail(long accountId, int emailVerificationMode, String emailCode,
        String newEmail, Map<String, Object> otherParams) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/email");
        cr.bindArgument("account_id", accountId);

        Map<String, Object> param = new HashMap<>();
        param.put("email_verification_mode", emailVerificationMode);
        param.put("email_code", emailCode);
        param.put("new_email", newEmail);
        param.put("session_id", getSessionId());
        // When otherParams has no "lang" entry, ParamUtil supplies the default "zh_cn".
        param.put("lang", ParamUtil.getString(otherParams, "lang", "zh_cn"));

        cr.addField((Object) param);
        addPersonAccountTypeToHeader(cr);
        addSessionInterceptor(cr, true);

        //try/catch用于捕获异常
        try {
            cr.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 第三方账号绑定
     *
     * @param accountId        个人帐号
     * @param openId           第三方用户id
     * @param appId            第三方平台唯一标识
     * @exception 有异常则表现数据
     */
    public BindThirdAccountResponse bindThirdAccount(long accountId, String openId, String appId, String sourcePlat, String thirdAccessToken)
            throws NdUcSdkException {
        // The base URL is not ${BaseUrl} but a proxy host looked up per sourcePlat, so sourcePlat
        // only selects the host and is not sent in the body.
        String host = NdUcDagger.instance.getApiRepositoryCmp().getOtherApiRepository().getThirdProxyHost(sourcePlat);
        String url = host + "/client/person_accounts/${account_id}/third_accounts/actions/bind";
        ClientResource cr = new ClientResource(url);
        cr.bindArgument("account_id", accountId);

        Map<String, Object> param = new HashMap<>();
        param.put("open_id", openId);
        param.put("third_plat_app_id", appId);
        // This overload sends the caller's third-party token and open id directly and, unlike the
        // code-based overload, includes no session_id.
        param.put("third_access_token", thirdAccessToken);

        cr.addField((Object) param);
        addPersonAccountTypeToHeader(cr);

        //try/catch用于捕获异常
        try {
            return cr.post(BindThirdAccountResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 第三方账号绑定
     * @param accountId
     * @param appId
     * @param code
     * @return
     * @throws NdUcSdkException
     */
    public BindThirdAccountResponse bindThirdAccount(long accountId, String appId, String sourcePlat,
                                                     String code) throws NdUcSdkException {
        // Same proxy host lookup and endpoint as the other overload; here the server receives an
        // authorisation code instead of an open id and token.
        String host = NdUcDagger.instance.getApiRepositoryCmp().getOtherApiRepository().getThirdProxyHost(sourcePlat);
        String url = host + "/client/person_accounts/${account_id}/third_accounts/actions/bind";
        ClientResource cr = new ClientResource(url);
        AuthUtil.addPersonAuthHeader(cr);
        cr.bindArgument("account_id", accountId);

        Map<String, Object> param = new HashMap<>();
        param.put("third_plat_app_id", appId);
        param.put("code", code);
        // The session id is required here, so this overload fails early if the SessionManager has
        // no session.
        param.put("session_id", getSessionId());

        cr.addField((Object) param);
        addPersonAccountTypeToHeader(cr);

        //try/catch用于捕获异常
        try {
            return cr.post(BindThirdAccountResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 第三方解绑
     *
     * @param accountId        个人帐号
     * @param openId           第三方用户id
     * @param appId            第三方平台唯一标识
     * @param sourcePlat
     * @exception 有异常则表现数据
     */
    public void unbindThirdAccount(long accountId, String openId, String appId, String sourcePlat) throws NdUcSdkException {
        // Every identifier travels as a query parameter on the DELETE, since the request has no
        // body.
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/third_accounts?app_id=${app_id}&source_plat=${source_plat}&open_id=${open_id}");
        Map<String, Object> bindParam = new HashMap<>();
        bindParam.put("account_id", accountId);
        bindParam.put("app_id", appId);
        bindParam.put("source_plat", sourcePlat);
        bindParam.put("open_id", openId);
        // The map form of bindArgument fills all four placeholders in one call.
        cr.bindArgument(bindParam);

        addPersonAccountTypeToHeader(cr);

        //try/catch用于捕获异常
        try {
            cr.delete();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取已经绑定的第三方账号
     *
     */
    public List<ThirdAccountInternal> getBoundThirdAccounts(long accountId) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/third_accounts");
        cr.bindArgument("account_id", accountId);

        addPersonAccountTypeToHeader(cr);

        //try/catch用于捕获异常
        try {
            ThirdAccountsResponse thirdAccountsResponse = cr.get(ThirdAccountsResponse.class);
            // A new list is always returned: a null response or empty items yield an empty list,
            // otherwise the items are copied in, so callers never receive null.
            List<ThirdAccountInternal> result = new ArrayList<>();
            if(thirdAccountsResponse != null && !CollectionsUtil.isEmpty(thirdAccountsResponse.getItems())){
                result.addAll(thirdAccountsResponse.getItems());
            }
            return result;
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public ResponseNodePathList getNodePaths(long accountId) throws NdUcSdkException {
        // account_id is passed as a query parameter under /users rather than as a path segment
        // under /person_accounts.
        ClientResource cd = new ClientResource("${BaseUrl}/users/actions/ancestor_nodes?account_id=${account_id}");
        cd.bindArgument("account_id", accountId);

        addPersonAccountTypeToHeader(cd);

        //try/catch用于捕获异常
        try {
            // The parsed response is returned as is, with no null handling, so a null body reaches
            // the caller as null.
            return cd.get(ResponseNodePathList.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 个人用户与组织用户联动列表查询
     *
     * @param accountId
     * @param otherParams <pre>
     *                                <code>{
     *                                    is_filter : boolean
     *                                }</code>
     */
    public List<UserInternal> getAssociateUsers(long accountId, int offset, int limit,
                                                Map<String, Object> otherParams) throws NdUcSdkException {
        // is_filter defaults to true when otherParams lacks it; offset and limit are bound without
        // range checks and sent as the $offset and $limit query parameters.
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/binded/users?&is_filter=${is_filter}&$offset=${offset}&$limit=${limit}");
        cr.bindArgument("account_id", accountId);
        cr.bindArgument("is_filter", ParamUtil.getBoolean(otherParams, "is_filter", true));
        cr.bindArgument("offset", offset);
        cr.bindArgument("limit", limit);

        addPersonAccountTypeToHeader(cr);

        //try/catch用于捕获异常
        try {
            ResponseUserList response = cr.get(ResponseUserList.class);
            // Only a null response becomes an empty list; a response whose items are null is
            // passed through as null.
            return response == null ? new ArrayList<UserInternal>() : response.getItems();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public List<ApplicationItemInternal> getApplicationItems(long accountId,
            int applyStatus, int offset, int limit) throws NdUcSdkException {

        // applyStatus is bound as an integer query value without validation; paging works as in
        // getAssociateUsers.
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/applications?apply_status=${apply_status}&$offset=${offset}&$limit=${limit}");
        cr.bindArgument("account_id", accountId);
        cr.bindArgument("apply_status", applyStatus);
        cr.bindArgument("offset", offset);
        cr.bindArgument("limit", limit);

        addPersonAccountTypeToHeader(cr);

        //try/catch用于捕获异常
        try {
            ResponseApplicationItemList response = cr.get(ResponseApplicationItemList.class);
            return response == null ? new ArrayList<ApplicationItemInternal>() : response.getItems();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    @Deprecated
    public List<ApplicationItemInternal> getApplicationItems(long accountId,
            List<String> ids) throws NdUcSdkException {

        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/applications/actions/query");
        cr.bindArgument("account_id", accountId);

        // The id list is wrapped in ParamList to form the POST body.
        ParamList<String> param = new ParamList<>(ids);
        cr.addField(param);

        addPersonAccountTypeToHeader(cr);

        //try/catch用于捕获异常
        try {
            ResponseApplicationItemList response =cr.post(ResponseApplicationItemList.class);
            // Same null handling as the paged overload: an empty list only when the whole response
            // is null.
            return response == null ? new ArrayList<ApplicationItemInternal>() : response.getItems();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取监护人
     *
     * @param accountId
     * @return
     * @throws NdUcSdkException
     */
    public GuardianInternal getGuardian(long accountId) throws NdUcSdkException {
        // Unlike the account endpoints above, the guardian calls in this class attach neither the
        // person auth header nor a session interceptor.
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/guardians");
        cr.bindArgument("account_id", accountId);

        //try/catch用于捕获异常
        try {
            return cr.get(GuardianInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 更新监护人信息
     *
     * @param accountId
     * @param isAdult
     * @param ageGroup
     * @param guardianMobile
     * @param guardianEmail
     * @param verifyCode
     * @exception 有异常则表现数据
     */
    public void updateGuardian(long accountId, int isAdult, int ageGroup, String guardianMobile, String guardianEmail,
        String verifyCode) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/guardians");
        cr.bindArgument("account_id", accountId);

        //设置参数
        Map<String, Object> param = new HashMap<>();
        // The same five guardian fields are sent by bindGuardian; this method PATCHes the
        // guardians resource, while bindGuardian POSTs to its bind action.
        param.put("is_adult", isAdult);
        param.put("age_group", ageGroup);
        param.put("guardian_mobile", guardianMobile);
        param.put("guardian_email", guardianEmail);
        param.put("verify_code", verifyCode);

        cr.addField((Object) param);

        //try/catch用于捕获异常
        try {
            cr.patch();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

    }

    public void bindGuardian(long accountId, int isAdult, int ageGroup, String guardianMobile, String guardianEmail, String verifyCode) throws NdUcSdkException {
        // All five values go into the body as given, including nulls for the mobile or email the
        // caller leaves empty.
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/guardians/action/bind");
        cr.bindArgument("account_id", accountId);

        Map<String, Object> param = new HashMap<>();
        param.put("is_adult", isAdult);
        param.put("age_group", ageGroup);
        param.put("guardian_mobile", guardianMobile);
        param.put("guardian_email", guardianEmail);
        param.put("verify_code", verifyCode);

        cr.addField((Object) param);

        //try/catch用于捕获异常
        try {
            cr.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public void copyGuardian(long accountId, long userId) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/guardians/action/copy");
        cr.bindArgument("account_id", accountId);

        Map<String, Object> param = new HashMap<>();
        // Only the target user id is sent; the server does the copying, and nothing is returned.
        param.put("user_id", userId);

        cr.addField((Object) param);

        //try/catch用于捕获异常
        try {
            cr.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public void unbindGuardian(long accountId, int isAdult) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/guardians/action/unbind");
        cr.bindArgument("account_id", accountId);

        Map<String, Object> param = new HashMap<>();
        // is_adult is the only field in the unbind body.
        param.put("is_adult", isAdult);

        cr.addField((Object) param);

        //try/catch用于捕获异常
        try {
            cr.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 根据个人用户id获取有效的监护人信息
     *
     * @param accountId
     * @param offset
     * @param limit
     * @return
     * @throws NdUcSdkException
     */
    public List<GuardianInternal> getPersonUserGuardian(long accountId, int offset, int limit) throws NdUcSdkException {
        // Paging here uses plain offset and limit query names, not the $-prefixed names used by
        // the other list calls.
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/user/guardians?offset=${offset}&limit=${limit}");
        cr.bindArgument("account_id", accountId);
        cr.bindArgument("offset", offset);
        cr.bindArgument("limit", limit);

        try {
            GuardianInternalInfos infos = cr.get(GuardianInternalInfos.class);
            // Unlike the other list methods, a null response yields null rather than an empty
            // list, so callers must check for null.
            return infos == null ? null : infos.getItems();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public void updateUserInfo(long accountId, Map<String, Object> params) throws NdUcSdkException {
        // Null or empty params return silently after a warning, so no request is made and no error
        // reaches the caller.
        if (CollectionsUtil.isEmpty(params)) {
            Logger.w(TAG, "params 是空的！");
            return;
        }
        // The sensitive-word check runs before any request; a hit throws NdUcSdkException with
        // code NDUC/CONTAIN_SENSITIVE_WORD and nothing is sent.
        boolean containSensitiveWord = NdUcDagger.instance.getCommonCmp().getSensitiveLooker().checkNickName(params);
        if (containSensitiveWord) {
            throw new NdUcSdkException("NDUC/CONTAIN_SENSITIVE_WORD",
                    "contains sensitive word!");
        }

        ClientResource cd = new ClientResource("${BaseUrl}/person_accounts/${account_id}");
        cd.bindArgument("account_id", accountId);
        cd.addField((Object) params);

        addPersonAccountTypeToHeader(cd);

        //try/catch用于捕获异常
        try {
            cd.patch();
        } catch (ResourceException e) {
            // This error path prints the stack trace instead of going through Logger, but still
            // converts and rethrows like the other methods.
            e.printStackTrace();
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public void cancelApplication(long accountId, String applicationId) throws NdUcSdkException {
        // Both placeholders are path segments; applicationId is bound as a string, unlike the
        // numeric account id.
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/applications/${application_id}");
        cr.bindArgument("account_id", accountId);
        cr.bindArgument("application_id", applicationId);

        //try/catch用于捕获异常
        try {
            cr.delete();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 添加个人用户
     */
    private void addPersonAccountTypeToHeader(ClientResource cr){
        // Single place where the person auth header is attached for most calls, so a change to
        // that header applies to every method routed through here.
        AuthUtil.addPersonAuthHeader(cr);
    }

    /**
     * 获取实行DES加密结果，已做空处理
     * @param key           加密用key
     * @param input         明文
     * @return              加密结果
     */
    private String getDesEncrypResult(String key, String input){
        // String.valueOf turns a null input into the four-character text "null", which is then
        // encrypted instead of failing.
        return SecurityUtil.desEncryptNoException(key, String.valueOf(input));
    }

    /**
     * 获取现行MD5结果，然后进行DES加密。已做空处理
     * @param key           加密用key
     * @param input         明文
     * @return
     */
    private String getDesAndMdsEncrypResult(String key, String input){
        // Order matters: the plain text is first hashed with the salted MD5, and only that digest
        // is DES-encrypted with the key, so the server receives DES(key, md5(salted input)).
        return SecurityUtil.desEncryptNoException(key, SecurityUtil.md5EncryptWithSalt(input));
    }

    private String getSessionId() throws NdUcSdkException {
        // Each call asks the manager for its current session, so two calls in one method see the
        // same session only if none is replaced between them; getSession may throw
        // NdUcSdkException.
        return mSessionManager.getSession().getSessionId();
    }

    private String getSessionKey() throws NdUcSdkException {
        // Read on each call, like getSessionId; updatePassword calls it twice, once per password.
        return mSessionManager.getSession().getSessionKey();
    }

    private void addSessionInterceptor(ClientResource cr, boolean resendRequest){
        // resendRequest is passed through unchanged to the SessionManager, which owns the
        // interceptor's behaviour.
        mSessionManager.addSessionInterceptorToClientResource(cr, resendRequest);
    }
}
