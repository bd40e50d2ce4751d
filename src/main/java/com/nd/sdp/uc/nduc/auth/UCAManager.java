package com.nd.sdp.uc.nduc.auth;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.Login;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.OnGuestListener;
import com.nd.smartcan.accountclient.OnInvalidTokenListener;
import com.nd.smartcan.accountclient.UCEnv;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.UCManagerBase;
import com.nd.smartcan.accountclient.UCManagerConfiguration;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UserSortWeight;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.model.LoginOptions;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.accountclient.proxy.UCManagerProxy;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.ISession;
import com.nd.uc.account.interfaces.IAuthenticationManager;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The user-center client ({@link UCManager}'s implementation) on top of the user-center SDK
 * ({@link NdUc}): logins, sessions, tokens and user lookups go through the SDK, and the current
 * user is the SDK's organization or personal account ({@link UCOrgCurrentUser},
 * {@link UCPersonCurrentUser}). Operations of the older client that the SDK replaced throw
 * {@link UnsupportedOperationException}.
 */
public class UCAManager extends UCManagerBase {

    private static final String TAG = UCAManager.class.getSimpleName();

    private final Map<String, OnInvalidTokenListener> mInvalidTokenListeners = new HashMap<>();
    private final Map<String, OnGuestListener> mGuestListeners = new HashMap<>();
    private final Map<String, String> mCsDownPreHostAgents = new HashMap<>();
    private volatile UCEnv mEnv = UCEnv.Product;
    private volatile UCManagerProxy mUCManagerProxy;
    private volatile UserSortWeight mUserSortWeight;

    @Override
    public boolean isSso() {
        return false;
    }

    @Override
    public boolean setSso(boolean isSso) {
        return false;
    }

    /**
     * Initializes the SDK with the configuration given to {@link UCManager} (its user-center
     * address, else the service property "UCNewVersionBaseUrl" of com.nd.sdp.uc_component), and
     * forwards the SDK's invalid-token notice to the registered listeners.
     */
    @Override
    public void init() {
        UCManagerConfiguration configuration = UCManager.getInstance().getConfiguration();
        String baseUrl = configuration == null ? null : configuration.nducBaseUrl;
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = UcComponentUtils.getServiceProperty("UCNewVersionBaseUrl", "");
        }
        if (TextUtils.isEmpty(baseUrl)) {
            Logger.w(TAG, "no user-center address configured (UCNewVersionBaseUrl); the SDK is not started");
            return;
        }
        baseUrl = trimTrailingSlash(baseUrl);
        String appId = configuration == null ? null : configuration.appId;
        if (TextUtils.isEmpty(appId)) {
            appId = UcComponentUtils.getAppId();
        }
        NdUc.buildConfiguration()
                .withAppId(appId)
                .withAccountType("person")
                .withBaseUrl(baseUrl)
                .withContext(AppContextUtils.getContext())
                .withAgreementBaseUrl(configuration == null ? null : configuration.protocolUpdateUrl)
                .setOnCheckSensitiveWordFunc2(configuration == null ? null : configuration.onCheckSensitiveWordFunc2)
                .withParamsMap(OtherParamsBuilder.create()
                        .withDirectBoot(configuration != null && configuration.directBoot)
                        .build())
                .build().init();
        NdUc.getIAuthenticationManager().registerInvalidTokenListener(new com.nd.uc.account.listener.OnInvalidTokenListener() {
            @Override
            public void onInvalidToken() {
                notifyInvalidToken();
            }
        });
    }

    private void notifyInvalidToken() {
        OnInvalidTokenListener[] listeners;
        synchronized (mInvalidTokenListeners) {
            listeners = mInvalidTokenListeners.values().toArray(new OnInvalidTokenListener[0]);
        }
        for (OnInvalidTokenListener listener : listeners) {
            listener.onInvalidToken();
        }
    }

    // ---- login ----

    /**
     * Logs in with an account (mobile, email, user name or organization user code) and password
     * through the SDK on the calling thread, then reports to the callback.
     */
    @Override
    public void login(String loginName, String password, LoginOptions options, String orgName, String sessionId,
                      String sessionKey, String identifyCode, String tId, LoginCallback callback) {
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(password)) {
            throw new IllegalArgumentException("loginName and password must not be empty");
        }
        try {
            // The SDK's third argument is the picture code (identify_code); the name type goes in
            // the params (login_name_type).
            NdUc.getIAuthenticationManager().login(loginName, password, identifyCode,
                    loginParams(loginName, orgName));
            if (callback != null) {
                callback.onSuccess(getCurrentUser());
            }
        } catch (NdUcSdkException e) {
            Logger.w(TAG, "login failed: " + e.getMessage());
            if (callback != null) {
                callback.onFailed(AuthUtil.throwAccountException(e));
            }
        }
    }

    /**
     * Params of a password login: the name type, and for an organization login (an org code given)
     * the org code with account type "org".
     */
    private static java.util.Map<String, Object> loginParams(String loginName, String orgCode) {
        OtherParamsBuilder builder = OtherParamsBuilder.create()
                .withLoginNameType(loginNameType(loginName, orgCode));
        if (!TextUtils.isEmpty(orgCode)) {
            builder.withOrgCode(orgCode).withAccountType("org");
        }
        return builder.build();
    }

    /**
     * The SDK's login name type: an organization user code when an organization is given, else an
     * email, a mobile number (digits) or a user name.
     */
    private static String loginNameType(String loginName, String orgCode) {
        if (!TextUtils.isEmpty(orgCode)) {
            return IAuthenticationManager.LOGIN_NAME_TYPE_ORG_USER_CODE;
        }
        if (loginName.contains("@")) {
            return IAuthenticationManager.LOGIN_NAME_TYPE_EMAIL;
        }
        if (TextUtils.isDigitsOnly(loginName.replace("+", ""))) {
            return IAuthenticationManager.LOGIN_NAME_TYPE_MOBILE;
        }
        return IAuthenticationManager.LOGIN_NAME_TYPE_USER_NAME;
    }

    @Override
    public void loginWithEncrypt(String loginName, String password, LoginOptions options, String orgName, String sessionId,
                                 String sessionKey, String identifyCode, String tId, LoginCallback callback) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void convertLoginResultToCurUser(LoginResult result, IThirdPlatformLoginInfo info, IThirdLoginParam param) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void loginSaml2(String idaasTenantId, String saml2Response) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /**
     * Synchronous login; a failure comes back in the result's exception.
     */
    @Override
    public LoginResult login(String loginName, String password, LoginOptions options, String orgName) {
        final LoginResult result = new LoginResult();
        login(loginName, password, options, orgName, null, null, null, null, new LoginCallback() {
            @Override
            public void onSuccess(CurrentUser user) {
            }

            @Override
            public void onFailed(AccountException e) {
                result.setException(e);
            }
        });
        return result;
    }

    @Override
    public void login(String loginName, String password, String orgCode, String sessionId, String sessionKey,
                      String signatureData, String tid, LoginOptions options) throws ResourceException {
        try {
            NdUc.getIAuthenticationManager().login(loginName, password, null,
                    loginParams(loginName, orgCode));
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }

    @Override
    public void smsLogin(String mobile, String smsCode, String orgName, LoginCallback callback) {
        try {
            NdUc.getIAuthenticationManager().smsLogin(mobile, smsCode, OtherParamsBuilder.create().withOrgCode(orgName).build());
            if (callback != null) {
                callback.onSuccess(getCurrentUser());
            }
        } catch (NdUcSdkException e) {
            if (callback != null) {
                callback.onFailed(AuthUtil.throwAccountException(e));
            }
        }
    }

    @Override
    public void tokenLogin(String loginToken, LoginCallback callback) {
        try {
            NdUc.getIAuthenticationManager().tokenLogin(loginToken);
            if (callback != null) {
                callback.onSuccess(getCurrentUser());
            }
        } catch (NdUcSdkException e) {
            if (callback != null) {
                callback.onFailed(AuthUtil.throwAccountException(e));
            }
        }
    }

    @Override
    public void setLogin(String who, Login login) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    // ---- logout and tokens ----

    @Override
    public void onDestroy() {
        synchronized (mInvalidTokenListeners) {
            mInvalidTokenListeners.clear();
        }
    }

    @Override
    public void logout(Context ctx, boolean needBroadcast) throws AccountException {
        try {
            NdUc.getIAuthenticationManager().logout();
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    /**
     * Logs out locally even when the server cannot be told.
     */
    @Override
    public void logoutForce() {
        try {
            NdUc.getIAuthenticationManager().logout();
        } catch (NdUcSdkException e) {
            Logger.w(TAG, "logoutForce: " + e.getMessage());
        }
    }

    @Override
    public void clearLogin() {
        logoutForce();
    }

    @Override
    public void clearLogin(boolean needBroadcast) {
        logoutForce();
    }

    @Override
    public void clearLoginState() {
        logoutForce();
    }

    @Override
    public boolean validateToken(String accessToken) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /**
     * The SDK refreshes tokens itself when a request finds them expired.
     */
    @Override
    public boolean refreshToken() {
        return getCurrentUser() != null;
    }

    @Override
    public boolean updateServerTime() throws AccountException {
        try {
            long time = NdUc.getIOtherManager().getServerTime();
            return time > 0;
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwAccountException(e);
        }
    }

    // ---- register, SMS and password ----

    @Override
    public boolean resetPassword(String mobile, String password, String smsCode, String orgName) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public boolean sendSMSCodeToUser(String mobile, String orgName, SMSOpType type, String countryCode, String sessionId,
                                     String identifyCode, String tId) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public User registerUser(String mobile, String newPwd, String mobileCode, String orgCode, String realm, String userName,
                             String nickName, long nodeId, String countryCode) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public User registerUser(Map<String, Object> params) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void registerUserByMobile(Map<String, Object> params) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void registerUserByMobile(String mobile, String newPwd, String mobileCode, String orgCode, String realm,
                                     String userName, String nickName, long nodeId, String countryCode) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void registerUserByMobile(String mobile, String newPwd, String mobileCode, String orgCode, String realm,
                                     String userName, String nickName, long nodeId, String countryCode, String sessionId,
                                     String sessionKey) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void registerUserByEmail(String email, String password, String orgCode, long nodeId, String sessionId,
                                    String sessionKey) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void registerUserByEmail(String email, String password, Map<String, String> param, String sessionId,
                                    String sessionKey) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void resetPasswordByEmail(String email, String orgName, String sessionId, String sessionKey) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    // ---- current user ----

    /**
     * The SDK's current account: the organization account when it is an "org" account, otherwise
     * the personal account; null when nobody is logged in.
     */
    @Override
    public CurrentUser getCurrentUser() {
        ICurrentUser user = NdUc.getIAuthenticationManager().getCurrentUser();
        if (user == null) {
            return null;
        }
        return "org".equals(user.getAccountType()) ? UCOrgCurrentUser.getInstance() : UCPersonCurrentUser.getInstance();
    }

    @Override
    public void setCurrentUser(long uid) throws AccountException {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /**
     * The MAC authorization content for a request, computed by the SDK's security handler.
     */
    @Override
    public String getMACContent(IRequestDelegate requestDelegate, boolean isExpire) {
        if (requestDelegate == null) {
            return "";
        }
        return SecurityDelegate.getInstance().calculateMACContent(requestDelegate.getMethod(),
                requestDelegate.getHost(), requestDelegate.getURI(), isExpire);
    }

    /**
     * A user's information from the SDK, converted to the client's user.
     */
    @Override
    public User getUserById(long uid, String realm, boolean isOnline) throws DaoException {
        try {
            com.nd.uc.account.bean.User user = NdUc.getIOrgManager().getUserInfo(uid,
                    OtherParamsBuilder.create().withForceNet(isOnline).build());
            return AuthUtil.convertOrgUserToUcUser(user, null);
        } catch (NdUcSdkException e) {
            throw new DaoException(AuthUtil.throwResourceException(e));
        }
    }

    // ---- sessions ----

    @Override
    public SessionResult getSession(int sessionType, String orgCode) throws ResourceException {
        try {
            ISession session = NdUc.getISessionManager().getSession();
            return new ASessionResult(session.getSessionId(), session.getSessionKey());
        } catch (NdUcSdkException e) {
            throw AuthUtil.throwResourceException(e);
        }
    }

    @Override
    public String getIdentifyCodeUri(String sessionId) {
        try {
            return NdUc.getISessionManager().getIdentifyCodeUri();
        } catch (NdUcSdkException e) {
            Logger.w(TAG, "getIdentifyCodeUri: " + e.getMessage());
            return "";
        }
    }

    // ---- environment and listeners ----

    /**
     * Points the SDK's requests (${BaseUrl}) at another user-center address.
     */
    @Override
    public void setBaseUrl(String baseUrl) {
        if (!TextUtils.isEmpty(baseUrl)) {
            GlobalHttpConfig.bindArgument("BaseUrl", trimTrailingSlash(baseUrl));
        }
    }

    /**
     * The SDK's paths start with "/" ("${BaseUrl}/tokens"), while the configured addresses end
     * with "/" ("https://.../v1.1/"); the slash is dropped so that no "//" reaches the server.
     */
    static String trimTrailingSlash(String url) {
        String result = url;
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    @Override
    public void setEnv(UCEnv env) {
        mEnv = env;
    }

    @Override
    public void setUcEnv(UCEnv env) {
        mEnv = env;
    }

    @Override
    public UCEnv getEnv() {
        return mEnv;
    }

    @Override
    public void registerInvalidTokenListener(OnInvalidTokenListener onInvalidTokenListener) {
        registerInvalidTokenListener(String.valueOf(System.identityHashCode(onInvalidTokenListener)), onInvalidTokenListener);
    }

    @Override
    public void registerInvalidTokenListener(String who, OnInvalidTokenListener onInvalidTokenListener) {
        synchronized (mInvalidTokenListeners) {
            mInvalidTokenListeners.put(who, onInvalidTokenListener);
        }
    }

    @Override
    public void unregisterInvalidTokenListener(OnInvalidTokenListener onInvalidTokenListener) {
        synchronized (mInvalidTokenListeners) {
            mInvalidTokenListeners.values().remove(onInvalidTokenListener);
        }
    }

    @Override
    public void unregisterInvalidTokenListener(String who) {
        synchronized (mInvalidTokenListeners) {
            mInvalidTokenListeners.remove(who);
        }
    }

    @Override
    public String getCsDownPreHostAgent() {
        synchronized (mCsDownPreHostAgents) {
            return mCsDownPreHostAgents.isEmpty() ? null : mCsDownPreHostAgents.values().iterator().next();
        }
    }

    @Override
    public void setCsDownPreHostAgent(String who, String csPreHostAgent) {
        synchronized (mCsDownPreHostAgents) {
            mCsDownPreHostAgents.put(who, csPreHostAgent);
        }
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void registerGuestListener(String who, OnGuestListener onGuestListener) {
        synchronized (mGuestListeners) {
            mGuestListeners.put(who, onGuestListener);
        }
    }

    @Override
    public void unregisterGuestListener(String who) {
        synchronized (mGuestListeners) {
            mGuestListeners.remove(who);
        }
    }

    // ---- third-party login ----

    @Override
    public boolean isloginThirdPlatform() {
        return false;
    }

    @Override
    public void loginThirdPlatform(String orgName, long nodeId, String clientId, String appKey, String platFormType,
                                   String authCode, LoginCallback callback) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void loginThirdPlatformToUc(String jsonParam, String clientId, String appKey, String platFormType,
                                       String authCode, LoginCallback callback) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void loginThirdPlatformToUc(String jsonParam, String clientId, String appKey, String platFormType,
                                       String authCode) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void bindThirdPlatformToUc(String jsonParam, String clientId, String appKey, String platFormType,
                                      String authCode, LoginCallback callback) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void bindThirdPlatformToUc(String jsonParam, String clientId, String appKey, String platFormType,
                                      String authCode) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    // ---- misc ----

    @Override
    public UCManagerProxy getUCManagerProxy() {
        return mUCManagerProxy;
    }

    @Override
    public void setUCManagerProxy(UCManagerProxy ucManagerProxy) {
        mUCManagerProxy = ucManagerProxy;
    }

    @Override
    public void copyToken() {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public boolean hadShareToken() {
        return false;
    }

    @Override
    public void setSearchUserSortWeight(UserSortWeight userSortWeight) {
        mUserSortWeight = userSortWeight;
    }

    @Override
    public UserSortWeight getSearchUserSortWeight() {
        return mUserSortWeight;
    }
}
