package com.nd.smartcan.accountclient;

import android.content.Context;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.model.LoginOptions;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.accountclient.proxy.UCManagerProxy;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * The account operations of the user-center client. {@link UCManager} hands every call to the
 * implementation set in its configuration ({@link UCOManager} by default). The settings shared by
 * every implementation (service addresses, guest mode, organization code, avatars) are kept here.
 */
public abstract class UCManagerBase {
    private volatile boolean mGuestMode;
    private volatile String mOrgName;
    private volatile String mCSAvatarInstance;

    public abstract boolean isSso();

    public abstract boolean setSso(boolean isSso);

    public abstract void init();

    public abstract void login(String loginName, String password, LoginOptions options, String orgName, String sessionId, String sessionKey, String identifyCode, String tId, LoginCallback callback) throws IllegalArgumentException;

    public abstract void loginWithEncrypt(String loginName, String password, LoginOptions options, String orgName, String sessionId, String sessionKey, String identifyCode, String tId, LoginCallback callback) throws IllegalArgumentException;

    public abstract void convertLoginResultToCurUser(LoginResult result, IThirdPlatformLoginInfo info, IThirdLoginParam param);

    public abstract void loginSaml2(String idaasTenantId, String saml2Response) throws ResourceException;

    public abstract LoginResult login(String loginName, String password, LoginOptions options, String orgName) throws IllegalArgumentException;

    public abstract boolean resetPassword(String mobile, String password, String smsCode, String orgName) throws IllegalArgumentException, AccountException;

    public abstract void onDestroy();

    public abstract void logout(Context ctx, boolean needBroadcast) throws AccountException;

    public abstract void logoutForce();

    public abstract void clearLogin();

    public abstract void clearLogin(boolean needBroadcast);

    public abstract void clearLoginState();

    public abstract boolean validateToken(String accessToken) throws AccountException;

    public abstract boolean refreshToken() throws AccountException;

    public abstract boolean sendSMSCodeToUser(String mobile, String orgName, SMSOpType type, String countryCode, String sessionId, String identifyCode, String tId) throws AccountException;

    public abstract User registerUser(String mobile, String newPwd, String mobileCode, String orgCode, String realm, String userName, String nickName, long nodeId, String countryCode) throws IllegalArgumentException, AccountException;

    public abstract User registerUser(Map<String, Object> params) throws IllegalArgumentException, AccountException;

    public abstract void registerUserByMobile(Map<String, Object> params) throws IllegalArgumentException, AccountException;

    public abstract void registerUserByMobile(String mobile, String newPwd, String mobileCode, String orgCode, String realm, String userName, String nickName, long nodeId, String countryCode) throws IllegalArgumentException, AccountException;

    public abstract void registerUserByMobile(String mobile, String newPwd, String mobileCode, String orgCode, String realm, String userName, String nickName, long nodeId, String countryCode, String sessionId, String sessionKey) throws IllegalArgumentException, AccountException;

    public abstract CurrentUser getCurrentUser();

    public abstract String getMACContent(IRequestDelegate requestDelegate, boolean isExpire);

    public abstract boolean updateServerTime() throws AccountException;

    public abstract void setBaseUrl(String baseUrl);

    public abstract void setEnv(UCEnv env);

    public abstract void setUcEnv(UCEnv env);

    public abstract UCEnv getEnv();

    public abstract void registerInvalidTokenListener(OnInvalidTokenListener onInvalidTokenListener);

    public abstract void registerInvalidTokenListener(String who, OnInvalidTokenListener onInvalidTokenListener);

    public abstract void unregisterInvalidTokenListener(OnInvalidTokenListener onInvalidTokenListener);

    public abstract void unregisterInvalidTokenListener(String who);

    public abstract String getCsDownPreHostAgent();

    public abstract void setCsDownPreHostAgent(String who, String csPreHostAgent);

    public abstract void clearCache();

    public abstract void registerGuestListener(String who, OnGuestListener onGuestListener);

    public abstract void unregisterGuestListener(String who);

    public abstract boolean isloginThirdPlatform();

    public abstract void loginThirdPlatform(String orgName, long nodeId, String clientId, String appKey, String platFormType, String authCode, LoginCallback callback);

    public abstract void loginThirdPlatformToUc(String jsonParam, String clientId, String appKey, String platFormType, String authCode, LoginCallback callback);

    public abstract void loginThirdPlatformToUc(String jsonParam, String clientId, String appKey, String platFormType, String authCode) throws ResourceException;

    public abstract void bindThirdPlatformToUc(String jsonParam, String clientId, String appKey, String platFormType, String authCode, LoginCallback callback);

    public abstract void bindThirdPlatformToUc(String jsonParam, String clientId, String appKey, String platFormType, String authCode) throws ResourceException;

    public abstract void setCurrentUser(long uid) throws AccountException;

    public abstract UCManagerProxy getUCManagerProxy();

    public abstract void setUCManagerProxy(UCManagerProxy ucManagerProxy);

    public abstract SessionResult getSession(int sessionType, String orgCode) throws ResourceException;

    public abstract String getIdentifyCodeUri(String sessionId);

    public abstract void registerUserByEmail(String email, String password, String orgCode, long nodeId, String sessionId, String sessionKey) throws ResourceException;

    public abstract void registerUserByEmail(String email, String password, Map<String, String> param, String sessionId, String sessionKey) throws ResourceException;

    public abstract void resetPasswordByEmail(String email, String orgName, String sessionId, String sessionKey) throws ResourceException;

    public abstract void copyToken() throws ResourceException;

    public abstract boolean hadShareToken();

    public abstract void setSearchUserSortWeight(UserSortWeight userSortWeight);

    public abstract UserSortWeight getSearchUserSortWeight();

    public abstract void smsLogin(String mobile, String smsCode, String orgName, LoginCallback callback);

    public abstract void tokenLogin(String loginToken, LoginCallback callback);

    public abstract void login(String loginName, String password, String orgCode, String sessionId, String sessionKey, String signatureData, String tid, LoginOptions options) throws ResourceException;

    public abstract void setLogin(String who, Login login);

    public abstract User getUserById(long uid, String realm, boolean isOnline) throws DaoException;

    // ---- shared settings ----

    /**
     * The current user's id, 0 when nobody is logged in.
     */
    public long getCurrentUserId() {
        CurrentUser user = getCurrentUser();
        return user == null ? 0L : user.getUserId();
    }

    /**
     * True in guest mode (browsing without login) while nobody is logged in.
     */
    public boolean isGuest() {
        return mGuestMode && getCurrentUser() == null;
    }

    public void setGuestMode(boolean guestMode) {
        mGuestMode = guestMode;
    }

    /**
     * The organization code used for logins.
     */
    public String getOrgName() {
        return mOrgName;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public void setCaptchaBaseUrl(String url) {
        GlobalHttpConfig.bindArgument("CaptchaBaseUrl", url);
    }

    public void setCSSessionUrl(String url) {
        GlobalHttpConfig.bindArgument("CSSessionUrl", url);
    }

    public void setCSBaseUrl(String url) {
        GlobalHttpConfig.bindArgument("ContentBaseUrl", url);
    }

    /**
     * The content-service instance that stores avatars.
     */
    public void setCSAvatarInstance(String instance) {
        mCSAvatarInstance = instance;
    }

    public String getCSAvatarInstance() {
        return mCSAvatarInstance;
    }

    /**
     * The user's avatar address at the given size: from the configured avatar provider, else from
     * the content service.
     */
    public String getAvatarWithUid(long uid, String realm, int size) {
        UCManagerConfiguration configuration = UCManager.getInstance().getConfiguration();
        if (configuration != null && configuration.ucAvatar != null) {
            return configuration.ucAvatar.getAvatar(uid, realm, size);
        }
        Object base = GlobalHttpConfig.getArgument("ContentBaseUrl");
        String instance = mCSAvatarInstance == null ? "" : mCSAvatarInstance;
        return (base == null ? "" : base.toString()) + "static/" + instance + "/avatar/" + uid + "/" + uid
                + ".jpg?size=" + size;
    }

    /**
     * The user's information (default realm when realm is empty), from the cache when fresh.
     */
    public User getUserById(long uid, String realm) throws DaoException {
        return getUserById(uid, realm, false);
    }

    /**
     * Refreshes the current token; the given refresh token is the current user's own.
     */
    public boolean refreshToken(String refreshToken) throws AccountException {
        return refreshToken();
    }

    /**
     * Checks an identify (captcha) code with the captcha service.
     */
    public void checkCaptcha(String appId, String tid, String identifyCode) throws ResourceException {
        ClientResource cr = new ClientResource("${CaptchaBaseUrl}captchas/actions/check");
        cr.addField("app_id", appId);
        cr.addField("tid", tid);
        cr.addField("identify_code", identifyCode);
        cr.post();
    }
}
