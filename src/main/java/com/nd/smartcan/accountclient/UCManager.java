package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.proxy.UCManagerProxy;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The user-center client: the current user, login session and account operations. One instance
 * per process; {@link #init(UCManagerConfiguration)} chooses the implementation
 * ({@link UCManagerBase}) every call is handed to ({@link UCOManager} unless the configuration
 * names another).
 */
public final class UCManager {
    private static final UCManager INSTANCE = new UCManager();
    private static final String DEFAULT_IMPL = "com.nd.smartcan.accountclient.UCOManager";
    private static final String TAG = "UCManager";

    private volatile UCManagerConfiguration mConfiguration = new UCManagerConfiguration.Builder().build();
    private volatile UCManagerBase mImpl;

    private UCManager() {
    }

    public static UCManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the configuration and starts its implementation.
     */
    public void init(UCManagerConfiguration configuration) {
        if (configuration != null) {
            mConfiguration = configuration;
        }
        UCManagerBase impl = mConfiguration.ucManager != null ? mConfiguration.ucManager : impl();
        mImpl = impl;
        impl.init();
    }

    public UCManagerConfiguration getConfiguration() {
        return mConfiguration;
    }

    /**
     * The implementation in use (the default one before init).
     */
    public UCManagerBase impl() {
        UCManagerBase impl = mImpl;
        if (impl == null) {
            synchronized (this) {
                if (mImpl == null) {
                    mImpl = newDefaultImpl();
                }
                impl = mImpl;
            }
        }
        return impl;
    }

    /**
     * The default implementation, {@link UCOManager}. It is looked up by name because it is built
     * on the user-center sdk, which this client compiles without.
     */
    private static UCManagerBase newDefaultImpl() {
        try {
            return (UCManagerBase) Class.forName(DEFAULT_IMPL).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("user-center client " + DEFAULT_IMPL + " missing", e);
        }
    }

    /**
     * The implementation, or null while none is set and the default one cannot be made; the
     * questions about the current user then answer "nobody".
     */
    private UCManagerBase implOrNull() {
        try {
            return impl();
        } catch (IllegalStateException e) {
            Logger.w(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * The logged-in user, or null.
     */
    public CurrentUser getCurrentUser() {
        UCManagerBase impl = implOrNull();
        return impl == null ? null : impl.getCurrentUser();
    }

    /**
     * The logged-in user's id, 0 when nobody is logged in.
     */
    public long getCurrentUserId() {
        UCManagerBase impl = implOrNull();
        return impl == null ? 0L : impl.getCurrentUserId();
    }

    public boolean isGuest() {
        UCManagerBase impl = implOrNull();
        return impl != null && impl.isGuest();
    }

    public void setGuestMode(boolean guestMode) {
        impl().setGuestMode(guestMode);
    }

    public User getUserById(long uid, String realm) throws DaoException {
        return impl().getUserById(uid, realm);
    }

    public User getUserById(long uid, String realm, boolean isOnline) throws DaoException {
        return impl().getUserById(uid, realm, isOnline);
    }

    /**
     * The authorization (MAC) of a request signed with the current user's token, or null.
     */
    public String getMACContent(IRequestDelegate requestDelegate, boolean isExpire) {
        return impl().getMACContent(requestDelegate, isExpire);
    }

    public void logoutForce() {
        impl().logoutForce();
    }

    public String getAvatarWithUid(long uid, String realm, int size) {
        return impl().getAvatarWithUid(uid, realm, size);
    }

    public boolean updateServerTime() throws AccountException {
        return impl().updateServerTime();
    }

    public boolean refreshToken() throws AccountException {
        return impl().refreshToken();
    }

    public boolean refreshToken(String refreshToken) throws AccountException {
        return impl().refreshToken(refreshToken);
    }

    public void setCsDownPreHostAgent(String who, String csPreHostAgent) {
        impl().setCsDownPreHostAgent(who, csPreHostAgent);
    }

    public String getCsDownPreHostAgent() {
        return impl().getCsDownPreHostAgent();
    }

    public String getOrgName() {
        return impl().getOrgName();
    }

    public void setOrgName(String orgName) {
        impl().setOrgName(orgName);
    }

    public void registerInvalidTokenListener(String who, OnInvalidTokenListener listener) {
        impl().registerInvalidTokenListener(who, listener);
    }

    public void unregisterInvalidTokenListener(OnInvalidTokenListener listener) {
        impl().unregisterInvalidTokenListener(listener);
    }

    public void tokenLogin(String loginToken, LoginCallback callback) {
        impl().tokenLogin(loginToken, callback);
    }

    public UCManagerProxy getUCManagerProxy() {
        return impl().getUCManagerProxy();
    }

    public void setUCManagerProxy(UCManagerProxy proxy) {
        impl().setUCManagerProxy(proxy);
    }

    public void setLogin(String who, Login login) {
        impl().setLogin(who, login);
    }

    public void setCurrentUser(long uid) throws AccountException {
        impl().setCurrentUser(uid);
    }

    public void setBaseUrl(String baseUrl) {
        impl().setBaseUrl(baseUrl);
    }

    public void setCaptchaBaseUrl(String url) {
        impl().setCaptchaBaseUrl(url);
    }

    public void setCSSessionUrl(String url) {
        impl().setCSSessionUrl(url);
    }

    public void setCSAvatarInstance(String instance) {
        impl().setCSAvatarInstance(instance);
    }

    public UCEnv getEnv() {
        return impl().getEnv();
    }

    public boolean isloginThirdPlatform() {
        return impl().isloginThirdPlatform();
    }

    public void loginThirdPlatform(String orgName, long nodeId, String clientId, String appKey,
                                   String platFormType, String authCode, LoginCallback callback) {
        impl().loginThirdPlatform(orgName, nodeId, clientId, appKey, platFormType, authCode, callback);
    }

    public void checkCaptcha(String appId, String tid, String identifyCode) throws ResourceException {
        impl().checkCaptcha(appId, tid, identifyCode);
    }

    public UserSortWeight getSearchUserSortWeight() {
        return impl().getSearchUserSortWeight();
    }
}
