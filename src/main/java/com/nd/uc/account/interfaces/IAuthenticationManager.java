package com.nd.uc.account.interfaces;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.listener.OnInvalidTokenListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * Authentication 认证相关
 */
public interface IAuthenticationManager {

    int EXCHANGE_TYPE_PERSON_TO_ORG = 1;
    int EXCHANGE_TYPE_ORG_TO_PERSON = 2;
    int EXCHANGE_TYPE_ORG_TO_ORG = 3;

    /**
     * Source-only marker for int parameters that must take one of the EXCHANGE_TYPE_* values; it
     * adds no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ExchangeType {
    }
    /**
     * Accepted values for nameType in login. With LOGIN_NAME_TYPE_ORG_USER_CODE, params must also
     * carry orgCode.
     */
    String LOGIN_NAME_TYPE_EMAIL = "email";
    String LOGIN_NAME_TYPE_MOBILE = "mobile";
    String LOGIN_NAME_TYPE_USER_NAME = "user_name";
    String LOGIN_NAME_TYPE_ORG_USER_CODE = "org_user_code";
    String LOGIN_NAME_TYPE_ACCOUNT_101 = "101_login_name";

    /**
     * Source-only marker for String parameters that must take one of the LOGIN_NAME_TYPE_* values;
     * it is not enforced at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LoginNameType {
    }

    /**
     * 静默登录接口(via ucKey)
     *
     * @param ucKey 游客登录状态获取的访问口令
     * @throws NdUcSdkException
     */
    @WorkerThread
    void loginWithUcKey(@NonNull String ucKey) throws NdUcSdkException;

    /**
     * 通过图片验证码登录
     *
     * @param name      用户名/邮箱/手机号
     * @param passwd    加密过的密码
     * @param params    可以有如下参数
     *                  captchaKey:图片code
     *                  captchaType:图片类型 目前有下面几种类型：1：登陆（alphanumeric），2：注册（numeric），3：激活（numeric），4：密码重置（numeric），5：场景2（numeric），12：景象6（numeric）
     *                  verifyCode:图片验证码
     * @param nameType  email:邮箱登录, mobile:手机登录，user_name:用户名登录，org_user_code:组织登录（注意：此时需要在params中加入orgCode这个参数表明是哪个学校！）
     * @throws NdUcSdkException
     */
    @WorkerThread
    void login(@NonNull String name, @NonNull String passwd,
               @LoginNameType String nameType,
               Map<String, Object> params) throws NdUcSdkException;

    /**
     * Signs in as a guest without credentials; the resulting user is exposed through getGuestUser.
     */
    @WorkerThread
    void guestLogin() throws NdUcSdkException;

    /**
     * tokContains userId:tok1-userId1,tok2-userId2
     *
     * @param tokenStr
     * @throws NdUcSdkException
     */
    @WorkerThread
    void tokenLogin(String tokenStr) throws NdUcSdkException;

    /**
     * 第三方登录接口，需要传入第三方的accessToken，以及其针对融合的openId
     *
     * @param thirdType   第三方类型，对于weibo、qq以及weixin，使用相应的ISNSType内定义的值
     * @param accessToken 第三方的accessToken
     * @param loginName   第三方用户身份标识（如微博id、cjpid）
     * @param thirdId     第三方标识，对应QQ的appkey等
     * @throws NdUcSdkException
     */
    @WorkerThread
    void thirdLogin(String thirdType, String accessToken, String loginName, String thirdId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 第三方登录接口，需要传入第三方的accessToken，以及其针对融合的openId
     *
     * @param thirdType   第三方类型，对于weibo、qq以及weixin，使用相应的ISNSType内定义的值
     * @param accessToken 第三方的accessToken
     * @param thirdId     第三方标识，对应QQ的appkey等
     * @param params      附加的参数，如RedirectUrl等
     * @throws NdUcSdkException
     */
    @WorkerThread
    void thirdLogin(String thirdType, String accessToken, String thirdId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 手机号码登陆（前提需要验证通过手机号）
     *
     * @param mobile 手机号
     * @param code   验证码
     * @param params 可以有如下参数
     *               validate:加密过的密码(可选)
     *               captchaKey:图片code
     *               captchaType:图片类型 目前有下面几种类型：1：登陆（alphanumeric），2：注册（numeric），3：激活（numeric），4：密码重置（numeric），5：场景2（numeric），12：景象6（numeric）
     *               verifyCode:图片验证码
     *               appId
     * @throws NdUcSdkException
     */
    @WorkerThread
    void smsLogin(@NonNull String mobile, @NonNull String code, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 快捷登录
     *
     * @param mobile
     * @param code
     * @param params
     * @throws NdUcSdkException
     */
    @WorkerThread
    void smsLoginFast(@NonNull String mobile, @NonNull String code, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 邮箱验证码登录 mapParam: appid, tenant, 使用appid需要切换当前领域
     */
    @WorkerThread
    void emailCodeLogin(@NonNull String email, @NonNull String code, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Register a new account with an email and its verification code; the password is passed
     * already encrypted, as in the reset methods.
     */
    @WorkerThread
    void registerByEmail(@NonNull String email,
                         @NonNull String code,
                         @NonNull String password,
                         Map<String, Object> otherParams) throws NdUcSdkException;

    /**
     * Register a new account with a mobile number and its SMS code; the password is passed already
     * encrypted.
     */
    @WorkerThread
    void registerByMobile(@NonNull String mobile,
                          @NonNull String code,
                          @NonNull String password,
                          Map<String, Object> otherParams) throws NdUcSdkException;

    void logout() throws NdUcSdkException;

    /**
     * Variant of logout that takes a list of appIds plus extra params.
     */
    void logout(List<String> appIds, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 提交入驻申请
     *
     * @param instCode      机构代码
     * @param appId         入驻接入了应用管理的appId，私服版可不填
     * @param userNamespace 机构标识(二级域名)
     * @throws NdUcSdkException
     */
    @WorkerThread
    ApplicationItem modifyApplyingInfo(long instCode, long appId, Map<String, Object> userNamespace) throws NdUcSdkException;

    /**
     * 申请加入企业
     *
     * @param instCode
     * @param orgCode
     * @param appId
     * @throws NdUcSdkException
     */
    @WorkerThread
    void joinOrg(long instCode, long orgCode, Map<String, Object> appId) throws NdUcSdkException;

    /**
     * Binds an existing org account to the current user by user name, password and security code.
     */
    @WorkerThread
    void boundByOrgAccount(String userName, String password, String securityCode, String orgName) throws NdUcSdkException;

    /**
     * type must be an EXCHANGE_TYPE_* value; userId/userToken describe the source side and
     * orgId/orgToken the org side.
     */
    @WorkerThread
    void exchangeToken(@ExchangeType int type, long userId, String userToken, long orgId, String orgToken) throws NdUcSdkException;

    /**
     * @param refreshToken refresh token
     * @throws NdUcSdkException
     */
    @WorkerThread
    void refreshToken(String refreshToken) throws NdUcSdkException;

    /**
     * Returns the cached server time without a network call, so it can run on any thread;
     * updateServerTime refreshes it.
     */
    long getServiceTime();

    /**
     * serverTime arrives as a string and is parsed before it is stored; malformed input surfaces
     * as NdUcSdkException.
     */
    @WorkerThread
    void updateServerTime(@NonNull String serverTime) throws NdUcSdkException;

    /**
     * 校验
     *
     * @throws NdUcSdkException
     */
    @WorkerThread
    void validToken(String userId, String token, String appId, String tokenTime, String sysVersion, String signature) throws NdUcSdkException;

    /**
     * 校验
     *
     * @throws NdUcSdkException
     */
    @WorkerThread
    void tokenLoginWithValidToken(String userId, String token, String appId, String tokenTime, String sysVersion, String signature) throws NdUcSdkException;

    /**
     * Any of these four getters may return null when no user of that kind is signed in.
     */
    @Nullable
    ICurrentUser getCurrentUser();

    @Nullable
    ICurrentUser getGuestUser();

    @Nullable
    ICurrentUser getPersonUser();

    @Nullable
    ICurrentUser getOrgUser();

    /**
     * Takes a single listener slot, since unregister takes no argument.
     */
    void registerInvalidTokenListener(OnInvalidTokenListener listener);

    void unregisterInvalidTokenListener();
    /**
     * 生成 UC key
     * @return UC key
     */
    String generateUCKey();

    /**
     * Gives access to the token adapter backing token storage and token change events.
     */
    ITokenAdapter getTokenAdapter();
}
