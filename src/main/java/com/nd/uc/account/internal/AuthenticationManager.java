/*
 * Holds the SDK's signed-in state in three account slots (person, org, guest), plus a current user
 * that points at one of them. Each login, registration, refresh, exchange, bind or join call goes
 * to the injected API repository and sends its LoginResponse through convertAndSaveLoginResponse.
 * That method stamps the client elapsed time, builds the slot's CurrentUser and MAC token,
 * persists the response through the DAO and tells the TokenAdapter about org tokens.
 * initCurrentUser rebuilds the slots from the DAO. The logout paths read access tokens before
 * clearing slots and revoke those tokens on a background thread. The slot fields are plain
 * references with no locking, shared by all these methods.
 */
package com.nd.uc.account.internal;

import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Base64;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.interfaces.IAuthenticationManager;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.internal.bean.entity.MacTokenInternal;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.database.handler.LoginAccountDbDao;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.di.cmp.DaggerAuthenticationCmp;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.SecurityUtil;
import com.nd.uc.account.listener.OnInvalidTokenListener;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

/**
 * Implements the public authentication interface; callers reach user state only through the
 * getters, so the slot fields stay private.
 */
public class AuthenticationManager implements IAuthenticationManager {

    private static final String TAG = AuthenticationManager.class.getSimpleName();

    /**
     * Filled by the Dagger component in the constructor; used for every server call here.
     */
    @Inject
    AuthenticationApiRepository mAuthenticationApiRepository;

    /**
     * Persists one LoginResponse row per account type; deleteByType and deleteAll keep it in step
     * with the slots.
     */
    @Inject
    LoginAccountDbDao mLoginAccountDao;

    /**
     * Same object as one of the three slots below, chosen in generateCurrentUser when the slot's
     * type equals the configured account type; null until such a login or restore happens.
     */
    private CurrentUser mCurrentUser;
    private CurrentUser mPersonCurrentUser;
    private CurrentUser mOrgCurrentUser;
    private CurrentUser mGuestCurrentUser;

    /**
     * At most one listener is held; registering again replaces it, and doInvalidToken is the only
     * caller.
     */
    private OnInvalidTokenListener mOnInvalidTokenListener;
    /**
     * Receives org token changes, clears and timestamp updates; exposed through getTokenAdapter.
     */
    private TokenAdapter mTokenAdapter;

    public AuthenticationManager() {
        // Injection must run before any other method, since every method reads the repository or
        // DAO; it relies on NdUcDagger.instance already providing the API repository component.
        DaggerAuthenticationCmp.builder()
                .apiRepositoryCmp(NdUcDagger.instance.getApiRepositoryCmp())
                .build()
                .inject(this);

        mTokenAdapter = new TokenAdapter();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void login(@NonNull String loginName, @NonNull String password, String identifyCode,
                      @Nullable Map<String, Object> otherParams) throws NdUcSdkException {
        // If the repository throws, nothing is stored and the existing slots stay as they were.
        LoginResponse loginResponse = mAuthenticationApiRepository.login(loginName, password,
            identifyCode, otherParams);
        convertAndSaveLoginResponse(loginResponse);
    }

    @Override
    public void smsLogin(@NonNull String mobile, @NonNull String smsCode, @Nullable Map<String, Object> otherParams)
            throws NdUcSdkException {
        LoginResponse loginResponse = mAuthenticationApiRepository.smsLogin(mobile, smsCode, otherParams);
        convertAndSaveLoginResponse(loginResponse);
    }

    @Override
    public void emailCodeLogin(@NonNull String email, @NonNull String emailCode,
                               @Nullable Map<String, Object> otherParams) throws NdUcSdkException {
        LoginResponse loginResponse = mAuthenticationApiRepository.emailCodeLogin(email, emailCode, otherParams);
        convertAndSaveLoginResponse(loginResponse);
    }

    @Override
    public void smsLoginFast(@NonNull String mobile, @NonNull String smsCode,
                             @Nullable Map<String, Object> otherParams) throws NdUcSdkException {
        LoginResponse loginResponse = mAuthenticationApiRepository.smsLoginFast(mobile, smsCode, otherParams);
        convertAndSaveLoginResponse(loginResponse);
    }

    @Override
    public void thirdLogin(String openId, String appId, String thirdPlatType, String thirdAccessToken,
                           Map<String, Object> otherParams) throws NdUcSdkException {
        LoginResponse loginResponse = mAuthenticationApiRepository.thirdLogin(openId, appId, thirdPlatType,
                thirdAccessToken, otherParams);
        convertAndSaveLoginResponse(loginResponse);
        // The use_guest_token flag defaults to false when absent. The guest slot and its stored
        // row are dropped only after the new login has been saved, so a failed login keeps the
        // guest session.
        boolean useGuestToken = ParamUtil.getBoolean(otherParams, "use_guest_token", false);
        if (useGuestToken) {
            clearGuest();
        }
    }

    @WorkerThread
    @Override
    public void thirdLogin(String appId, String thirdPlatType, String code,
                           Map<String, Object> otherParams) throws NdUcSdkException {
        LoginResponse loginResponse = mAuthenticationApiRepository.thirdLogin(appId, thirdPlatType, code, otherParams);
        convertAndSaveLoginResponse(loginResponse);
        boolean useGuestToken = ParamUtil.getBoolean(otherParams, "use_guest_token", false);
        if (useGuestToken) {
            clearGuest();
        }
    }

    @Override
    public void guestLogin() throws NdUcSdkException {
        LoginResponse loginResponse = mAuthenticationApiRepository.guestLogin();
        convertAndSaveLoginResponse(loginResponse);
    }

    @Override
    public void refreshToken(@NonNull String accountType) throws NdUcSdkException {
        // Sends the stored refresh token of the given type. An empty slot throws
        // NDUC/RESPONSE_PARAM_ERROR before any request, and an unknown type throws
        // IllegalArgumentException instead.
        LoginResponse loginResponse = mAuthenticationApiRepository
                .refreshToken(getRefreshTokenByAccountType(accountType));
        convertAndSaveLoginResponse(loginResponse);
    }

    @Override
    public void tokenLogin(String loginToken) throws NdUcSdkException {
        String desDecryptToken;
        try {
            // The login token is DES-decrypted locally before being sent to cloneToken; every
            // crypto failure is rethrown wrapped in NdUcSdkException, so callers see a single
            // exception type.
            desDecryptToken = SecurityUtil.desDecrypt(loginToken);
        } catch (InvalidKeyException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException
                | BadPaddingException | IllegalBlockSizeException e) {
            throw new NdUcSdkException(e);
        }
        LoginResponse loginResponse = mAuthenticationApiRepository.cloneToken(desDecryptToken);
        convertAndSaveLoginResponse(loginResponse);
    }

    @Override
    public void tokenLoginWithValidToken(String mac, String nonce, String accessToken, String host,
                                         String requestUri, String httpMethod) throws NdUcSdkException {
        // The server checks the MAC-signed request parameters and returns a full login response,
        // which is stored like any other login.
        LoginResponse loginResponse = mAuthenticationApiRepository.validToken(mac, nonce, accessToken, host, requestUri,
                httpMethod);
        convertAndSaveLoginResponse(loginResponse);
    }

    @Override
    public void exchangeToken(int exchangeType, long accountId, String password,
                              long uid, String identifyCode) throws NdUcSdkException {
        // exchange type 1 uses the person token, any other type the org token
        String accessToken;
        // A missing slot throws before the request; for example, exchangeType 2 with no org user
        // fails with NDUC/RESPONSE_PARAM_ERROR.
        if (exchangeType == 1) {
            accessToken = getAccessTokenByAccountType("person");
        } else {
            accessToken = getAccessTokenByAccountType("org");
        }
        LoginResponse loginResponse = mAuthenticationApiRepository.exchangeToken(accessToken,
                exchangeType, accountId, password, uid, identifyCode);

        convertAndSaveLoginResponse(loginResponse);
    }

    @Override
    public void logout() throws NdUcSdkException {
        // Tokens must be collected before clear() nulls the slots. Revocation runs on its own
        // thread, so local state is wiped at once without waiting for the server.
        List<String> accountTypeList = new ArrayList<>();
        accountTypeList.add("person");
        accountTypeList.add("org");
        accountTypeList.add("guest");
        logoutTokens(getTokensByAccountType(accountTypeList));
        clear();
    }

    /**
     * The DB row of a type is deleted only when its in-memory slot is set. Unlike clear(), this
     * does not notify the TokenAdapter.
     */
    private void clearLoginInfoByAccountTypes(List<String> accountTypeList) throws NdUcSdkException {
        if (!CollectionUtils.isEmpty(accountTypeList)) {
            for (String accountType : accountTypeList) {
                if (TextUtils.equals(accountType, "person") && null != mPersonCurrentUser) {
                    mPersonCurrentUser = null;
                    mLoginAccountDao.deleteByType("person");
                } else if (TextUtils.equals(accountType, "org") && null != mOrgCurrentUser) {
                    mOrgCurrentUser = null;
                    mLoginAccountDao.deleteByType("org");
                } else if (TextUtils.equals(accountType, "guest") && null != mGuestCurrentUser) {
                    mGuestCurrentUser = null;
                    mLoginAccountDao.deleteByType("guest");
                }

                // Because mCurrentUser aliases a slot, it is dropped when its type is logged out.
                // For example, with configured type org, logout(["org"]) leaves mCurrentUser null
                // while the person slot stays.
                if (mCurrentUser != null && TextUtils.equals(mCurrentUser.getAccountType(), accountType)) {
                    mCurrentUser = null;
                }
            }
        }
    }

    /**
     * The caller owns a freshly built list, so the background thread can iterate it without
     * copying. Each token is revoked separately, and a failure is only logged, so the remaining
     * tokens are still tried.
     */
    private void logoutTokens(final List<String> tokens) {
        if (CollectionUtils.isEmpty(tokens) || CollectionUtils.isEmpty(tokens)) {
            return;
        }

        new Thread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                for (String token : tokens) {
                    try {
                        mAuthenticationApiRepository.logout(token);
                    } catch (NdUcSdkException e) {
                        Logger.w(TAG, e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Types with an empty slot and unrecognised type strings are skipped, not rejected. Duplicates
     * repeat tokens: ["person","person"] yields the person token twice.
     */
    private List<String> getTokensByAccountType(@NonNull List<String> accountTypeList) {
        List<String> tokens = new ArrayList<>();

        for (String accountType : accountTypeList) {
            if (TextUtils.equals(accountType, "person")
                    && null != mPersonCurrentUser) {
                tokens.add(mPersonCurrentUser.getMacToken().getAccessToken());
            } else if (TextUtils.equals(accountType, "org")
                    && null != mOrgCurrentUser) {
                tokens.add(mOrgCurrentUser.getMacToken().getAccessToken());
            } else if (TextUtils.equals(accountType, "guest")
                    && null != mGuestCurrentUser) {
                tokens.add(mGuestCurrentUser.getMacToken().getAccessToken());
            }
        }

        return tokens;
    }

    @Override
    public void logout(List<String> accountTypeList, @Nullable Map<String, Object> otherParams) throws NdUcSdkException {
        // A null or empty list is rejected before any token is read or any state is cleared.
        if (CollectionUtils.isEmpty(accountTypeList)) {
            throw new NdUcSdkException("帐户类型列表不可以为空！");
        }

        // Tokens are read before clearing, because clearLoginInfoByAccountTypes nulls the slots
        // they come from.
        logoutTokens(getTokensByAccountType(accountTypeList));
        clearLoginInfoByAccountTypes(accountTypeList);
    }

    @Override
    public void registerByMobile(@NonNull String mobile, @NonNull String password,
                                 @NonNull String smsCode, @Nullable Map<String, Object> otherParams) throws NdUcSdkException {
        // A null response makes addAccountTypeToLoginResponse throw NDUC/RESPONSE_NULL_ERROR
        // before anything is stored.
        LoginResponse loginResponse = mAuthenticationApiRepository.registerByMobile(mobile, password, smsCode, otherParams);
        // 注册成功后需要把accountType返回
        addAccountTypeToLoginResponse(loginResponse, "person");
        convertAndSaveLoginResponse(loginResponse);
        boolean useGuestToken = ParamUtil.getBoolean(otherParams, "use_guest_token", false);
        if (useGuestToken) {
            clearGuest();
        }
    }

    @Override
    public void registerByEmail(@NonNull String email, @NonNull String password, @NonNull String emailCode,
                                @Nullable Map<String, Object> otherParams) throws NdUcSdkException {
        LoginResponse loginResponse = mAuthenticationApiRepository.registerByEmail(email,
                password, emailCode, otherParams);

        // The type is forced to person so that generateCurrentUser fills the person slot.
        addAccountTypeToLoginResponse(loginResponse, "person");
        convertAndSaveLoginResponse(loginResponse);
        boolean useGuestToken = ParamUtil.getBoolean(otherParams, "use_guest_token", false);
        if (useGuestToken) {
            clearGuest();
        }
    }

    /**
     * Clears the guest slot and its stored row unconditionally; mCurrentUser is not touched here.
     */
    private void clearGuest() throws NdUcSdkException {
        mGuestCurrentUser = null;
        mLoginAccountDao.deleteByType("guest");
    }

    private void addAccountTypeToLoginResponse(LoginResponse loginResponse, String accountType)
            throws NdUcSdkException {
        if (loginResponse == null) {
            throw new NdUcSdkException("NDUC/RESPONSE_NULL_ERROR");
        }
        loginResponse.setAccountType(accountType);
    }

    /**
     * Each getter returns null when its slot is empty.
     */
    @Override
    public ICurrentUser getCurrentUser() {
        return mCurrentUser;
    }

    @Override
    public ICurrentUser getPersonUser() {
        return mPersonCurrentUser;
    }

    @Override
    public ICurrentUser getGuestUser() {
        return mGuestCurrentUser;
    }

    @Override
    public ICurrentUser getOrgUser() {
        return mOrgCurrentUser;
    }

    @Override
    public void updateServerTime(@NonNull String accountType) throws NdUcSdkException {
        // Needs some current user; the server time comes from the other manager and is then
        // applied to the given account type.
        if (null == mCurrentUser) {
            throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
        }
        updateTimestamp(NdUcDagger.instance.getNdUcCmp().getOtherManager().getServerTime(), accountType);
    }

    @Override
    public void registerInvalidTokenListener(OnInvalidTokenListener listener) {
        mOnInvalidTokenListener = listener;
    }

    @Override
    public void unregisterInvalidTokenListener() {
        mOnInvalidTokenListener = null;
    }

    /**
     * Restores the slots from stored rows in the order person, org, guest, keeping each row's
     * saved client login time. Only the org row notifies the TokenAdapter. Checked failures become
     * RuntimeException.
     */
    void initCurrentUser() {
        LoginResponse loginResponse;
        try {
            loginResponse = mLoginAccountDao.queryByType("person");
            if (null != loginResponse) {
                generateCurrentUser(loginResponse);
            }
            loginResponse = mLoginAccountDao.queryByType("org");
            if (null != loginResponse) {
                generateCurrentUser(loginResponse);
                notifyTokenChanged(loginResponse);
            }
            loginResponse = mLoginAccountDao.queryByType("guest");
            if (null != loginResponse) {
                generateCurrentUser(loginResponse);
            }
        } catch (NdUcSdkException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Wipes every stored row and all four references, then passes null to the TokenAdapter to
     * signal that no token remains.
     */
    void clear() throws NdUcSdkException {
        Logger.w(TAG, "清空信息，" +
                "mCurrentUser = " + mCurrentUser +
                "， mPersonCurrentUser = " + mPersonCurrentUser +
                ", mOrgCurrentUser = " + mOrgCurrentUser +
                ", mGuestCurrentUser = " + mGuestCurrentUser);
        mLoginAccountDao.deleteAll();
        mCurrentUser = null;
        mPersonCurrentUser = null;
        mOrgCurrentUser = null;
        mGuestCurrentUser = null;
        notifyTokenChanged(null);
    }

    /**
     * Does nothing when no listener is registered.
     */
    public void doInvalidToken() {
        if (null != mOnInvalidTokenListener) {
            mOnInvalidTokenListener.onInvalidToken();
        }
    }

    private String getRefreshTokenByAccountType(String accountType) throws NdUcSdkException {
        CurrentUser currentUser = getCurrentUserByAccountType(accountType);

        if (null == currentUser || null == currentUser.getMacToken()) {
            throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
        }

        return currentUser.getMacToken().getRefreshToken();
    }

    /**
     * Returns null for an empty slot. current_user falls back in the order current, org, person,
     * guest; for example, with only a person login and configured type org, it returns the person
     * user. Any other string throws IllegalArgumentException.
     */
    CurrentUser getCurrentUserByAccountType(String accountType) {
        CurrentUser currentUser = null;
        if (TextUtils.equals("org", accountType)) {
            currentUser = mOrgCurrentUser;
        } else if (TextUtils.equals("person", accountType)) {
            currentUser = mPersonCurrentUser;
        } else if (TextUtils.equals("guest", accountType)) {
            currentUser = mGuestCurrentUser;
        } else if (TextUtils.equals("current_user", accountType)) {
            if (null != mCurrentUser) {
                currentUser = mCurrentUser;
            } else if (null != mOrgCurrentUser) {
                currentUser = mOrgCurrentUser;
            } else if (null != mPersonCurrentUser) {
                currentUser = mPersonCurrentUser;
            } else if (null != mGuestCurrentUser) {
                currentUser = mGuestCurrentUser;
            }
        } else {
            throw new IllegalArgumentException("NDUC/ACCOUNT_TYPE_ERROR");
        }

        return currentUser;
    }

    /**
     * Takes a monotonic elapsed-time reading, so it pairs with serverTime regardless of wall-clock
     * changes.
     */
    private void updateTimestamp(long serverTime, String accountType) throws NdUcSdkException {
        long clientLoginTime = SystemClock.elapsedRealtime();
        // 更新数据库的时间
        mLoginAccountDao.updateLoginAccountTime(accountType, serverTime, clientLoginTime);
        // The DB row is updated before this lookup, so a missing in-memory user throws after
        // storage has already changed.
        CurrentUser currentUser = getCurrentUserByAccountType(accountType);
        if (currentUser == null) {
            throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
        }
        // 更新本地内存时间
        currentUser.setClientLoginTime(clientLoginTime);
        currentUser.getMacToken().setServiceTime(serverTime);
        // 通知时间更新
        notifyTokenTimeChanged(accountType, serverTime, clientLoginTime);
    }

    /**
     * Package-level entry point with the same effect as a login: the response is validated, stored
     * and announced.
     */
    void updateCurrentUser(LoginResponse loginResponse) throws NdUcSdkException {
        convertAndSaveLoginResponse(loginResponse);
    }

    private String getAccessTokenByAccountType(String accountType) throws NdUcSdkException {
        CurrentUser currentUser = getCurrentUserByAccountType(accountType);

        if (null == currentUser || null == currentUser.getMacToken()) {
            throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
        }

        return currentUser.getMacToken().getAccessToken();
    }

    /**
     * Order matters. The null check and generateCurrentUser's type and id checks run before
     * saveInfo, so a rejected response is never persisted. The TokenAdapter hears only about data
     * that is already stored.
     */
    private void convertAndSaveLoginResponse(LoginResponse loginResponse) throws NdUcSdkException {

        if (null == loginResponse) {
            throw new NdUcSdkException("NDUC/RESPONSE_NULL_ERROR");
        }

        loginResponse.setClientLoginTime(SystemClock.elapsedRealtime());

        generateCurrentUser(loginResponse);

        mLoginAccountDao.saveInfo(loginResponse);

        notifyTokenChanged(loginResponse);
    }

    /**
     * A null argument means everything was cleared. Non-null person or guest responses are
     * ignored; only org ones are forwarded.
     */
    private void notifyTokenChanged(@Nullable LoginResponse loginResponse) {
        if (loginResponse == null) {
            mTokenAdapter.notifyTokenChanged(null);
        } else {
            if (TextUtils.equals(loginResponse.getAccountType(), "org")) {
                mTokenAdapter.notifyTokenChanged(loginResponse);
            }
        }
    }

    private void notifyTokenTimeChanged(String accountType, long serverTime, long clientTime) {
        mTokenAdapter.notifyTokenTimeChanged(accountType, serverTime, clientTime);
    }

    /**
     * 生成current user对象及mac token对象
     *
     * @param loginResponse
     * @throws NdUcSdkException
     */
    private void generateCurrentUser(LoginResponse loginResponse) throws NdUcSdkException {
        CurrentUser currentUser;

        // Every check below throws before a slot is assigned, so a bad response leaves the old
        // slot. A non-numeric id makes Long.valueOf throw NumberFormatException.
        String accountType = loginResponse.getAccountType();
        if (TextUtils.equals(accountType, "person")) {
            String accountId = loginResponse.getAccountId();
            if (TextUtils.isEmpty(accountId)) {
                Logger.e(TAG, "accountId is null!!!");
                throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
            }

            mPersonCurrentUser = new PersonUser(Long.valueOf(accountId));
            currentUser = mPersonCurrentUser;
            Logger.w(TAG, "生成mPersonCurrentUser！");
        } else if (TextUtils.equals(accountType, "org")) {
            // Org users are keyed by uid, while person and guest users use accountId.
            String uid = loginResponse.getUid();
            if (TextUtils.isEmpty(uid)) {
                Logger.e(TAG, "uid is null!!!");
                throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
            }

            mOrgCurrentUser = new OrgUser(Long.valueOf(uid));
            currentUser = mOrgCurrentUser;
            Logger.w(TAG, "生成mOrgCurrentUser！");
        } else if (TextUtils.equals(accountType, "guest")) {
            String accountId = loginResponse.getAccountId();
            if (TextUtils.isEmpty(accountId)) {
                Logger.e(TAG, "accountId is null!!!");
                throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
            }

            mGuestCurrentUser = new GuestUser(Long.valueOf(accountId));
            currentUser = mGuestCurrentUser;
            Logger.w(TAG, "生成mGuestCurrentUser！");
        } else {
            throw new NdUcSdkException("NDUC/ACCOUNT_TYPE_ERROR");
        }

        MacTokenInternal macToken = generateMacToken(loginResponse);
        currentUser.setMacToken(macToken);
        currentUser.setClientLoginTime(loginResponse.getClientLoginTime());
        // For example, with configured type org, a person login fills only mPersonCurrentUser, and
        // mCurrentUser keeps its previous value.
        if (NdUcDagger.instance.getCommonCmp().getAccountType().equals(accountType)) {
            mCurrentUser = currentUser;
        }
    }

    /**
     * Copies the token fields out of the response; the mac key is passed together with its encrypt
     * type, so MacTokenInternal receives both.
     */
    private MacTokenInternal generateMacToken(LoginResponse loginResponse) {
        MacTokenInternal macToken = new MacTokenInternal();
        macToken.setAccessToken(loginResponse.getAccessToken());
        macToken.setRefreshToken(loginResponse.getRefreshToken());
        macToken.setExpireAt(loginResponse.getExpireAt());
        macToken.setMacKey(loginResponse.getMacKey(), loginResponse.getEncryptType());
        macToken.setMacAlgorithm(loginResponse.getMacAlgorithm());
        macToken.setServiceTime(loginResponse.getServerTime());
        macToken.setSourceTokenAccountType(loginResponse.getSourceTokenAccountType());
        return macToken;
    }

    @Override
    public void boundByOrgAccount(@NonNull String orgUserCode, @NonNull String orgCode, @NonNull String password,
                                  @Nullable String identifyCode) throws NdUcSdkException {
        // Requires a person login, whose user id is sent; the returned response is stored like a
        // login.
        if (null != getPersonUser()) {
            LoginResponse loginResponse = mAuthenticationApiRepository
                    .boundByOrgAccount(getPersonUser().getCurrentUserId(),
                            orgUserCode, orgCode, password, identifyCode);
            convertAndSaveLoginResponse(loginResponse);
        } else {
            throw new NdUcSdkException("个人帐户为空！");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void loginWithUcKey(@NonNull String ucKey) throws NdUcSdkException {
        // Decodes the key as Base64 without line wrapping into ASCII text. The regex needs the
        // five quoted fields in this order, separated by commas with no spaces, and find() allows
        // text around them.
        String authInfo = new String(Base64.decode(ucKey, Base64.NO_WRAP), StandardCharsets.US_ASCII);
        String pattern = "Authorization: MAC id=\"([^\"]*)\",nonce=\"([^\"]*)\",mac=\"([^\"]*)\","
                + "request_uri=\"([^\"]*)\",host=\"([^\"]*)\"";
        Pattern r = Pattern.compile(pattern);
        Matcher matcher = r.matcher(authInfo);

        if (matcher.find()) {
            // For example, id="a",nonce="n",mac="m",request_uri="/x",host="h" gives access token
            // a, nonce n, mac m, request uri /x and host h. The HTTP method is fixed to GET.
            String accessToken = matcher.group(1);
            String nonce = matcher.group(2);
            String mac = matcher.group(3);
            String requestUri = matcher.group(4);
            String host = matcher.group(5);
            tokenLoginWithValidToken(mac, nonce, accessToken, host, requestUri, "GET");
        } else {
            throw new NdUcSdkException("UcKey error!");
        }
    }

    @Override
    public String generateUCKey() {
        return "";
    }

    @Override
    public long getServiceTime() {
        // Uses the same fallback order as current_user; with no user at all it returns the common
        // component's fixed time.
        CurrentUser user;
        if (null != mCurrentUser) {
            user = mCurrentUser;
        } else if (null != mOrgCurrentUser) {
            user = mOrgCurrentUser;
        } else if (null != mPersonCurrentUser) {
            user = mPersonCurrentUser;
        } else if (null != mGuestCurrentUser) {
            user = mGuestCurrentUser;
        } else {
            return NdUcDagger.instance.getCommonCmp().getFixedTime();
        }

        return user.getServiceTime();
    }

    @Override
    public void joinOrg(long orgId, long nodeId, @Nullable Map<String, Object> otherParams) throws NdUcSdkException {
        // Requires a person login; the server response is stored, which can fill or replace a
        // slot.
        if (null != getPersonUser()) {
            LoginResponse loginResponse = mAuthenticationApiRepository
                    .joinOrg(getPersonUser().getCurrentUserId(), orgId, nodeId, otherParams);
            convertAndSaveLoginResponse(loginResponse);
        } else {
            throw new NdUcSdkException("个人帐户为空！");
        }
    }

    @Override
    public void validToken(String mac, String nonce, String accessToken, String host, String requestUri,
                           String httpMethod) throws NdUcSdkException {
        // Only asks the server to check the token; nothing is stored and no slot changes.
        mAuthenticationApiRepository.validToken(mac, nonce, accessToken, host, requestUri,
                httpMethod);
    }

    void updateTokenByLoginResponse(LoginResponse loginResponse) throws NdUcSdkException {
        convertAndSaveLoginResponse(loginResponse);
    }

    @Override
    public ApplicationItem modifyApplyingInfo(long orgId, long nodeId,
                                              @Nullable Map<String, Object> otherParams) throws NdUcSdkException {
        // Requires a person login, and unlike joinOrg it stores nothing locally.
        if (null != getPersonUser()) {
            return mAuthenticationApiRepository
                    .modifyApplyingInfo(getPersonUser().getCurrentUserId(), orgId, nodeId, otherParams);
        } else {
            throw new NdUcSdkException("个人帐户为空！");
        }
    }

    /**
     * Returns the adapter created in the constructor, so callers share the instance that receives
     * token notifications.
     */
    @Override
    public TokenAdapter getTokenAdapter() {
        return mTokenAdapter;
    }
}
