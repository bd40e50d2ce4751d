/*
 * Wraps the account service's password-reset, lookup, suspension, binding-check and relation
 * endpoints as blocking calls. Each method builds a ClientResource for one endpoint, adds fields
 * or binds URL arguments, and sends a PUT, POST or GET. It then maps the response, or logs a
 * warning and rethrows the failure as NdUcSdkException. The one piece of shared state is the
 * SessionManager. Methods that send secrets read the current Session from it: they encrypt values
 * with its session key and send its id as session_id, so a session must exist before they are
 * called.
 */
package com.nd.uc.account.internal.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.internal.SessionManager;
import com.nd.uc.account.internal.bean.entity.AccountPublicInfos;
import com.nd.uc.account.internal.bean.entity.AccountRelationInternal;
import com.nd.uc.account.internal.bean.entity.UserInternal;
import com.nd.uc.account.internal.bean.response.account.AccountSuspendedTimeResponse;
import com.nd.uc.account.internal.bean.response.account.CheckOrgUserCodeMatchMobileResponse;
import com.nd.uc.account.internal.bean.response.auth.Session;
import com.nd.uc.account.internal.bean.response.org.ResponseAccountRelationList;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.request.person.GetAccountRelationListDao;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.SecurityUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户账号相关接口请求代理
 */
public class AccountApiRepository {
    private static final String TAG = AccountApiRepository.class.getSimpleName();
    /**
     * Resolved once from the Dagger component when the repository is constructed, so that
     * component must already be initialised at construction time.
     */
    private final SessionManager mSessionManager = NdUcDagger.instance.getNdUcCmp().getSessionManager();

    public AccountApiRepository() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Resets a personal account's password with an SMS code; success is signalled only by the
     * absence of an exception. country_code falls back to "+86" when otherParams lacks it.
     */
    public void resetPasswordByMobile(String mobile, String smsCode,
                                                         String newPassword, Map<String, Object> otherParams) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/password/actions/reset_by_sms_code");
        Session session = mSessionManager.getSession();
        cr.addField("mobile", mobile);
        cr.addField("sms_code", smsCode);
        // The password is salted-MD5 hashed first and the hash is then DES-encrypted with the
        // session key, so only the encrypted hash leaves the device.
        cr.addField("new_password", SecurityUtil.desEncryptNoException(session.getSessionKey(), SecurityUtil.md5EncryptWithSalt(newPassword)));
        cr.addField("session_id", session.getSessionId());
        cr.addField("country_code", ParamUtil.getString(otherParams,"country_code", "+86"));

        try {
            cr.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Unlike the reset calls, the email address itself is DES-encrypted with the session key here.
     * cipherStrength is sent as a decimal string, e.g. 2 becomes "2", and lang defaults to
     * "zh_cn".
     */
    public void sendResetEmail(String email, int cipherStrength, Map<String, Object> otherParams) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/password/actions/send_reset_email");
        Session session = mSessionManager.getSession();
        cr.addField("email", SecurityUtil.desEncryptNoException(session.getSessionKey(), email));
        cr.addField("cipher_strength", String.valueOf(cipherStrength));
        cr.addField("lang", ParamUtil.getString(otherParams, "lang", "zh_cn"));
        cr.addField("session_id", session.getSessionId());

        try {
            cr.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * The email is sent as plain text, and email_verification_mode is fixed at "0". The
     * organisation variant below reads that mode from otherParams instead.
     */
    public void resetPasswordByEmail(@NonNull String email, @NonNull String emailCode, @NonNull String password) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/password/actions/reset_by_email");
        Session session = mSessionManager.getSession();
        cr.addField("email_verification_mode", "0");
        cr.addField("email", email);
        cr.addField("email_code", emailCode);
        cr.addField("session_id", session.getSessionId());
        cr.addField("new_password", SecurityUtil.desEncryptNoException(session.getSessionKey(), SecurityUtil.md5EncryptWithSalt(password)));

        try {
            cr.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Sends a JSON body of the form {"login_credentials": ["a","b"]} without encrypting the
     * credentials. It returns null when the response body is null.
     */
    public List<AccountPublicInfos.AccountPublicInfoInternal> getAccountPublicInfosByLoginCredentials(List<String> loginCredentialList) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/account_public_infos/actions/batch");
        AccountPublicInfos accountPublicInfos;
        try {
            JsonUtils.list2jsonStr(loginCredentialList);
            JSONArray jsonArray = new JSONArray(loginCredentialList);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("login_credentials", jsonArray);
            cr.addField(jsonObject.toString());
            accountPublicInfos = cr.post(AccountPublicInfos.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

        return accountPublicInfos == null ? null : accountPublicInfos.getItems();
    }

    /**
     * Sends the session id with the login credential encrypted under the session key. The returned
     * account id, user id and credential arrive encrypted and are decrypted with that same session
     * key before the result is returned.
     */
    public AccountPublicInfos.AccountPublicInfoInternal getAccountPublicInfoByLoginCredential(String loginCredential, Map<String, Object> otherParams) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/account_public_infos/actions/query");
        try {
            Map<String, Object> params = new HashMap<>();
            Session session = NdUcDagger.instance.getNdUcCmp().getSessionManager().getSession();
            params.put("session_id", session.getSessionId());
            params.put("login_credentials", SecurityUtil.desEncryptNoException(session.getSessionKey(), loginCredential));
            // Attaches the session interceptor to this request, passing false as the flag.
            NdUcDagger.instance.getNdUcCmp().getSessionManager().addSessionInterceptorToClientResource(cr, false);
            cr.addField((Object) params);
            AccountPublicInfos.AccountPublicInfoInternal accountPublicInfoInternal = cr.post(AccountPublicInfos.AccountPublicInfoInternal.class);
            // 解密
            String accountIdStr = accountPublicInfoInternal.getAccountIdStr();
            // An empty or null encrypted id leaves the numeric account id unset; otherwise the
            // decrypted text must be a decimal long for Long.parseLong to succeed.
            if (!TextUtils.isEmpty(accountIdStr)) {
                accountPublicInfoInternal.setAccountId(Long.parseLong(SecurityUtil.desDecrypt(session.getSessionKey(), accountIdStr)));
            }

            String userIdStr = accountPublicInfoInternal.getUserIdStr();
            if (!TextUtils.isEmpty(userIdStr)) {
                accountPublicInfoInternal.setUserId(Long.parseLong(SecurityUtil.desDecrypt(session.getSessionKey(), userIdStr)));
            }
            // The login credential is decrypted unconditionally, unlike the two ids above.
            accountPublicInfoInternal.setLoginCredential(SecurityUtil.desDecrypt(session.getSessionKey(), accountPublicInfoInternal.getLoginCredential()));

            return accountPublicInfoInternal;

        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Returns the remaining suspension time reported by the server, or 0 when the response body is
     * null. The login credential is sent without encryption.
     */
    public long getAccountSuspendedTime(String loginCredential) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/account_suspended_time/action/query");
        cr.addField("login_credential", loginCredential);
        try {
            AccountSuspendedTimeResponse response = cr.post(AccountSuspendedTimeResponse.class);
            return response == null ? 0L : response.getRemainSuspendedTime();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Organisation-account counterpart of resetPasswordByMobile. The account is identified by
     * orgUserCode together with orgCode, and the password takes the same hash-then-encrypt path.
     */
    public void resetOrgAccountPasswordByMobile(String orgUserCode, String orgCode, String mobile, String smsCode,
                                                String newPassword, Map<String, Object> otherParams) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/users/password/actions/reset_by_sms_code");
        Session session = mSessionManager.getSession();
        cr.addField("org_user_code", orgUserCode);
        cr.addField("org_code", orgCode);
        cr.addField("country_code", ParamUtil.getString(otherParams, "country_code", "+86"));
        cr.addField("mobile", mobile);
        cr.addField("sms_code", smsCode);
        cr.addField("new_password", SecurityUtil.desEncryptNoException(session.getSessionKey(), SecurityUtil.md5EncryptWithSalt(newPassword)));
        cr.addField("session_id", session.getSessionId());

        try {
            cr.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Organisation-account reset by email code. The email itself is sent unencrypted.
     */
    public void resetOrgAccountPasswordByEmail(String orgUserCode,String orgCode, String email, String emailCode,
                                                 String newPassword, Map<String, Object> otherParams) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/users/password/actions/reset_by_email");
        Session session = mSessionManager.getSession();
        cr.addField("org_user_code", orgUserCode);
        cr.addField("org_code", orgCode);
        cr.addField("email", email);
        cr.addField("email_code", emailCode);
        cr.addField("new_password", SecurityUtil.desEncryptNoException(session.getSessionKey(), SecurityUtil.md5EncryptWithSalt(newPassword)));
        // The mode is read as an int defaulting to 0 and turned into text, e.g. 1 becomes "1".
        cr.addField("email_verification_mode", "" + ParamUtil.getInt(otherParams, "email_verification_mode", 0));
        cr.addField("session_id", session.getSessionId());

        try {
            cr.put();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Asks whether the organisation user is bound to the given mobile or email. The credential
     * always goes in the bind_mobile_email field, and checkType is sent as a decimal string.
     */
    public boolean checkOrgUserCodeMatchMobile(String orgUserCode, String orgCode, int checkType, String credential,
                                               Map<String, Object> otherParams) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/users/bind_relation/actions/check");
        cr.addField("org_user_code", orgUserCode);
        cr.addField("org_code", orgCode);
        cr.addField("check_type", String.valueOf(checkType));
        cr.addField("bind_mobile_email", credential);
        cr.addField("country_code", ParamUtil.getString(otherParams, "country_code", "+86"));

        try {
            CheckOrgUserCodeMatchMobileResponse response = cr.post(CheckOrgUserCodeMatchMobileResponse.class);
            // A null response body is treated as not bound.
            return response == null ? false : response.isBind();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Fetches a user's public profile with a GET whose query values are filled into the URL
     * template. The UserInternal result is returned as a User.
     */
    public User getAccountPublicInfo(String loginName, Map<String, Object> otherParams) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/public/users?login_name=${login_name}&org_code=${org_code}");

        cr.bindArgument("login_name", loginName);
        String orgCode = ParamUtil.getString(otherParams, "org_code", "");
        // org_code is bound only when otherParams supplies a non-empty value; login_name is always
        // bound.
        if (!TextUtils.isEmpty(orgCode)) {
            cr.bindArgument("org_code", orgCode);
        }

        try {
            return cr.get(UserInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Delegates to GetAccountRelationListDao, paging by offset and limit. force_net defaults to
     * false and is passed straight to the DAO.
     */
    public List<AccountRelationInternal> getAccountRelationList(long accountId, int offset, int limit, Map<String, Object> otherParams) throws NdUcSdkException {
        GetAccountRelationListDao dao = new GetAccountRelationListDao();
        try {
            ResponseAccountRelationList responseAccountRelationList = dao.get(accountId, offset, limit, ParamUtil.getBoolean(otherParams, "force_net", false));
            // A null response becomes an immutable empty list, so callers get no null from this
            // path. The DAO's item list is returned as-is.
            return responseAccountRelationList == null ? Collections.<AccountRelationInternal>emptyList() : responseAccountRelationList.getItems();
        } catch (DaoException e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
            // DaoException is printed, logged and converted through the same helper the network
            // calls use.
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }
}
