/*
 * Manages the organization-account user session: login by password, SMS, SAML2, third-party
 * platform or shared token, plus registration, logout, token refresh and request signing. In the
 * main process, init configures the NdUc SDK, and the SDK's token callbacks keep mCurrentUser in
 * step. Other processes bind to a service through UcServiceClient and pull the current user from
 * it before reads. Most login paths post to a REST endpoint, optionally DES-decrypt the result
 * with a session key, and pass it to convertLoginResultToCurUser, which saves it through the SDK.
 * getMACContent signs outgoing requests with the current MAC token, deriving the nonce time from
 * the last server time plus the device time elapsed since then.
 */
package com.nd.smartcan.accountclient;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.MAFUri;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.CurrentUserDao;
import com.nd.smartcan.accountclient.dao.CurrentUserDaoContentProviderImpl;
import com.nd.smartcan.accountclient.dao.CurrentUserDaoLocalImpl;
import com.nd.smartcan.accountclient.dao.OrgNodeCacheDao;
import com.nd.smartcan.accountclient.dao.OrgNodeIncrementCacheDao;
import com.nd.smartcan.accountclient.dao.OrganizationCacheDao;
import com.nd.smartcan.accountclient.dao.OrganizationIncrementCacheDao;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.dao.UcShareTokenDao;
import com.nd.smartcan.accountclient.dao.UserCacheDao;
import com.nd.smartcan.accountclient.dao.UserIncrementCacheDao;
import com.nd.smartcan.accountclient.dao.UserRealmCacheDao;
import com.nd.smartcan.accountclient.model.LoginOptions;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.accountclient.proxy.UCManagerProxy;
import com.nd.smartcan.accountclient.proxy.impl.UCManagerProxyImpl;
import com.nd.smartcan.accountclient.service.IUcCallback;
import com.nd.smartcan.accountclient.service.UcServiceClient;
import com.nd.smartcan.accountclient.thirdLogin.common.ThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.common.ThirdPlatformLoginInfo;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.smartcan.accountclient.utils.ConvertUtil;
import com.nd.smartcan.accountclient.utils.DesUtil;
import com.nd.smartcan.accountclient.utils.DeviceInfoUtil;
import com.nd.smartcan.accountclient.utils.RealmUtil;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.core.security.ICalculateMACContent;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.interfaces.ITokenAdapter;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies request-signing content through ICalculateMACContent alongside the account operations
 * of UCManagerBase. Its session state lives in instance fields that async tasks, SDK callbacks and
 * synchronous callers all read and write.
 */
public final class UCOManager extends UCManagerBase implements ICalculateMACContent {
    /**
     * Intent action used only to probe whether an activity able to handle single sign-on is
     * installed; see isSSOAppInstalled.
     */
    private static final String ACTION_SSO_LOGIN = "com.nd.maf.login";
    /**
     * Default captcha base URL, bound by the constructor only when no CaptchaBaseUrl argument
     * exists yet.
     */
    private static final String CAPTCHA_BASE_URL_DEFAULT = "https://captcha.example/v0.1/";
    private static final String TAG = "UCManager";

    private static final String USER_AGENT = "User-Agent";

    /**
     * Backs the deprecated getter and setter. setCsDownPreHostAgent ignores empty input, so once a
     * value is set it can be replaced but not cleared.
     */
    private String csDownPreHostAgent = null;
    /**
     * 当前用户
     */
    private UCOCurrentUser mCurrentUser;

    /**
     * Starts as local storage; setSso switches it to the content-provider DAO when SSO is in
     * effect. refreshCurrentUserFromDb, saveUserToDB and initCurrentUserFromDBIfExisted all go
     * through whichever DAO is current.
     */
    private CurrentUserDao mCurrentUserDao = new CurrentUserDaoLocalImpl();
    private UserSortWeight mSearchUserSortWeight = null;
    /**
     * True only when SSO was requested and a handler for ACTION_SSO_LOGIN exists; it gates
     * refreshCurrentUserFromDb.
     */
    private boolean mIsSso = false;
    /**
     * Stays true until init runs. It decides whether calls go to the NdUc SDK directly or through
     * the UC service.
     */
    private boolean mIsMainProcess = true;

    /**
     * Binding returned by UcServiceClient.bindToService in a secondary process. onDestroy unbinds
     * it and nulls the field, so a second onDestroy does nothing.
     */
    private UcServiceClient.ServiceToken mServiceToken;
    private final ReentrantLock mSyncLockToken = new ReentrantLock();
    /**
     * Single-slot guest-mode listener; a new registration replaces the previous one.
     */
    private OnGuestListener mOnGuestListener;
    
    private OnInvalidTokenListener mOnInvalidTokenListener = null;
    
    /**
     * 登陆相关
     */
    private Login mLogin;

    // UC方法代理类
    private UCManagerProxy mUCManagerProxy = null;

    public UCOManager() {
        // Each default URL is bound only when its key is still unset, so values the host app bound
        // before constructing this manager are kept. The UC base gets the v0.93/ suffix that
        // validateToken later searches for.
        if (GlobalHttpConfig.getArgument("UCBaseUrl") == null) {
            GlobalHttpConfig.bindArgument("UCBaseUrl", MAFUri.getUcServerUrl() + "v0.93/");
        }

        if (GlobalHttpConfig.getArgument("CSSessionUrl") == null) {
            GlobalHttpConfig.bindArgument("CSSessionUrl", MAFUri.getCsSessionUrl() + "v0.1/");
        }

        if (GlobalHttpConfig.getArgument("ContentBaseUrl") == null) {
            GlobalHttpConfig.bindArgument("ContentBaseUrl", MAFUri.getCsBaseUrl() + "v0.1/");
        }

        if (GlobalHttpConfig.getArgument("CaptchaBaseUrl") == null) {
            setCaptchaBaseUrl(CAPTCHA_BASE_URL_DEFAULT);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isSso() {
        return mIsSso;
    }

    @Override
    public boolean setSso(boolean isSso) {
        // The SSO flag becomes true only if it was requested and some activity answers the SSO
        // action. For example, setSso(true) on a device with no such handler returns false and
        // installs the local DAO.
        boolean isSSOAppInstalled = isSSOAppInstalled(AppContextUtils.getContext(), ACTION_SSO_LOGIN);
        Logger.i(TAG, "isSSOAppInstalled:" + isSSOAppInstalled);
        mIsSso = isSso && isSSOAppInstalled;
        // The DAO is swapped first and then read, so mCurrentUser reflects the store now in use.
        // Whatever that store returns, null included, replaces the in-memory user.
        mCurrentUserDao = mIsSso ? new CurrentUserDaoContentProviderImpl() : new CurrentUserDaoLocalImpl();
        initCurrentUserFromDBIfExisted();
        return mIsSso;
    }

    @Override
    public void init() {
        // This check must come first because every later choice between SDK calls and service
        // calls reads mIsMainProcess.
        mIsMainProcess = UCUtil.isMainProcess();
        Logger.w(TAG, "进程名：" + UCUtil.getProcessName() + ",主进程：" + mIsMainProcess);
        if (mIsMainProcess) {
            // Only the main process configures the NdUc SDK, as an org account, using the app id,
            // base URLs, agreement URL and direct-boot flag from UCManager's configuration. The
            // listener below is how SDK token changes reach mCurrentUser.
            NdUc.buildConfiguration()
                    .withAppId(UCManager.getInstance().getConfiguration().appId)
                    .withAccountType("org")
                    .withBaseUrl(UCManager.getInstance().getConfiguration().nducBaseUrl)
                    .withContext(AppContextUtils.getContext())
                    .withAgreementBaseUrl(UCManager.getInstance().getConfiguration().protocolUpdateUrl)
                    .setOnTokenChangedListener(new ITokenAdapter.OnTokenInfoChangedListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onTokenInfoChanged(Map<String, Object> tokenInfo) {
                            UCOCurrentUser oldUser = mCurrentUser;
                            // A null token map clears the user and marks the DAO factory as no
                            // longer synchronized. This happens only if a user was set, so
                            // repeated null maps do nothing.
                            if (tokenInfo == null) {
                                if (oldUser != null) {
                                    mCurrentUser = null;
                                    UCDaoFactory.getInstance().withSynchronized(false);
                                }
                            } else {
                                String newAccountType = (String) tokenInfo.get("account_type");
                                // Token maps of other account types are ignored, so they leave the
                                // previous org user in place.
                                if ("org".equals(newAccountType)) {
                                    mCurrentUser = ConvertUtil.mapToUCOCurrentUser(tokenInfo);
                                }
                            }
                        }

                        @Override
                        public void onTokenTimeChanged(String accountType, long serverTime, long clientTime) {
                            UCOCurrentUser curUser = mCurrentUser;
                            // Time updates are dropped for other account types or when no user is
                            // cached.
                            if (curUser == null || !"org".equals(accountType)) {
                                return;
                            }
                            MacToken macToken = curUser.getMacToken();
                            // The server time is stored on the MAC token and the matching client
                            // time as the login time. getMACContent later adds the elapsed time
                            // since clientTime to serverTime.
                            macToken.setCurrentTime(new Date(serverTime));
                            curUser.setLoginTime(clientTime);
                        }
                    })
                    .setOnCheckSensitiveWordFunc2(
                            UCManager.getInstance().getConfiguration().onCheckSensitiveWordFunc2)
                    .withParamsMap(OtherParamsBuilder.create()
                            .withDirectBoot(UCManager.getInstance().getConfiguration().directBoot)
                            .build())
                    .build().init();
        } else {
            // Secondary processes do not touch the SDK. They bind to the service and later ask it
            // for the user, token refresh and server time.
            mServiceToken = UcServiceClient.bindToService(AppContextUtils.getContext());
        }
    }

    @Override
    public void login(final String loginName, final String password, final LoginOptions options, final String orgName, final String sessionId, final String sessionKey, final String identifyCode, final String tId, final LoginCallback callback) throws IllegalArgumentException {
        // Null checks run on the caller's thread, so bad input throws immediately instead of
        // reaching the callback.
        if (loginName == null || password == null) {
            throw new IllegalArgumentException("input argument is wrong");
        }
        // The password is encrypted by the proxy first; everything downstream expects this
        // encrypted form.
        loginWithEncrypt(loginName, getUCManagerProxy().encrypt(password), options, orgName, sessionId, sessionKey, identifyCode, tId, callback);
    }

    @Override
    public void loginWithEncrypt(final String loginName, final String password, final LoginOptions options, final String orgName, final String sessionId, final String sessionKey, final String identifyCode, final String tId, final LoginCallback callback) throws IllegalArgumentException {
        if (loginName == null || password == null) {
            throw new IllegalArgumentException("input argument is wrong");
        }
        loginAsync(options, loginName, password, orgName, sessionId, sessionKey, identifyCode, tId, callback);
    }

    private void loginAsync(final LoginOptions options, final String loginName, final String password, final String orgName, final String sessionId, final String sessionKey, final String identifyCode, final String tId, final LoginCallback callback) {
        // doInBackground returns null on success or the ResourceException on failure.
        // onPostExecute, which AsyncTask runs on the main thread, turns this into onSuccess with
        // mCurrentUser or onFailed with an AccountException. With a null callback the outcome is
        // dropped.
        new AsyncTask<Void, Integer, Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    // Calls the private blocking overload, whose argument order differs (options
                    // last); it performs the request and the user conversion.
                    loginWithEncrypt(loginName, password, orgName, sessionId, sessionKey, identifyCode, tId, options);
                } catch (ResourceException e) {
                    Logger.w(TAG, "loginAsync:" + e.getMessage());
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                if (o == null) {
                    if (callback != null) {
                        callback.onSuccess(mCurrentUser);
                    }
                } else if (o instanceof ResourceException) {
                    if (callback != null) {
                        callback.onFailed(toAccountException((ResourceException) o));
                    }
                }
            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    /**
     * 解密登录结果
     */
    private void decryptLoginResult(LoginResult result, String sessionKey)
                                    throws InvalidKeyException, NoSuchAlgorithmException,
                                            InvalidKeySpecException, NoSuchPaddingException,
                                            BadPaddingException, IllegalBlockSizeException {
        // Without a session key the response is treated as plain and left unchanged; a null result
        // is also a no-op.
        if (result == null || TextUtils.isEmpty(sessionKey)) {
            return;
        }
        // Once a key is given, the mac key and uid are always decrypted, while passport id and
        // user items are decrypted only when present. Any cipher error propagates to the caller.
        result.setMacKey(DesUtil.decrypt(sessionKey, result.getMacKey()));
        result.setUid(DesUtil.decrypt(sessionKey, result.getUid()));
        if (!TextUtils.isEmpty(result.getPassportId())) {
            result.setPassportId(DesUtil.decrypt(sessionKey, result.getPassportId()));
        }
        if (!TextUtils.isEmpty(result.getUserItems())) {
            result.setUserItems(DesUtil.decrypt(sessionKey, result.getUserItems()));
        }
    }

    /**
     * 登录结果转换成当前用户
     */
    @Override
    public void convertLoginResultToCurUser(LoginResult result, IThirdPlatformLoginInfo info, IThirdLoginParam param) {
        // Null results and results carrying an exception are skipped, so a failed login never
        // replaces the saved user.
        if (result == null || result.getException() != null) {
            return;
        }
        String platformType = "";
        // The platform type is recorded only when both third-party info and params are given;
        // callers passing nulls get an empty type.
        if ((info != null) && (param != null)) {
            platformType = param.getPlatformType();
        }
        try {
            // Saving goes through the SDK token adapter. An SDK error is only printed, so the
            // caller cannot tell that the save failed.
            NdUc.getIAuthenticationManager()
                    .getTokenAdapter()
                    .saveAndGenerateCurrentUser(ConvertUtil.loginResultToMap(result, platformType));
        } catch (NdUcSdkException e) {
            e.printStackTrace();
        }
    }


    /**
     * 使用SAML2协议登录
     */
    @Override
    @WorkerThread
    public void loginSaml2(String idaasTenantId, String saml2Response) throws ResourceException {
        // Posts the tenant id and the SAML2 response as fields; ${UCBaseUrl} expands to the
        // globally bound argument. Must run off the main thread.
        String url = "${UCBaseUrl}saml2_tokens";
        ClientResource cr = new ClientResource(url);
        cr.addField("idaas_tenant_id", idaasTenantId);
        cr.addField("saml2_response", saml2Response);
        UCUtil.addUcColl(cr);
        try {
            LoginResult result = (LoginResult) cr.post(new LoginResult.LoginResultConverter());
            convertLoginResultToCurUser(result, null, null);
        } catch (ResourceException e) {
            // Failures are reported with the request trace id and then rethrown unchanged.
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }

    @Deprecated
    @Override
    public LoginResult login(final String loginName, final String password, final LoginOptions options, final String orgName) throws IllegalArgumentException {
        if (loginName == null || password == null) {
            throw new IllegalArgumentException("input argument is wrong");
        }

        // Synchronous legacy login. Unlike the other paths, its body has no device fields or
        // session data, and it reports failure inside the returned LoginResult instead of
        // throwing.
        String url = "${UCBaseUrl}tokens";
        ClientResource cr = new ClientResource(url);
        String body = "";
        // Example: with an empty orgName and the encrypted password E, the body is
        // {"login_name":"n","password":"E"}; otherwise org_name is appended as a third key.
        if (TextUtils.isEmpty(orgName)) {
            body = String.format("{\"login_name\":\"%s\",\"password\":\"%s\"}", loginName, getUCManagerProxy().encrypt(password));
        } else {
            body = String.format("{\"login_name\":\"%s\",\"password\":\"%s\",\"org_name\":\"%s\"}", loginName, getUCManagerProxy().encrypt(password), orgName);
        }
        cr.addField(body);

        // A zero option keeps the ClientResource default, so LoginOptions overrides only the
        // settings it gives a non-zero value.
        if (options != null) {
            int connectionTimeout = options.getConnectionTimeout();
            int readTimeout = options.getReadTimeout();
            int retryAttempts = options.getRetryAttempts();
            int retryDelays = options.getRetryDelays();
            if (connectionTimeout != 0) {
                cr.setConnectionTimeout(connectionTimeout);
            }
            if (readTimeout != 0) {
                cr.setReadTimeout(readTimeout);
            }
            if (retryAttempts != 0) {
                cr.setRetryAttempts(retryAttempts);
            }
            if (retryDelays != 0) {
                cr.setRetryDelay(retryDelays);
            }
        }

        LoginResult result;
        try {
            result = (LoginResult) cr.post(new LoginResult.LoginResultConverter());
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            Logger.w(TAG, "login:" + e.getMessage());
            // The failure is wrapped in a LoginResult, so network errors never throw here.
            // convertLoginResultToCurUser then skips the result because its exception is set.
            result = new LoginResult();
            result.setException(toAccountException(e));
        }
        convertLoginResultToCurUser(result, null, null);
        return result;
    }

    @Override
    public boolean resetPassword(String mobile, String password, String smsCode, String orgName) throws IllegalArgumentException, AccountException {
        return getUCManagerProxy().resetPassword(mobile, password, smsCode, orgName);
    }

    /**
     * Carries over the status and extra error info of the ResourceException.
     */
    private static AccountException toAccountException(ResourceException e) {
        return new AccountException(e.getStatus(), e.getExtraErrorInfo());
    }

    @Override
    public void onDestroy() {
        // Only a secondary process holds a token, and clearing it makes repeat calls do nothing.
        if (mServiceToken != null) {
            UcServiceClient.unbindFromService(mServiceToken);
            mServiceToken = null;
        }
    }

    @Deprecated
    @Override
    public void logout(Context ctx, boolean needBroadcast) throws AccountException {
        // Nothing happens when no user is cached. The in-memory user is cleared before the SDK
        // logout, so if the SDK throws, local state is already logged out while the error surfaces
        // as an AccountException.
        if (mCurrentUser != null) {
            try {
                mCurrentUser = null;
                NdUc.getIAuthenticationManager().logout();
                UCDaoFactory.getInstance().withSynchronized(false);
            } catch (NdUcSdkException e) {
                e.printStackTrace();
                Logger.w(TAG, e.getMessage());
                throw toAccountException(ConvertUtil.ndUcException2ResourceException(e));
            }
        }
    }

    @Override
    public void logoutForce() {
        // Local state is cleared at once on the caller's thread. The SDK logout runs later on the
        // network executor and its errors are only logged, so the caller neither blocks nor sees a
        // failure.
        if (mCurrentUser != null) {
            mCurrentUser = null;
            UCDaoFactory.getInstance().withSynchronized(false);
            ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    try {
                        NdUc.getIAuthenticationManager().logout();
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                        Logger.w(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 清除用户登录状态
     */
    @Deprecated
    @Override
    public void clearLogin() {
        // Unlike logout, this clears unconditionally and swallows SDK errors.
        mCurrentUser = null;
        try {
            NdUc.getIAuthenticationManager().logout();
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
        }
    }

    @Deprecated
    @Override
    public void clearLogin(boolean needBroadcast) {
        clearLogin();
    }

    @Deprecated
    @Override
    public void clearLoginState() {
        // Clears only the in-memory user; the SDK session and stored data stay as they were.
        mCurrentUser = null;
    }

    /**
     * 校验accessToken：计算MAC后同步请求校验
     */
    @Deprecated
    @Override
    public boolean validateToken(String accessToken) throws AccountException {
        boolean bResult = false;
        // Returns false without any request when the token is empty or no cached user with a MAC
        // token exists.
        if (TextUtils.isEmpty(accessToken) || null == mCurrentUser || null == mCurrentUser.getMacToken()) {
            return bResult;
        }
        try {
            String url = "${UCBaseUrl}tokens/" + accessToken + "/actions/valid";
            ClientResource cr = new ClientResource(url);
            // Options come from UCUtil.getNoAuthOption. getURI then returns the fully expanded
            // URL, from which host and path are cut.
            cr.setOptions(UCUtil.getNoAuthOption());
            url = cr.getURI();
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // The path starts at the slash before the version segment, giving for example
            // /v0.93/tokens/T/actions/valid. This relies on the bound UC base URL containing
            // v0.93; otherwise indexOf returns -1 and substring throws.
            String requestUri = url.substring(url.indexOf("v0.93") - 1);
            // The security delegate returns a JSON string with nonce and mac. These go to the SDK
            // together with the current user's access token for validation as a POST.
            String token = SecurityDelegate.getInstance().calculateMACContent(1, host, requestUri, false);
            org.json.JSONObject jsonObject = new org.json.JSONObject(token);
            String nonce = jsonObject.getString("nonce");
            String macContent = jsonObject.getString("mac");
            // Success means the SDK call returned. SDK errors become an AccountException, while
            // malformed JSON from the delegate is only printed and the method returns false.
            NdUc.getIAuthenticationManager().validToken(macContent, nonce, UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken(), host, requestUri, "POST");
            bResult = true;
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
            throw toAccountException(ConvertUtil.ndUcException2ResourceException(e));
        }  catch (org.json.JSONException e2) {
            e2.printStackTrace();
        }
        return bResult;
    }

    @Override
    public boolean refreshToken() throws AccountException {
        boolean bResult = false;
        try {
            // In the main process a refresh is attempted only when the SDK holds an org user; with
            // none, it returns false without a request.
            if (mIsMainProcess) {
                if (NdUc.getIAuthenticationManager().getOrgUser() != null) {
                    NdUc.getIAuthenticationManager().refreshToken("org");
                    bResult = true;
                }
            } else {
                Logger.w(TAG, "非主进程通过服务刷新accessToken ");
                // Secondary processes ask the service and block until either callback counts down
                // the latch or 10 seconds pass. Success and error end the wait the same way, and a
                // timeout or interrupt is only logged.
                final CountDownLatch latch = new CountDownLatch(1);
                UcServiceClient.refreshToken(
                        new IUcCallback.Stub() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onSuccess() throws RemoteException {
                                latch.countDown();
                            }

                            @Override
                            public void onError() throws RemoteException {
                                latch.countDown();
                            }
                        }
                );
                try {
                    latch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Logger.w(TAG, "UcServiceClient.refreshToken： " + e.getMessage());
                }
                Logger.d(TAG, "非主进程通过服务刷新accessToken 结束 ");
                Logger.w(TAG, "刷新accessToken end");
            }
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            throw toAccountException(ConvertUtil.ndUcException2ResourceException(e));
        }
        return bResult;
    }

    /**
     * 向某个手机号发送验证码
     */
    @Override
    public boolean sendSMSCodeToUser(String mobile, String orgName, SMSOpType type, String countryCode, String sessionId, String identifyCode, String tId) throws AccountException {
        return getUCManagerProxy().sendSMSCodeToUser(mobile, orgName, type, countryCode, sessionId, identifyCode, tId);
    }

    /**
     * 注册用户
     */
    @Override
    public User registerUser(String mobile, String newPwd, String mobileCode, String orgCode, String realm, String userName, String nickName, long nodeId, String countryCode) throws IllegalArgumentException, AccountException {
        // Mobile, password and SMS code are required; every other field is optional.
        if (mobile == null || newPwd == null || mobileCode == null) {
            throw new IllegalArgumentException();
        }
        // The password passed on is the proxy-encrypted form.
        Map<String, Object> paramMap = getRegisterParamMap(mobile, getUCManagerProxy().encrypt(newPwd), mobileCode, orgCode, realm, userName, nickName, nodeId, countryCode);
        return registerUser(paramMap);
    }

    @NonNull
    private Map<String, Object> getRegisterParamMap(String mobile, String newPwd, String mobileCode, String orgCode, String realm, String userName, String nickName, long nodeId, String countryCode) {
        // Optional values are added only when non-empty, and node_id only when positive. For
        // example, nodeId 0 or -1 leaves the key out, while 5 adds node_id 5.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("password", newPwd);
        paramMap.put("mobile_code", mobileCode);
        if (!TextUtils.isEmpty(orgCode)) {
            paramMap.put("org_name", orgCode);
        }
        if (!TextUtils.isEmpty(realm)) {
            paramMap.put("realm", realm);
        }
        if (!TextUtils.isEmpty(userName)) {
            paramMap.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(nickName)) {
            paramMap.put("nick_name", nickName);
        }
        if (nodeId > 0) {
            paramMap.put("node_id", nodeId);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            paramMap.put("country_code", countryCode);
        }
        return paramMap;
    }

    @Override
    public User registerUser(Map<String, Object> params) throws IllegalArgumentException, AccountException {
        return getUCManagerProxy().registerUser(params);
    }

    @Override
    public void registerUserByMobile(Map<String, Object> params) throws IllegalArgumentException, AccountException {
        registerUserByMobile(params, "", "");
    }

    private void registerUserByMobile(Map<String, Object> params, String sessionId, String sessionKey) throws IllegalArgumentException, AccountException {
        // A non-empty session id is written into the caller's map, so the map passed in is
        // modified.
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("session_id", sessionId);
        }
        // The proxy returns raw response text, which is parsed with the same converter the REST
        // logins use.
        String response = getUCManagerProxy().registerUserByMobile(params);
        LoginResult loginResult = (LoginResult) new LoginResult.LoginResultConverter().toObject(response);
        try {
            // With an empty session key decryption is skipped. Cipher errors are only logged, and
            // conversion still runs afterwards.
            decryptLoginResult(loginResult, sessionKey);
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | InvalidKeySpecException | BadPaddingException | IllegalBlockSizeException e) {
            Logger.w(TAG, "registerUserByMobile:" + e.getMessage());
        }
        convertLoginResultToCurUser(loginResult, null, null);
    }

    @Override
    public void registerUserByMobile(String mobile, String newPwd, String mobileCode, String orgCode, String realm, String userName, String nickName, long nodeId, String countryCode) throws IllegalArgumentException, AccountException {
        if (mobile == null || newPwd == null || mobileCode == null) {
            throw new IllegalArgumentException();
        }
        Map<String, Object> paramMap = getRegisterParamMap(mobile, getUCManagerProxy().encrypt(newPwd), mobileCode, orgCode, realm, userName, nickName, nodeId, countryCode);
        registerUserByMobile(paramMap);
    }

    @Override
    public void registerUserByMobile(String mobile, String newPwd, String mobileCode, String orgCode, String realm, String userName, String nickName, long nodeId, String countryCode, String sessionId, String sessionKey) throws IllegalArgumentException, AccountException {
        if (mobile == null || newPwd == null || mobileCode == null) {
            throw new IllegalArgumentException();
        }
        // Under a session, the mobile and the proxy-encrypted password are DES-encrypted with the
        // session key. decryptLoginResult later applies that same key to the response.
        Map<String, Object> paramMap = getRegisterParamMap(
                DesUtil.encryptNoException(sessionKey, mobile),
                DesUtil.encryptNoException(sessionKey, getUCManagerProxy().encrypt(newPwd)),
                mobileCode, orgCode, realm, userName, nickName, nodeId, countryCode);
        registerUserByMobile(paramMap, sessionId, sessionKey);
    }

    /**
     * 获取当前用户信息
     */
    @Override
    public CurrentUser getCurrentUser() {
        // In secondary processes this first pulls the service's user, so any call can replace
        // mCurrentUser.
        refreshCurrentUserFromService();
        return mCurrentUser;
    }

    /**
     * 获取MAC内容
     */
    @Override
    public String getMACContent(IRequestDelegate requestDelegate, boolean isExpire) {
        // In an SSO main process the DB copy may replace the cached user; in a secondary process
        // the service copy may. Only one of these two refreshes can act in a given process.
        refreshCurrentUserFromDb();
        refreshCurrentUserFromService();
        String macContent = null;
        CurrentUser currentUser = getCurrentUser();
        if (currentUser != null && currentUser.getMacToken() != null) {

            String id = currentUser.getMacToken().getAccessToken();
            // Example: server time 1,000,000 ms recorded at elapsed time 5,000, read at elapsed
            // time 8,000, gives currentTime 1,003,000 and a nonce of 1003000, a colon and 8 random
            // characters. loginTime must come from the elapsedRealtime clock for this arithmetic
            // to hold.
            long loginTime = SystemClock.elapsedRealtime() - currentUser.getLoginTime();
            long currentTime = currentUser.getMacToken().getCurrentTime().getTime() + loginTime;
            String nonce = currentTime + ":" + UCUtil.generateMixRandomCode(8);

            String host = requestDelegate.getHost();
            String uri = requestDelegate.getURI();
            String mac = getMac(host, uri, UCUtil.methodToString(requestDelegate.getMethod()), nonce, currentUser.getMacToken().getMacKey());
            // Returns null when no user or MAC token is available; otherwise a JSON string with
            // access_token, mac and nonce.
            macContent = String.format("{\"access_token\":\"%s\",\"mac\":\"%s\",\"nonce\":\"%s\"}", id, mac, nonce);
        }
        return macContent;
    }

    protected String getMac(String host, String uri, String method, String nonce, String macKey) {
        // The signed text is nonce, method, URI and host, each followed by a newline, in that
        // fixed order. The verifier must rebuild the identical string, so changing the order or
        // separators invalidates every signature.
        String content = new StringBuffer()
                .append(nonce)
                .append("\n")
                .append(method)
                .append("\n")
                .append(uri)
                .append("\n")
                .append(host)
                .append("\n")
                .toString();
        return encryptHMac256(content, macKey);
    }

    private void refreshCurrentUserFromDb() {
        // Only an SSO main process reads the shared store. The stored user wins when nothing is
        // cached or when its MAC token server time differs from the cached one; if either token is
        // null, the cached user stays.
        if (mIsSso && mIsMainProcess) {
            UCOCurrentUser dbCur = mCurrentUserDao.get();
            UCOCurrentUser cur = mCurrentUser;
            if (dbCur == null) {

            } else if (cur == null) {
                mCurrentUser = dbCur;
            } else if (dbCur.getMacToken() != null && cur.getMacToken() != null) {
                if (dbCur.getMacToken().getCurrentTime().getTime() != cur.getMacToken().getCurrentTime().getTime()) {
                    mCurrentUser = dbCur;
                }
            }
        }
    }

    private void refreshCurrentUserFromService() {
        if (mIsMainProcess) {
            return;
        }
        // Same rule as the DB refresh: a null service user changes nothing, a missing cached user
        // is filled in, and a differing MAC token server time replaces the cached user.
        UCOCurrentUser serviceCur = UcServiceClient.getCurrentUser();
        if (serviceCur == null) {

        } else if (mCurrentUser == null) {
            mCurrentUser = serviceCur;
        } else if (serviceCur.getMacToken() != null && mCurrentUser.getMacToken() != null) {
            if (serviceCur.getMacToken().getCurrentTime().getTime() != mCurrentUser.getMacToken().getCurrentTime().getTime()) {
                mCurrentUser = serviceCur;
            }
        }
    }

    /**
     * 刷新服务器时间
     */
    @Override
    public boolean updateServerTime() throws AccountException {
        boolean isSuccess = false;
        Logger.w(TAG, "更新服务器时间 start");
        // The main process updates through the SDK only when an org user exists and otherwise
        // returns false; secondary processes use the same 10-second latch wait as refreshToken.
        if (mIsMainProcess) {
            ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
            if (orgUser != null) {
                try {
                    NdUc.getIAuthenticationManager().updateServerTime("org");
                    isSuccess = true;
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    throw toAccountException(ConvertUtil.ndUcException2ResourceException(e));
                }
            }
        } else {
            Logger.w(TAG, "非主进程通过服务更新服务器时间");
            final CountDownLatch latch = new CountDownLatch(1);
            UcServiceClient.updateServerTime(new IUcCallback.Stub() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onSuccess() throws RemoteException {
                    latch.countDown();
                }

                @Override
                public void onError() throws RemoteException {
                    latch.countDown();
                }
            });
            try {
                latch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.w(TAG, "UcServiceClient.updateServerTime： " + e.getMessage());
            }
            Logger.d(TAG, "非主进程通过服务更新服务器时间 结束 ");
            Logger.w(TAG, "更新服务器时间 end");
        }
        return isSuccess;
    }

    private static boolean isSSOAppInstalled(Context context, String action) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(action);
        // MATCH_DEFAULT_ONLY restricts the query to activities that accept the default category,
        // which implicit starts need. Any single match counts as installed.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            return true;
        }
        return false;
    }

    private static String encryptHMac256(String value, String key) {
        String resultString = "";
        try {
            // Key and message bytes use the platform default charset. Any failure, including a
            // null key, is logged and yields an empty string.
            SecretKey secretKey = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            byte[] bytes = mac.doFinal(value.getBytes());
            // Base64.DEFAULT ends its output with a newline, which trim removes. A 32-byte SHA-256
            // digest encodes to 44 characters, below the 76-character wrap, so the result is one
            // line.
            resultString = Base64.encodeToString(bytes, Base64.DEFAULT).trim();
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
        return resultString;
    }

    @Deprecated
    public void saveUserToDB(UCOCurrentUser user, boolean markCurrentUser) {
        // Secondary processes never write through this method.
        if (user != null && mIsMainProcess) {
            mCurrentUserDao.save(user);
        }
    }

    /**
     * 初始化当前用户从数据库中读取
     *
     */
    @Deprecated
    public void initCurrentUserFromDBIfExisted() {
        // Takes whatever the current DAO returns, null included, and overwrites the in-memory user
        // with it.
        mCurrentUser = mCurrentUserDao.get();
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        // Overwrites the base URL unconditionally, unlike the constructor default; later
        // ${UCBaseUrl} templates expand to this value.
        GlobalHttpConfig.bindArgument("UCBaseUrl", baseUrl);
    }

    @Deprecated
    @Override
    public void setEnv(UCEnv env) {
        // Points the UC, CS session and CS base URLs at the chosen environment with their version
        // suffixes; setUcEnv below changes only the UC base.
        setBaseUrl(MAFUri.getUcServerUrl(env) + "v0.93/");
        setCSSessionUrl(MAFUri.getCsSessionUrl(env) + "v0.1/");
        setCSBaseUrl(MAFUri.getCsBaseUrl(env) + "v0.1/");
    }

    @Deprecated
    @Override
    public void setUcEnv(UCEnv env) {
        setBaseUrl(MAFUri.getUcServerUrl(env) + "v0.93/");
    }

    @Deprecated
    @Override
    public UCEnv getEnv() {
        // Matches by substring in the listed order and returns the first environment whose server
        // URL appears in the bound base. Returns null when nothing is bound or nothing matches.
        Object oBaseUrl = GlobalHttpConfig.getArgument("UCBaseUrl");
        if (null != oBaseUrl) {
            String baseUrl = String.valueOf(oBaseUrl);
            if (baseUrl.contains(MAFUri.getUcServerUrl(UCEnv.Product))) {
                return UCEnv.Product;
            } else if (baseUrl.contains(MAFUri.getUcServerUrl(UCEnv.Development))) {
                return UCEnv.Development;
            } else if (baseUrl.contains(MAFUri.getUcServerUrl(UCEnv.Test))) {
                return UCEnv.Test;
            } else if (baseUrl.contains(MAFUri.getUcServerUrl(UCEnv.QA))) {
                return UCEnv.QA;
            } else if (baseUrl.contains(MAFUri.getUcServerUrl(UCEnv.PreProduct))) {
                return UCEnv.PreProduct;
            } else if (baseUrl.contains(MAFUri.getUcServerUrl(UCEnv.AWS))) {
                return UCEnv.AWS;
            } else if (baseUrl.contains(MAFUri.getUcServerUrl(UCEnv.PartyHome))) {
                return UCEnv.PartyHome;
            }
        }
        return null;
    }

    @Deprecated
    @Override
    public void registerInvalidTokenListener(final OnInvalidTokenListener onInvalidTokenListener) {
        // Wraps the app listener in the SDK's listener type. A null app listener is still
        // registered, but its callback does nothing.
        NdUc.getIAuthenticationManager().registerInvalidTokenListener(new com.nd.uc.account.listener.OnInvalidTokenListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onInvalidToken() {
                if (onInvalidTokenListener != null){
                    onInvalidTokenListener.onInvalidToken();
                }
            }
        });
    }

    @Override
    public void registerInvalidTokenListener(String who, OnInvalidTokenListener onInvalidTokenListener) {
        Logger.w(TAG, who + "注册Token失效监听");
        // An empty who is rejected after logging; otherwise the call delegates to the
        // single-argument form.
        if (TextUtils.isEmpty(who)) {
            Logger.w(TAG, "Token失效监听注册名不能为空，注册失败");
            return;
        }
        registerInvalidTokenListener(onInvalidTokenListener);
    }

    @Deprecated
    @Override
    public void unregisterInvalidTokenListener(OnInvalidTokenListener onInvalidTokenListener) {
        // The SDK unregister takes no listener, so whatever the SDK currently holds is removed
        // whatever the argument.
        NdUc.getIAuthenticationManager().unregisterInvalidTokenListener();
    }

    @Override
    public void unregisterInvalidTokenListener(String who) {
        Logger.i(TAG, who + "取消注册Token失效监听");
        if (TextUtils.isEmpty(who)) {
            Logger.w(TAG, "Token失效监听注册名不能为空，取消注册失败");
        } else {
            // As above, who only decides whether the SDK unregister runs.
            NdUc.getIAuthenticationManager().unregisterInvalidTokenListener();
        }
    }

    @Deprecated
    @Override
    public String getCsDownPreHostAgent() {
        return this.csDownPreHostAgent;
    }

    @Deprecated
    @Override
    public void setCsDownPreHostAgent(String who, String csPreHostAgent) {
        if (!TextUtils.isEmpty(csPreHostAgent)) {
            Logger.w(TAG, "setCsDownPreHostAgent who " + who + " 值是 " + csPreHostAgent);
            // Only non-empty values are stored; the previous value otherwise stays.
            this.csDownPreHostAgent = csPreHostAgent;
        }
    }

    @Override
    public void clearCache() {

        // Each cache DAO clears both its list and detail caches through a new instance. This
        // covers organizations, org nodes, users and user realms, plus their increment variants.
        new OrganizationCacheDao().clearListCache();
        new OrganizationCacheDao().clearDetailCache();
        new OrgNodeCacheDao().clearListCache();
        new OrgNodeCacheDao().clearDetailCache();
        new UserCacheDao().clearListCache();
        new UserCacheDao().clearDetailCache();
        new UserRealmCacheDao().clearListCache();
        new UserRealmCacheDao().clearDetailCache();
        new OrganizationIncrementCacheDao().clearListCache();
        new OrganizationIncrementCacheDao().clearDetailCache();
        new OrgNodeIncrementCacheDao().clearListCache();
        new OrgNodeIncrementCacheDao().clearDetailCache();
        new UserIncrementCacheDao().clearListCache();
        new UserIncrementCacheDao().clearDetailCache();
    }

    @Override
    public void registerGuestListener(String who, OnGuestListener onGuestListener) {
        LogHandler.d(TAG, who + " 注册游客模式监听");
        // who must be non-empty and the listener non-null; otherwise an error is logged and the
        // slot is unchanged.
        if (TextUtils.isEmpty(who)) {
            LogHandler.e(TAG, "注册名不可为空，注册失败");
        } else {
            if (onGuestListener != null) {
                if (mOnGuestListener != null) {
                    LogHandler.d(TAG, "原游客模式监听被覆盖");
                }
                mOnGuestListener = onGuestListener;
            } else {
                LogHandler.e(TAG, "监听不可为空，注册失败");
            }
        }
    }

    @Override
    public void unregisterGuestListener(String who) {
        LogHandler.d(TAG, who + " 取消注册游客模式监听");
        if (TextUtils.isEmpty(who)) {
            LogHandler.e(TAG, "注册名不可为空，取消注册失败");
        } else {
            // Any non-empty who clears the slot, even if a different caller registered the current
            // listener.
            mOnGuestListener = null;
        }
    }

    @Deprecated
    @Override
    public boolean isloginThirdPlatform() {
        // Each getCurrentUser call may refresh from the service in secondary processes, so the
        // three checks can read different user objects.
        if(getCurrentUser() == null) {
            return false;
        }
        if(getCurrentUser().getThirdLoginParam() == null) {
            return false;
        }
        if(TextUtils.isEmpty(getCurrentUser().getThirdLoginParam().getPlatformType())) {
            return false;
        }
        return true;
    }

    @Override
    public void loginThirdPlatform(String orgName, long nodeId, String clientId, String appKey, String platFormType, String authCode, LoginCallback callback) {
        String jsonParam = "";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(orgName)) {
                jsonObject.put("org_name", orgName);
            }
            // node_id is added for any non-negative id, so 0 is sent here while the register
            // helpers drop it. With neither org nor node, the param stays an empty string.
            if (nodeId >= 0) {
                jsonObject.put("node_id", nodeId);
            }

            // Only a non-empty object becomes the param string, which loginThirdPlatformToUc then
            // splices into its own body.
            if (jsonObject.length() >= 1) {
                jsonParam = jsonObject.toString();
            }
        } catch (JSONException e) {
            Logger.w(TAG, "loginThirdPlatform:" + e.getMessage());
        }
        loginThirdPlatformToUc(jsonParam, clientId, appKey, platFormType, authCode, callback);
    }

    @Override
    public void loginThirdPlatformToUc(String jsonParam, String clientId, String appKey, String platFormType, String authCode, LoginCallback callback) {
        new AsyncTask<Void, Integer, ResourceException>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            protected ResourceException doInBackground(Void... params) {
                try {
                    // Runs the blocking overload below; its ResourceException reaches
                    // onPostExecute, which reports on the main thread.
                    loginThirdPlatformToUc(jsonParam, clientId, appKey, platFormType, authCode);
                } catch (ResourceException e) {
                    Logger.w(TAG, e.getMessage());
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(ResourceException e) {
                if (e == null) {
                    if (callback != null) {
                        callback.onSuccess(mCurrentUser);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(toAccountException(e));
                    }
                }
            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    @Override
    @WorkerThread
    public void loginThirdPlatformToUc(String jsonParam, String clientId, String appKey, String platFormType, String authCode) throws ResourceException {
        StringBuilder body = new StringBuilder();
        // Info and param are built so that convertLoginResultToCurUser records the platform type
        // on the saved user.
        IThirdPlatformLoginInfo loginInfo = new ThirdPlatformLoginInfo.LoginInfoBuilder().setUserID(clientId).setAccessToken(authCode).build();
        IThirdLoginParam loginParam = new ThirdLoginParam.LoginParamBuilder().setAppKey(appKey).setPlatFormType(platFormType).build();
        // Besides the third-party credentials, the body carries the device identifier and model.
        body.append(String.format("{\"open_id\":\"%s\",\"app_id\":\"%s\",\"source_plat\":\"%s\",\"third_access_token\":\"%s\",\"imei\":\"%s\",\"device_type\":\"android\",\"device_desc\":\"%s\"", clientId, appKey, platFormType, authCode, Tools.getUniqueIdentification(AppContextUtils.getContext()), android.os.Build.MODEL));
        if (!TextUtils.isEmpty(jsonParam)) {
            body.append(",");
            // Splices the caller's JSON object into this body by dropping its outer braces. For
            // example, {"org_name":"a","node_id":5} adds ,"org_name":"a","node_id":5 before the
            // closing brace, so jsonParam must be a single object that starts with { and ends with
            // }.
            body.append(jsonParam.substring(1, jsonParam.length() - 1));
        }
        body.append("}");
        // The endpoint base depends on the platform type through MAFUri. Post failures propagate
        // here without trace reporting.
        ClientResource cr = new ClientResource(MAFUri.getUCThirdAuthBaseUrl(platFormType) + "third_tokens");
        cr.addField(body.toString());
        UCUtil.addUcColl(cr);
        LoginResult loginResult = (LoginResult) cr.post(new LoginResult.LoginResultConverter());
        convertLoginResultToCurUser(loginResult, loginInfo, loginParam);
    }

    @Override
    public void bindThirdPlatformToUc(String jsonParam, String clientId, String appKey, String platFormType, String authCode, LoginCallback callback) {
        new AsyncTask<Void, Integer, ResourceException>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            protected ResourceException doInBackground(Void... params) {
                try {
                    bindThirdPlatformToUc(jsonParam, clientId, appKey, platFormType, authCode);
                } catch (ResourceException e) {
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(ResourceException e) {
                if (e == null) {
                    if (callback != null) {
                        callback.onSuccess(mCurrentUser);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(toAccountException(e));
                    }
                }
            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    @Override
    @WorkerThread
    public void bindThirdPlatformToUc(String jsonParam, String clientId, String appKey, String platFormType, String authCode) throws ResourceException {
        StringBuilder body = new StringBuilder();
        // Same brace splicing as the login body, but without device fields.
        body.append(String.format("{\"open_id\":\"%s\",\"app_id\":\"%s\",\"source_plat\":\"%s\",\"third_access_token\":\"%s\"", clientId, appKey, platFormType, authCode));
        if (!TextUtils.isEmpty(jsonParam)) {
            body.append(",");
            body.append(jsonParam.substring(1, jsonParam.length() - 1));
        }
        body.append("}");
        ClientResource cr = new ClientResource(MAFUri.getUCThirdAuthBaseUrl(platFormType) + "users/${user_id}/third_users");
        // Fills ${user_id} in the path from getCurrentUserId().
        cr.bindArgument("user_id", getCurrentUserId());
        cr.addField(body.toString());
        try {
            cr.post();
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            Logger.w(TAG, "bindThirdPlatformToUc:" + e.getMessage());
            throw e;
        }
    }

    @Override
    public void setCurrentUser(long uid) throws AccountException {
        try {
            // The proxy returns a login result for the chosen uid, which replaces the saved user.
            // The DAO factory is then marked unsynchronized, and the new user's info is fetched
            // with true.
            LoginResult loginResult = getUCManagerProxy().setCurrentUser(uid);
            convertLoginResultToCurUser(loginResult, null, null);
            UCDaoFactory.getInstance().withSynchronized(false);
            if (getCurrentUser() != null) {
                getCurrentUser().getUserInfo(true);
            }
        } catch (ResourceException e) {
            Logger.w(TAG, "setCurrentUser:" + e.getMessage());
            throw new AccountException(e.getStatus(), e.getExtraErrorInfo());
        }
    }

    @Override
    public UCManagerProxy getUCManagerProxy() {
        if (mUCManagerProxy == null){
            mUCManagerProxy = new UCManagerProxyImpl();
        }
        return  mUCManagerProxy;
    }

    @Override
    public void setUCManagerProxy(UCManagerProxy ucManagerProxy) {
        Logger.w(TAG, "设置UcManager方法代理类， 方法栈如下：");
        // Logs the caller's stack so the origin of a replaced proxy can be traced.
        Logger.w(TAG, Log.getStackTraceString(new Throwable()));
        mUCManagerProxy = ucManagerProxy;
    }

    @Override
    public SessionResult getSession(int sessionType, String orgCode) throws ResourceException {
        String url = "${UCBaseUrl}session";
        ClientResource cr = new ClientResource(url);
        cr.addField("session_type", String.valueOf(sessionType));
        cr.addField("device_id", DeviceInfoUtil.getUcDeviceId());
        if (!TextUtils.isEmpty(orgCode)) {
            cr.addField("org_name", orgCode);
        }
        // Allows one retry for the session request; failures are reported with the trace id and
        // rethrown.
        cr.setRetryAttempts(1);
        try {
            return cr.post(SessionResult.class);
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }

    @Override
    public String getIdentifyCodeUri(String sessionId) {
        // Only expands the template with the session id and returns the URI; no request is made.
        ClientResource clientResource = new ClientResource("${UCBaseUrl}sessions/${session_id}/identify_code");
        clientResource.bindArgument("session_id", sessionId);
        return clientResource.getURI();
    }

    @Override
    public void registerUserByEmail(@NonNull String email,
                                    @NonNull String password,
                                    String orgCode,
                                    long nodeId,
                                    @NonNull String sessionId,
                                    @NonNull String sessionKey) throws ResourceException {
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(orgCode)) {
            param.put("org_name", orgCode);
        }
        // node_id is passed only when positive, converted to a string.
        if (nodeId > 0) {
            param.put("node_id", String.valueOf(nodeId));
        }
        registerUserByEmail(email, password, param, sessionId, sessionKey);
    }

    @Override
    @WorkerThread
    public void registerUserByEmail(@NonNull String email,
                                    @NonNull String password,
                                    Map<String, String> param,
                                    @NonNull String sessionId,
                                    @NonNull String sessionKey) throws ResourceException {
        // auto_login=true asks for a session on registration. The returned result is decrypted
        // with the session key and saved as the current user.
        ClientResource clientResource = new ClientResource("${UCBaseUrl}emails/actions/register?auto_login=true");
        try {
            // Email and the proxy-encrypted password are DES-encrypted with the session key; the
            // session id is sent as is.
            clientResource.addField("email", DesUtil.encrypt(sessionKey, email));
            clientResource.addField("password", DesUtil.encrypt(sessionKey, getUCManagerProxy().encrypt(password)));
            clientResource.addField("session_id", sessionId);
            if (param != null && !param.isEmpty()) {
                clientResource.addField(param);
            }
            String appName = UCUtil.getApplicationName(AppContextUtils.getContext());
            clientResource.addField("app_name", appName);
            clientResource.addField("app_id", AppContextUtils.getContext().getPackageName());
            UCUtil.addUcColl(clientResource);
            LoginResult loginResult = (LoginResult) clientResource.post(new LoginResult.LoginResultConverter());
            decryptLoginResult(loginResult, sessionKey);
            convertLoginResultToCurUser(loginResult, null, null);
        } catch (InvalidKeyException | NoSuchAlgorithmException | BadPaddingException |
                IllegalBlockSizeException | InvalidKeySpecException | NoSuchPaddingException e) {
            Logger.e(TAG, "registerUserByEmail:" + e.getMessage());
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(clientResource.getTraceId(), e);
            throw e;
        }
    }

    @Override
    public void resetPasswordByEmail(@NonNull String email, @NonNull String orgName, @NonNull String sessionId, @NonNull String sessionKey) throws ResourceException {
        try {
            // Calls sendResetEmail with the email, 0 and null; SDK errors become a
            // ResourceException.
            NdUc.getIAccountManager().sendResetEmail(email, 0, null);
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2ResourceException(e);
        }
    }

    /**
     * 复制TOKEN
     * @throws ResourceException
     */
    @Override
    public void copyToken() throws ResourceException {
        // The shared-token store supplies the user whose token is cloned; without that user or its
        // MAC token, the method does nothing.
        UcShareTokenDao tokenDao = new UcShareTokenDao();
        UCOCurrentUser currentUser = tokenDao.get();

        if (currentUser == null || currentUser.getMacToken() == null) {
            return;
        }
        String token = currentUser.getMacToken().getAccessToken();
        String url = "${UCBaseUrl}tokens/" + token + "/actions/clone";
        ClientResource cr = new ClientResource(url);
        UCUtil.addUcColl(cr);
        // The clone request is signed as in getMACContent, but with the shared user's time and key
        // rather than the current user's.
        IRequestDelegate requestDelegate = new RequestDelegateImpl(cr, 1);
        long loginTime = SystemClock.elapsedRealtime() - currentUser.getLoginTime();
        long currentTime = currentUser.getMacToken().getCurrentTime().getTime() + loginTime;
        String nonce = currentTime + ":" + UCUtil.generateMixRandomCode(8);
        String host = requestDelegate.getHost();
        String uri = requestDelegate.getURI();
        String macContent = getMac(host, uri, UCUtil.methodToString(requestDelegate.getMethod()), nonce, currentUser.getMacToken().getMacKey());

        Map<String, Object> map = new HashMap<>();
        map.put("nonce", nonce);
        map.put("mac", macContent);
        map.put("access_token", token);
        map.put("uri", uri);
        map.put("host", host);
        map.put("method", "POST");
        try {
            // The signed request details travel to the SDK's tokenLogin as a DES-encrypted JSON
            // string. SDK errors are converted and thrown; any other error is only printed.
            String tokenStr = JsonUtils.map2jsonStr(map);
            NdUc.getIAuthenticationManager().tokenLogin(DesUtil.encrypt(tokenStr));
        } catch (NdUcSdkException e) {
            Logger.w(TAG, "copyTokenFormUC error:" + e.getMessage());
            throw ConvertUtil.ndUcException2ResourceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hadShareToken() {
        // True whenever the shared-token store returns a user, even one without a MAC token.
        return new UcShareTokenDao().get() != null;
    }

    @Override
    public void setSearchUserSortWeight(UserSortWeight userSortWeight) {
        Logger.i(TAG, "设置搜索用户的排序策略");
        if (userSortWeight == null) {
            Logger.i(TAG, "搜索用户的排序策略为空");
        } else {
            Logger.i(TAG, "搜索用户的排序策略：" + userSortWeight.getClass().getName());
        }
        mSearchUserSortWeight = userSortWeight;
    }

    @Override
    public UserSortWeight getSearchUserSortWeight() {
        return mSearchUserSortWeight;
    }

    @Override
    public void smsLogin(final String mobile, final String smsCode, final String orgName, final LoginCallback callback) {

        // A null mobile or code throws on the caller's thread before any task starts.
        if (mobile == null || smsCode == null) {
            throw new IllegalArgumentException("input argument is wrong");
        }

        new AsyncTask<Void, Integer, Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    // The proxy call and the save both run on the network executor; the outcome
                    // reaches the callback on the main thread.
                    LoginResult loginResult = getUCManagerProxy().smsLogin(mobile, smsCode, orgName);
                    convertLoginResultToCurUser(loginResult, null, null);
                } catch (ResourceException e) {
                    Logger.w(TAG, "smsLogin:" + e.getMessage());
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                if (o == null) {
                    if (callback != null) {
                        callback.onSuccess(mCurrentUser);
                    }
                } else if (o instanceof ResourceException) {
                    if (callback != null) {
                        callback.onFailed(toAccountException((ResourceException) o));
                    }
                } else {
                    if (callback != null) {
                        // Fallback for any result that is neither null nor a ResourceException,
                        // reported with status -1.
                        callback.onFailed(new AccountException(new com.nd.smartcan.core.restful.Status(-1), null));
                    }
                }
            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    @Override
    public void tokenLogin(@NonNull final String loginToken, @NonNull final LoginCallback callback) {
        // Unlike the AsyncTask-based logins, this one invokes the callback on the network executor
        // thread, not the main thread.
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                try {
                    // Decrypts the token, keeps its fields, adds the clone request's uri, host and
                    // method, then re-encrypts it for the SDK. Any failure, including a missing
                    // access_token, reports status -1.
                    String loginTokenDes = DesUtil.decrypt(loginToken);
                    JSONObject jsonObject  = new JSONObject(loginTokenDes);
                    String token = jsonObject.getString("access_token");
                    String url = "${UCBaseUrl}tokens/" + token + "/actions/clone";
                    ClientResource cr = new ClientResource(url);
                    IRequestDelegate requestDelegate = new RequestDelegateImpl(cr, 1);
                    jsonObject.put("uri", requestDelegate.getURI());
                    jsonObject.put("host", requestDelegate.getHost());
                    jsonObject.put("method", "POST");
                    String newLoginToken = jsonObject.toString();
                    NdUc.getIAuthenticationManager().tokenLogin(DesUtil.encrypt(newLoginToken));
                    // mCurrentUser here is whatever the SDK callbacks have set by this point.
                    callback.onSuccess(mCurrentUser);
                } catch (Exception e) {
                    callback.onFailed(new AccountException(new Status(-1), null));
                }
            }
        });
    }

    private void loginWithEncrypt(String loginName, String password, String orgCode, String sessionId, String sessionKey, String signatureData, String tid, LoginOptions options) throws ResourceException {

        try {
            // With a session key, name and password are DES-encrypted before entering the body,
            // matching decryptLoginResult on the way back.
            if (!TextUtils.isEmpty(sessionKey)) {
                loginName = DesUtil.encrypt(sessionKey, loginName);
                password = DesUtil.encrypt(sessionKey, password);
            }
            // Optional fields are appended only when non-empty; device id, device type android and
            // model are always added. For example, name n and password p alone give
            // {"login_name":"n","password":"p","imei":...,"device_type":"android","device_desc":...}.
            String body = String.format("{\"login_name\":\"%s\",\"password\":\"%s\"", loginName, password);
            if (!TextUtils.isEmpty(orgCode)) {
                body += String.format(",\"org_name\":\"%s\"", orgCode);
            }

            if (!TextUtils.isEmpty(sessionId)) {
                body += String.format(",\"session_id\":\"%s\"", sessionId);
            }

            if (!TextUtils.isEmpty(signatureData)) {
                body += String.format(",\"identify_code\":\"%s\"", signatureData);
            }

            if(!TextUtils.isEmpty(tid)) {
                body += String.format(",\"tid\":\"%s\"", tid);
            }

            body += String.format(",\"imei\":\"%s\"", DeviceInfoUtil.getUniqueIdentification(AppContextUtils.getContext()));
            body += ",\"device_type\":\"android\"";
            body += String.format(",\"device_desc\":\"%s\"", android.os.Build.MODEL);
            body += "}";

            Login login;
            // A Login installed through setLogin takes precedence over the default.
            if (mLogin != null) {
                login = mLogin;
            } else {
                login = new LoginImpl();
            }
            LoginResult result = login.login(body, options);
            decryptLoginResult(result, sessionKey);
            convertLoginResultToCurUser(result, null, null);
        } catch (ResourceException e) {
            Logger.w(TAG, "login:" + e.getMessage());
            throw e;
        } catch (Exception e) {
            Logger.w(TAG, "login:" + e.getMessage());
            UcExceptionReporterHelper.reportErrorException("", TAG, e);
            throw new ResourceException(new Status(-1));
        }
    }

    @Override
    public void login(String loginName, String password, String orgCode, String sessionId, String sessionKey, String signatureData, String tid, LoginOptions options) throws ResourceException {
        // Encrypts the plain password through the proxy, then runs the same blocking flow.
        loginWithEncrypt(loginName, getUCManagerProxy().encrypt(password), orgCode, sessionId, sessionKey, signatureData, tid, options);
    }

    @Override
    public void setLogin(String who, Login login) {
        LogHandler.d(TAG, who + " 设置登录实现");
        if (TextUtils.isEmpty(who)) {
            LogHandler.e(TAG, "注册名不可为空，设置失败");
        } else {
            // A null login is accepted and brings back the LoginImpl default.
            mLogin = login;
        }
    }
    
    @Override
    public User getUserById(long uid, String realm, boolean isOnline) throws DaoException {
        // Per-uid lock from the cache manager, so lookups of the same user run one at a time;
        // finally releases it on every path, including exceptions.
        ReentrantLock userLock = UCUserCacheManager.getInstance().getLockForUser(uid);
        userLock.lock();
        try {
            User user;
            // Online reads always go to the DAO and refresh the memory cache. Offline reads use a
            // non-expired memory entry first and fall back to the DAO.
            if(isOnline) {
                user = UCDaoFactory.getInstance().newUserDao().get(uid, "uc.sdp.nd", true);
                UCUserCacheManager.getInstance().updateUserInfo(user);
            } else {
                user = UCUserCacheManager.getInstance().userInfoFromMemoryNotExpiredWithUid(uid);
                if (user == null) {
                    user = UCDaoFactory.getInstance().newUserDao().get(uid, "uc.sdp.nd", false);
                    UCUserCacheManager.getInstance().updateUserInfo(user);
                }
            }

            // A non-empty, non-default realm triggers a second DAO read, whose realm extras are
            // merged into the base user's. A failure there is only logged, and the base user is
            // still returned.
            if (null != user
                    && !TextUtils.isEmpty(realm)
                    && !RealmUtil.equalsDefaultRealm(realm)) {

                try {
                    User userRealm = UCDaoFactory.getInstance().newUserDao().get(uid, realm, isOnline);
                    if (null != userRealm && null != userRealm.getRealmExInfo()) {
                        user.getRealmExInfo().putAll(userRealm.getRealmExInfo());
                    }
                } catch (DaoException e) {
                    Log.w(TAG, "get userRealm:" + e.getMessage());
                }

            }

            return user;
        } finally {
            userLock.unlock();
        }
    }


}
