/*
 * Sends the account-center authentication requests: several kinds of login, token validation,
 * refresh, clone, exchange and logout, account registration, binding an organization user, and
 * joining or re-applying to an organization. Each request is built on a ClientResource and the
 * parsed server response is returned. Most calls read a session id and session key from the shared
 * SessionManager. The key DES-encrypts sensitive request fields, a session interceptor is attached
 * before posting, and the same kind of key then decrypts the mac key, uid and account id in the
 * returned LoginResponse. Failures caught around a request are logged as warnings and rethrown as
 * NdUcSdkException, and the fast SMS login follows the same path with a separate fast session.
 */
package com.nd.uc.account.internal.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.internal.SessionManager;
import com.nd.uc.account.internal.bean.entity.ApplicationItemInternal;
import com.nd.uc.account.internal.bean.request.EmailRegisterParam;
import com.nd.uc.account.internal.bean.request.ExchangeTokenParam;
import com.nd.uc.account.internal.bean.request.LoginParam;
import com.nd.uc.account.internal.bean.request.MobileRegisterParam;
import com.nd.uc.account.internal.bean.request.SmsLoginParam;
import com.nd.uc.account.internal.bean.request.ThirdLoginParam;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.bean.response.auth.Session;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.AuthUtil;
import com.nd.uc.account.internal.util.DeviceInfoUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.JsonUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.SecurityUtil;
import com.nd.uc.account.internal.util.UcUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证类Api接口
 */
public class AuthenticationApiRepository {

    /**
     * Log tag, the simple class name, passed to every warning logged in the catch blocks below.
     */
    private static final String TAG = AuthenticationApiRepository.class.getSimpleName();

    /**
     * Country code used when otherParams has no "country_code" in SMS login and mobile
     * registration; password login falls back to an empty string instead.
     */
    private static final String DEFAULT_COUNTRY_CODE = "+86";

    /**
     * Supplies the session id and key that encrypt request fields and decrypt login results, and
     * attaches session interceptors to requests; assigned once in the constructor.
     */
    private SessionManager mSessionManager;

    public AuthenticationApiRepository() {
        // Resolved from the global NdUcDagger component, so that component must be available when
        // this repository is constructed.
        mSessionManager = NdUcDagger.instance.getNdUcCmp().getSessionManager();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 帐号密码登录
     *  登录UC的接口，获取token
     *
     * @param loginName 登录名
     * @param password  密码
     * @param identifyCode  图形验证码
     * @return 返回登录信息包含token
     */
    public LoginResponse login(@NonNull String loginName, @NonNull String password, String identifyCode,
                               Map<String, Object> otherParams) throws NdUcSdkException {

        // The session key is captured once here so that the fields encrypted below and the
        // decryption of the response use the same key; an NdUcSdkException from the session lookup
        // is thrown here, before the try block.
        ClientResource cr = new ClientResource("${BaseUrl}/tokens");
        String sessionKey = getSessionKey();

        LoginParam loginParam = new LoginParam();
        // The login name is DES-encrypted with the session key; the password is first hashed with
        // salted MD5 and only then DES-encrypted, so the password field never holds the plain
        // text.
        loginParam.setLoginName(SecurityUtil.desEncryptNoException(sessionKey, loginName));
        loginParam.setPassword(SecurityUtil.desEncryptNoException(sessionKey, SecurityUtil.md5EncryptWithSalt(password)));
        loginParam.setSessionId(getSessionId());

        loginParam.setIdentifyCode(identifyCode);
        // Optional settings come from otherParams with defaults: login_name_type null,
        // account_type, country_code and org_code empty, is_org_login false and node_id 0.
        loginParam.setLoginNameType(ParamUtil.getString(otherParams, "login_name_type", null));
        loginParam.setAccountType(ParamUtil.getString(otherParams, "account_type", ""));

        loginParam.setCountryCode(ParamUtil.getString(otherParams, "country_code", ""));
        loginParam.setIsOrgLogin(ParamUtil.getBoolean(otherParams, "is_org_login", false));
        loginParam.setOrgCode(ParamUtil.getString(otherParams, "org_code", ""));
        loginParam.setNodeId(ParamUtil.getLong(otherParams, "node_id", 0L));

        // The whole parameter object becomes the request body.
        cr.addField(loginParam);

        // The interceptor is attached with resendRequest false; its handling of that flag lives in
        // SessionManager.
        addSessionInterceptor(cr, false);
        // Decryption runs inside the try, so a failed decrypt or a null response ends in
        // NdUcSdkException just like a failed request.
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);

            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 短信登录
     *
     * @param mobile 手机号码
     * @param smsCode 短信验证码
     * @param otherParams 其他参数
     * @return 登录返回
     * @throws NdUcSdkException
     */
    public LoginResponse smsLogin(@NonNull String mobile, @NonNull String smsCode,
                                  Map<String, Object> otherParams) throws NdUcSdkException {

        // Unlike password login, the mobile number and SMS code are sent as given, without
        // encryption; only the response is decrypted with the captured session key.
        ClientResource cr = new ClientResource("${BaseUrl}/sms_tokens");
        String sessionKey = getSessionKey();

        SmsLoginParam smsLoginParam = new SmsLoginParam();
        smsLoginParam.setMobile(mobile);
        smsLoginParam.setSmsCode(smsCode);
        smsLoginParam.setSessionId(getSessionId());
        // Defaults to +86 when otherParams has no "country_code".
        smsLoginParam.setCountryCode(ParamUtil.getString(otherParams, "country_code", DEFAULT_COUNTRY_CODE));
        cr.addField(smsLoginParam);

        addSessionInterceptor(cr, false);

        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);

            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 邮箱登录
     *
     * @param email 邮箱
     * @param emailCode 邮箱验证码
     * @param otherParams 其他参数
     * @return 返回登录信息包含token
     * @throws NdUcSdkException
     */
    public LoginResponse emailCodeLogin(@NonNull String email, @NonNull String emailCode,
                                        Map<String, Object> otherParams) throws NdUcSdkException {

        // Only the email address is encrypted; the email code and session id are added as plain
        // fields one by one rather than through a parameter object.
        ClientResource cr = new ClientResource("${BaseUrl}/email_tokens");

        String sessionKey = getSessionKey();

        cr.addField("email", getDesEncryptResult(sessionKey, email));
        cr.addField("email_code", emailCode);
        cr.addField("session_id", getSessionId());

        addSessionInterceptor(cr, false);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);

            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 第三方登录
     *
     * @param openId 第三方openId
     * @param appId app id
     * @param thirdPlatType 第三方平台类型
     * @param thirdAccessToken 第三方accessToken
     * @param otherParams 其他参数
     * @return 返回登录信息包含token
     * @throws NdUcSdkException
     */
    public LoginResponse thirdLogin(String openId, String appId, String thirdPlatType, String thirdAccessToken,
                                    Map<String, Object> otherParams) throws NdUcSdkException {
        // The host is looked up per third-party platform type through the other API repository,
        // and a fixed token-creation path is appended to it.
        String url = NdUcDagger.instance.getApiRepositoryCmp().getOtherApiRepository().getThirdProxyHost(thirdPlatType) +
                "/client/tokens/actions/create_by_third_account";
        ClientResource cr = new ClientResource(url);
        String sessionKey = getSessionKey();

        ThirdLoginParam thirdLoginParam = new ThirdLoginParam();

        thirdLoginParam.setThirdPlatAppId(appId);
        thirdLoginParam.setOpenId(openId);
        thirdLoginParam.setThirdPlatType(thirdPlatType);
        thirdLoginParam.setThirdAccessToken(thirdAccessToken);
        thirdLoginParam.setSessionId(getSessionId());
        // auto_register defaults to false when otherParams does not set it.
        thirdLoginParam.setAutoRegister(ParamUtil.getBoolean(otherParams, "auto_register", false));

        // A guest authorization header is added only when otherParams sets use_guest_token to
        // true; otherwise no header is added here.
        boolean useGuestToken = ParamUtil.getBoolean(otherParams, "use_guest_token", false);
        if (useGuestToken) {
            AuthUtil.addGuestAuthHeader(cr);
        }
        cr.addField(thirdLoginParam);

        // Unlike the UC logins, this request uses the no-auth option and an interceptor with
        // resendRequest true.
        cr.setOptions(AuthUtil.getNoAuthOption());
        addSessionInterceptor(cr, true);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);

            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 第三方登录
     *
     * @param appId app id
     * @param thirdPlatType 第三方平台类型
     * @param code 授权码
     * @param otherParams 其他参数
     * @return 返回登录信息包含token
     * @throws NdUcSdkException
     */
    public LoginResponse thirdLogin(String appId, String thirdPlatType, String code, Map<String, Object> otherParams)
            throws NdUcSdkException {
        // Same flow as the openId overload, but it sends an authorization code and an optional
        // host instead of the openId and third-party access token.
        String url = NdUcDagger.instance.getApiRepositoryCmp().getOtherApiRepository().getThirdProxyHost(thirdPlatType) +
                "/client/tokens/actions/create_by_third_account";
        ClientResource cr = new ClientResource(url);
        String sessionKey = getSessionKey();

        ThirdLoginParam thirdLoginParam = new ThirdLoginParam();
        thirdLoginParam.setThirdPlatAppId(appId);
        // Host defaults to an empty string when otherParams has no "host".
        thirdLoginParam.setHost(ParamUtil.getString(otherParams, "host", ""));
        thirdLoginParam.setThirdPlatType(thirdPlatType);
        thirdLoginParam.setCode(code);
        thirdLoginParam.setSessionId(getSessionId());
        thirdLoginParam.setAutoRegister(ParamUtil.getBoolean(otherParams, "auto_register", false));

        boolean useGuestToken = ParamUtil.getBoolean(otherParams, "use_guest_token", false);
        if (useGuestToken) {
            AuthUtil.addGuestAuthHeader(cr);
        }
        cr.addField(thirdLoginParam);

        cr.setOptions(AuthUtil.getNoAuthOption());
        addSessionInterceptor(cr, true);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);

            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 访客登录
     *
     * @return 返回登录信息包含token
     * @throws NdUcSdkException
     */
    public LoginResponse guestLogin() throws NdUcSdkException {
        // Guest login sends only the session id and the device id; the response is decrypted with
        // the key captured on the next line.
        ClientResource cr = new ClientResource("${BaseUrl}/guest_tokens");

        String sessionKey = getSessionKey();
        cr.addField("session_id", getSessionId());
        // The device id from DeviceInfoUtil is DES-encrypted with the session key before it is
        // sent.
        cr.addField("device_id", getDesEncryptResult(getSessionKey(), DeviceInfoUtil.getUcDeviceId()));

        addSessionInterceptor(cr, false);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);

            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 校验Token是否过期
     *
     * @param mac       mac认证码
     * @param nonce     随机码
     * @param accessToken Token
     * @param host      host
     * @param requestUri   请求方URI
     * @param httpMethod http请求方式
     * @return 成功则token未过期
     * @throws NdUcSdkException
     */
    public LoginResponse validToken(String mac, String nonce, String accessToken, String host,
                                    String requestUri, String httpMethod)
            throws NdUcSdkException {
        // The access token is bound into the URL path, and mac, nonce, method, uri and host are
        // sent so the server can check the signed request. No session interceptor is added and
        // nothing is decrypted, so the response is returned as parsed.
        try {
            String validTokenUrl = "${BaseUrl}/tokens/${access_token}/actions/valid";
            ClientResource cr = new ClientResource(validTokenUrl);
            cr.setOptions(AuthUtil.getNoAuthOption());
            // The uc-coll header value is computed from the application context held by the common
            // component.
            cr.addHeader("uc-coll", UcUtil.getUcColl(NdUcDagger.instance.getCommonCmp().getContext()));

            cr.bindArgument("access_token", accessToken);
            cr.addField("mac", mac);
            cr.addField("nonce", nonce);
            cr.addField("http_method", httpMethod);
            cr.addField("request_uri", requestUri);
            cr.addField("host", host);

            return cr.post(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 刷新Token接口
     *
     * @param refreshToken 刷新token令牌
     * @return 如果刷新成功返回新的access_token，如果刷新失败则抛出异常
     * @throws NdUcSdkException
     */
    public LoginResponse refreshToken(String refreshToken) throws NdUcSdkException {

        // The refresh token is bound into the path and no body is sent; the response is returned
        // without decryption.
        ClientResource cr = new ClientResource("${BaseUrl}/tokens/${refresh_token}/actions/refresh");
        cr.bindArgument("refresh_token", refreshToken);

        try {
            return cr.post(LoginResponse.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Clone Token接口
     *
     * @param loginToken 当前应用Token的Json。
     * @return 返回被Clone后的Token
     * @throws NdUcSdkException
     */
    public LoginResponse cloneToken(String loginToken) throws NdUcSdkException {
        // mac, nonce and access_token are required, so JSONObject.getString throws JSONException
        // when one is missing. method, uri and host are optional, and optString yields an empty
        // string when they are absent.
        try {
            JSONObject jsonObject = new JSONObject(loginToken);
            String mac = jsonObject.getString("mac");
            String nonce = jsonObject.getString("nonce");
            String token = jsonObject.getString("access_token");
            String method = jsonObject.optString("method");
            String uri = jsonObject.optString("uri");
            String host = jsonObject.optString("host");

            ClientResource cr = new ClientResource("${BaseUrl}/tokens/${access_token}/actions/clone");
            cr.addHeader("uc-coll", UcUtil.getUcColl(NdUcDagger.instance.getCommonCmp().getContext()));
            cr.setOptions(AuthUtil.getNoAuthOption());
            cr.bindArgument("access_token", token);
            // When method, uri and host are all non-empty they are sent as read. Otherwise uri and
            // host come from a request delegate built on this ClientResource, and method is forced
            // to POST. For example, JSON holding only mac, nonce and access_token is sent with the
            // delegate's uri and host and method "POST".
            if (!TextUtils.isEmpty(uri) && !TextUtils.isEmpty(host) && !TextUtils.isEmpty(method)) {
            } else {
                IRequestDelegate requestDelegate = new RequestDelegateImpl(cr, 1);
                uri = requestDelegate.getURI();
                host = requestDelegate.getHost();
                method = "POST";
            }
            cr.addField("mac", mac);
            cr.addField("nonce", nonce);
            cr.addField("http_method", method);
            cr.addField("request_uri", uri);
            cr.addField("host", host);

            return cr.post(LoginResponse.class);
        } catch (ResourceException | JSONException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }

    }

    /**
     * 交换Token，本接口用于个人、机构，可用于切换机构场景
     *
     * @param accessToken 用户原始Token
     * @param exchangeType Token交换类型。（1，个人交换机构）
     * @param accountId 接口需要登录并且参与目标账号ID
     * @param password 目标接口密码（MD5加密）
     * @param uid 目标用户ID
     * @param identifyCode 图形验证码
     * @return 交换后的Token
     * @throws NdUcSdkException
     */
    public LoginResponse exchangeToken(String accessToken, int exchangeType, long accountId, String password,
                                       long uid, String identifyCode)
            throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/tokens/${access_token}/actions/exchange");
        // exchangeType 1 adds the person authorization header; every other value, including 0 or
        // negative numbers, adds the organization header.
        if (exchangeType == 1) {
            AuthUtil.addPersonAuthHeader(cr);
        } else {
            AuthUtil.addOrgAuthHeader(cr);
        }
        cr.bindArgument("access_token", accessToken);
        String sessionKey = getSessionKey();
        ExchangeTokenParam exchangeTokenParam = new ExchangeTokenParam();

        exchangeTokenParam.setExchangeType(exchangeType);
        // The ids are converted to decimal text before encryption; for example accountId 12345 is
        // encrypted as "12345".
        exchangeTokenParam.setAccountId(SecurityUtil.desEncryptNoException(sessionKey, String.valueOf(accountId)));
        exchangeTokenParam.setUserId(SecurityUtil.desEncryptNoException(sessionKey, String.valueOf(uid)));
        // The password is salted-MD5 hashed and then DES-encrypted, the same as in password login.
        exchangeTokenParam.setPassword(SecurityUtil.desEncryptNoException(sessionKey, SecurityUtil.md5EncryptWithSalt(password)));
        exchangeTokenParam.setIdentifyCode(identifyCode);
        exchangeTokenParam.setSessionId(getSessionId());

        cr.addField(exchangeTokenParam);
        // The same session key read above decrypts the exchanged token's mac key, uid and account
        // id.
        addSessionInterceptor(cr, false);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);

            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 注销Token接口
     *
     * @param accessToken 待注销的Token令牌
     * @throws NdUcSdkException
     */
    public void logout(String accessToken) throws NdUcSdkException {

        // Issues a DELETE on the token path with the no-auth option and returns nothing; only
        // ResourceException is converted.
        ClientResource cr = new ClientResource("${BaseUrl}/tokens/${access_token}");

        cr.bindArgument("access_token", accessToken);
        cr.setOptions(AuthUtil.getNoAuthOption());

        try {
            cr.delete();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 通过手机号创建人账号
     *
     * @param mobile      手机号码
     * @param password    密码
     * @param smsCode     短信验证码
     * @param otherParams 可选参数：
     *                    “nick_name”    默认昵称；
     *                    “country_code” 国家区号，默认+86；
     *                    “auto_login”   是否自动登录标识，true表示注册完成后立刻登录，false表示注册完成后不登录，默认为true；
     *                    “use_guest_token"    使用guest TOKEN；返回结果包含access_token，默认为false。
     * @return 注册成功信息
     * @throws NdUcSdkException
     */
    public LoginResponse registerByMobile(@NonNull String mobile, @NonNull String password, @NonNull String smsCode,
                                          Map<String, Object> otherParams) throws NdUcSdkException {
        // The mobile number is encrypted and the password hashed and encrypted with the same
        // session key that later decrypts the response.
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/actions/register_by_mobile");

        String sessionKey = getSessionKey();
        MobileRegisterParam mobileRegisterParam = new MobileRegisterParam();
        mobileRegisterParam.setMobile(getDesEncryptResult(sessionKey, mobile));
        mobileRegisterParam.setPassword(getDesAndMdsEncryptResult(sessionKey, password));
        mobileRegisterParam.setSmsCode(smsCode);
        // Defaults: nick_name empty, country_code +86 and auto_login true.
        mobileRegisterParam.setNickName(ParamUtil.getString(otherParams, "nick_name", ""));
        mobileRegisterParam.setCountryCode(ParamUtil.getString(otherParams, "country_code", DEFAULT_COUNTRY_CODE));
        mobileRegisterParam.setSessionId(getSessionId());
        mobileRegisterParam.setAutoLogin(ParamUtil.getBoolean(otherParams, "auto_login", true));

        cr.addField(mobileRegisterParam);
        // The guest header is added after the body; it depends only on use_guest_token, which
        // defaults to false.
        boolean useGuestToken = ParamUtil.getBoolean(otherParams, "use_guest_token", false);
        if (useGuestToken) {
            // 选择guest_token鉴权
            AuthUtil.addGuestAuthHeader(cr);
        }
        addSessionInterceptor(cr, false);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 通过邮箱创建人账号
     * <p>
     * 使用邮箱+邮箱验证码的注册模式。
     *
     * @param email       邮箱
     * @param password    密码
     * @param emailCode   邮箱验证码
     * @param otherParams 其他参数：
     *                    “nick_name”    默认昵称；
     *                    “auto_login”   是否自动登录标识，true表示注册完成后立刻登录，false表示注册完成后不登录，默认为true；
     *                    “use_guest_token”    使用guest TOKEN；返回结果包含access_token，默认为false。
     */
    public LoginResponse registerByEmail(@NonNull String email, @NonNull String password, @NonNull String emailCode,
                                         Map<String, Object> otherParams) throws NdUcSdkException {

        // Same flow as mobile registration, with the email address encrypted and the email code
        // sent as given.
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/actions/register_by_email");

        String sessionKey = getSessionKey();
        EmailRegisterParam emailRegisterParam = new EmailRegisterParam();
        // The email verification mode is set to 0 on every call; callers cannot change it through
        // otherParams.
        emailRegisterParam.setEmailVerificationMode(0);
        emailRegisterParam.setEmail(getDesEncryptResult(sessionKey, email));
        emailRegisterParam.setPassword(getDesAndMdsEncryptResult(sessionKey, password));
        emailRegisterParam.setNickName(ParamUtil.getString(otherParams, "nick_name", ""));
        emailRegisterParam.setSessionId(getSessionId());
        emailRegisterParam.setEmailCode(emailCode);
        emailRegisterParam.setAutoLogin(ParamUtil.getBoolean(otherParams, "auto_login", true));

        cr.addField(emailRegisterParam);
        boolean useGuestToken = ParamUtil.getBoolean(otherParams, "use_guest_token", false);
        if (useGuestToken) {
            // 选择guest_token鉴权
            AuthUtil.addGuestAuthHeader(cr);
        }

        addSessionInterceptor(cr, false);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 人账号绑定机构用户
     *
     * @param accountId     人账号ID
     * @param orgUserCode   机构用户唯一码
     * @param orgCode       机构唯一码
     * @param password      人账号密码
     * @param identifyCode  图形验证码
     */
    public LoginResponse boundByOrgAccount(long accountId, @NonNull String orgUserCode, @NonNull String orgCode,
                                           @NonNull String password, @Nullable String identifyCode)
            throws NdUcSdkException {
        // The account id is bound into the path under the person authorization header; the org
        // user code is encrypted, the org code is sent as given, and the password is hashed and
        // encrypted.
        ClientResource cr = new ClientResource("${BaseUrl}/users/actions/bind/person_accounts/${account_id}");
        AuthUtil.addPersonAuthHeader(cr);
        cr.bindArgument("account_id", accountId);
        cr.addField("org_user_code", getDesEncryptResult(getSessionKey(), orgUserCode));
        cr.addField("org_code", orgCode);
        cr.addField("password", getDesAndMdsEncryptResult(getSessionKey(), password));
        cr.addField("session_id", getSessionId());
        cr.addField("identify_code", identifyCode);

        addSessionInterceptor(cr, false);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);
            // The session key is read again after the request instead of being captured
            // beforehand, so decryption uses whatever session the manager holds at that moment.
            decryptLoginResult(loginResponse, getSessionKey());
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 加入机构
     * @param accountId 人账号id
     * @param orgId 待加入的机构id
     * @param nodeId 节点的id
     * @param otherParams 其他参数
     * @throws NdUcSdkException
     */
    public LoginResponse joinOrg(long accountId, long orgId, long nodeId,
                                 Map<String, Object> otherParams) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/actions/join_org");
        AuthUtil.addPersonAuthHeader(cr);
        cr.bindArgument("account_id", accountId);
        // The body is built as a map: org_id is always present as text, and node_id only when
        // nodeId is greater than 0. For example, nodeId 0 sends no node_id key.
        Map<String, Object> map = new HashMap<>();
        map.put("org_id", String.valueOf(orgId));
        if (nodeId > 0) {
            map.put("node_id", String.valueOf(nodeId));
        }
        map.put("session_id", getSessionId());
        // auth_info is copied from otherParams only when it is a non-empty map; a missing or empty
        // entry is left out of the body.
        Map<String, Object> authInfoMap = ParamUtil.getMap(otherParams, "auth_info");
        if (authInfoMap != null && authInfoMap.size() > 0) {
            map.put("auth_info", authInfoMap);
        }

        try {
            // Serialization happens inside the try, so a failure to build the JSON string is also
            // converted to NdUcSdkException.
            String joinOrgJsonString = JsonUtils.map2jsonStr(map);
            cr.addField(joinOrgJsonString);
            // Unlike password login, this request attaches the interceptor with resendRequest
            // true.
            addSessionInterceptor(cr, true);

            LoginResponse info = cr.post(LoginResponse.class);

            // As in boundByOrgAccount, the session key is read after the post rather than before
            // it.
            decryptLoginResult(info, getSessionKey());
            return info;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 修改申请时的信息
     * @param accountId 用户id
     * @param orgId 需要申请加入的组织id
     * @param nodeId 需要申请加入的节点id
     * @param otherParams 其他参数
     * @return ApplicationItem user中功能的实体
     * @throws NdUcSdkException ndException
     */
    public ApplicationItem modifyApplyingInfo(long accountId, long orgId, long nodeId,
                                              Map<String, Object> otherParams) throws NdUcSdkException {
        // Sends a PATCH under the person authorization header with no session interceptor; the
        // response is not decrypted.
        ClientResource cr = new ClientResource("${BaseUrl}/person_accounts/${account_id}/applications");
        AuthUtil.addPersonAuthHeader(cr);
        cr.bindArgument("account_id", accountId);

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("org_id", String.valueOf(orgId));
            if (nodeId > 0) {
                params.put("node_id", String.valueOf(nodeId));
            }
            // A non-empty real_name from otherParams is wrapped as auth_info {"real_name": value};
            // an empty or missing one leaves auth_info out.
            String realName = MapHelper.getStringValueByKey(otherParams, "real_name","");
            if (!TextUtils.isEmpty(realName)) {
                Map<String, Object> authInfo = new HashMap<>();
                authInfo.put("real_name", realName);
                params.put("auth_info", authInfo);
            }

            String joinOrgJsonString = JsonUtil.map2jsonStr(params);
            cr.addField(joinOrgJsonString);

            // The body is parsed as ApplicationItemInternal and returned as the public
            // ApplicationItem type.
            return cr.patch(ApplicationItemInternal.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 通过手机号+短信验证码快速登录
     *  登录UC的接口，获取token
     *
     * @param mobile 手机号
     * @param smsCode  短信验证码
     * @return 返回登录信息包含token
     */
    public LoginResponse smsLoginFast(@NonNull String mobile, @NonNull String smsCode,
                               Map<String, Object> otherParams) throws NdUcSdkException {

        // Uses the fast base URL and the manager's fast session instead of the regular one. That
        // session's id goes into the body and its key decrypts the response.
        ClientResource cr = new ClientResource("${NdUcFastBaseUrl}/org_account/sms_tokens");
        Session fastSession = mSessionManager.getFastSession();

        SmsLoginParam smsLoginParam = new SmsLoginParam();
        smsLoginParam.setMobile(mobile);
        smsLoginParam.setSmsCode(smsCode);
        smsLoginParam.setSessionId(fastSession.getSessionId());
        // No country code is set here, unlike the regular SMS login.
        cr.addField(smsLoginParam);

        // Attaches the fast-session interceptor with resendRequest true.
        addFastSessionInterceptor(cr, true);
        try {
            LoginResponse loginResponse = cr.post(LoginResponse.class);

            decryptLoginResult(loginResponse, fastSession.getSessionKey());
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * String.valueOf turns a null input into the text "null" before encryption, so null is sent
     * encrypted rather than as a missing field.
     */
    private String getDesEncryptResult(String key, String input) {
        return SecurityUtil.desEncryptNoException(key, String.valueOf(input));
    }

    /**
     * Salted MD5 hash first, then DES with the session key; used for every password field built
     * through this helper.
     */
    private String getDesAndMdsEncryptResult(String key, String input){
        return SecurityUtil.desEncryptNoException(key, SecurityUtil.md5EncryptWithSalt(input));
    }

    /**
     * Each call reads the current session from the manager; the id and key come from separate
     * lookups, and a failed lookup throws NdUcSdkException.
     */
    private String getSessionId() throws NdUcSdkException{
        return mSessionManager.getSession().getSessionId();
    }

    /**
     * Callers read this before building the body so that request encryption and response
     * decryption share one key, except where it is read after the post.
     */
    private String getSessionKey() throws NdUcSdkException{
        return mSessionManager.getSession().getSessionKey();
    }

    /**
     * Attaches the regular session interceptor and forwards the resendRequest flag unchanged.
     */
    private void addSessionInterceptor(ClientResource cr, boolean resendRequest) {
        mSessionManager.addSessionInterceptorToClientResource(cr, resendRequest);
    }

    /**
     * Same as addSessionInterceptor but passes an extra true flag to the manager; only
     * smsLoginFast uses it.
     */
    private void addFastSessionInterceptor(ClientResource cr, boolean resendRequest) {
        mSessionManager.addSessionInterceptorToClientResource(cr, resendRequest, true);
    }

    /**
     * Replaces the mac key, uid and account id in place with their DES-decrypted values. Any
     * decryption failure, or a null result, throws, and every caller converts that into
     * NdUcSdkException.
     */
    private void decryptLoginResult(LoginResponse result, String sessionKey) throws Exception {
        result.setMacKey(SecurityUtil.desDecrypt(sessionKey, result.getMacKey()));
        result.setUid(SecurityUtil.desDecrypt(sessionKey, result.getUid()));
        result.setAccountId(SecurityUtil.desDecrypt(sessionKey, result.getAccountId()));
    }

}
