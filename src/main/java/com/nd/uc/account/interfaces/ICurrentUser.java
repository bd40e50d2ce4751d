/*
 * Describes the signed-in user: identity and token accessors, plus self-service calls that change
 * mobile, email, names and password, manage guardians, bind third-party accounts and track
 * applications. Methods marked @WorkerThread are flagged to run off the main thread. Plain
 * accessors such as getCurrentUserId, getMacToken and getServiceTime carry no such mark and throw
 * no checked exception. Several operations come in two forms: a short one and one that takes an
 * extra params map for options such as appId.
 */
package com.nd.uc.account.interfaces;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.bean.MacToken;
import com.nd.uc.account.bean.NodePath;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.bean.ThirdAccount;
import com.nd.uc.account.bean.User;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * 当前用户
 */
public interface ICurrentUser {

    /**
     * These account kinds are plain String values, so a typo compiles; compare against these
     * constants rather than literals, for example when checking getAccountType().
     */
    String ACCOUNT_TYPE_PERSON = "person";
    String ACCOUNT_TYPE_ORG = "org";
    String ACCOUNT_TYPE_BOTH = "org_and_person";
    String ACCOUNT_TYPE_GUEST = "guest";
    String ACCOUNT_THIRD_LOGIN = "third_login";
    String ACCOUNT_TYPE_CURRENT_USER = "current_user";

    /**
     * AccountType has SOURCE retention, so it disappears after compilation and reflection cannot
     * see it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AccountType {
    }

    /**
     * 获取已经登录的用户Code
     *
     * @return
     */
    long getCurrentUserId();


    /**
     * 获取对应的阶段，“个人、组织”
     *
     * @return
     */
    String getAccountType();

    /**
     * 获取登录token
     *
     * @return
     */
    @Deprecated
    String getLoginToken() throws NdUcSdkException;

    /**
     * Unlike the deprecated getLoginToken, this declares no checked exception and has no
     * worker-thread mark.
     */
    MacToken getMacToken();

    /**
     * 获取节点路径
     *
     * @return 节点路径列表
     */
    @Deprecated
    @WorkerThread
    List<NodePath> getNodePaths() throws NdUcSdkException;

    /**
     * 获取绑定第三方账号
     *
     * @return 一组第三方账户, 其中loginCredential为openId
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    List<ThirdAccount> getBoundThirdAccounts() throws NdUcSdkException;

    /**
     * 发送短信闪验
     *
     * @param mobile mobile
     */
    @Deprecated
    @WorkerThread
    void sendSmsCodeToMobile(String mobile) throws NdUcSdkException;

    /**
     * 发送短信闪验
     *
     * @param params appId
     */
    @WorkerThread
    void sendSmsCodeToMobile(String mobile, int type,
                             Map<String, Object> params) throws NdUcSdkException;

    /**
     * Needs the old number with its code and the new number with its code together in one call.
     */
    @WorkerThread
    void updateMobile(String mobile, String oldCode, String newMobile, String newCode) throws NdUcSdkException;

    /**
     * Takes only the number, with none of the type or params that validMobile and
     * sendSmsCodeToMobile accept.
     */
    @WorkerThread
    void checkMobile(String mobile) throws NdUcSdkException;

    /**
     * Takes the same mobile, int type and params shape as the non-deprecated sendSmsCodeToMobile
     * overload.
     */
    @WorkerThread
    void validMobile(String mobile, int type, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 上报身份证验证结果
     *
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    void authRealNameByMobile(String mobile, String userName, String idCard, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Takes no arguments; the email it acts on is not passed in by the caller.
     */
    @WorkerThread
    void unbindEmail() throws NdUcSdkException;

    /**
     * 更新用户信息（email web页面过来得邮件链接验证是否成功）
     */
    @WorkerThread
    void updateEmail(int type, String email, String code, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 更新用户信息（userName,password,nickName,customMsg,isFirstLogin(第三方登陆）
     */
    @WorkerThread
    void updateUserInfo(Map<String, Object> params) throws NdUcSdkException;

    /**
     * 更新用户昵称
     *
     * @param nickName
     * @throws NdUcSdkException
     */
    @WorkerThread
    void updateNickName(String nickName) throws NdUcSdkException;

    /**
     * 更新用户UserName
     *
     * @param userName
     * @throws NdUcSdkException
     */
    @WorkerThread
    void updateUserName(String userName) throws NdUcSdkException;

    /**
     * The new password comes first and the old one second; both are String, so swapping them still
     * compiles.
     */
    @WorkerThread
    void updatePassword(String newPasswd, String oldPasswd) throws NdUcSdkException;

    /**
     * Takes no arguments and returns one Guardian; getGuardian below has the same signature shape.
     */
    @WorkerThread
    Guardian getAccountGuardian() throws NdUcSdkException;

    /**
     * bindGuardian and updateGuardian take the same parameter list, so a caller can switch between
     * them without reshaping its arguments.
     */
    @WorkerThread
    void bindGuardian(int type, int idCardType, String idCard, String name, String description, Map<String, Object> params) throws NdUcSdkException;

    @WorkerThread
    void updateGuardian(int type, int idCardType, String idCard, String name, String description, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Only the guardian type identifies what to unbind.
     */
    @WorkerThread
    void unbindGuardian(int type) throws NdUcSdkException;

    @WorkerThread
    Guardian getGuardian() throws NdUcSdkException;

    /**
     * 绑定第三方账号
     */
    @WorkerThread
    void bindThirdAccount(String loginCredential, String accessToken, String thirdId, String appKey) throws NdUcSdkException;

    void bindThirdAccount(String loginCredential, String accessToken, String thirdId) throws NdUcSdkException;

    /**
     * 解绑第三方账号
     *
     * @param loginCredential loginCredential
     * @param thirdId         thirdId
     * @param appKey          appKey
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    void unbindThirdAccount(String loginCredential, String thirdId, String appKey) throws NdUcSdkException;


    /**
     * 获取当前用户信息
     *
     * @return 当前用户信息
     */
    @WorkerThread
    @NonNull
    CurrentUserInfo getCurrentUserInfo(Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取客户端登录时间
     *
     * @return
     */
    long getClientLoginTime();

    /**
     * @return 缓存后台系统的时间戳
     */
    long getServiceTime();

    /**
     * Limit comes before offset here, while getApplicationItems(int, int, int) takes offset before
     * limit; mixing them up still compiles.
     */
    @WorkerThread
    List<Guardian> getAssociateUsersGuardian(int limit, int offset) throws NdUcSdkException;

    /**
     * 获取联系人
     *
     * @return
     */
    @WorkerThread
    List<User> getAssociateUsers(int limit, int offset, Map<String, Object> params) throws NdUcSdkException;

    @WorkerThread
    void checkGuardian() throws NdUcSdkException;

    /**
     * Takes a long account id and returns nothing.
     */
    @WorkerThread
    void copyGuardian(long accountId) throws NdUcSdkException;

    /**
     * @param status null、0、1
     * @param offset
     * @param limit
     * @return
     * @throws NdUcSdkException
     */
    @WorkerThread
    List<ApplicationItem> getApplicationItems(int status, int offset, int limit) throws NdUcSdkException;

    /**
     * Looks up applications by explicit String ids instead of by status with paging.
     */
    @WorkerThread
    List<ApplicationItem> getApplicationItems(List<String> applyIds) throws NdUcSdkException;

    @WorkerThread
    void cancelApplication(String applyId) throws NdUcSdkException;

    /**
     * isInitialPassword returns a flag; resetInitialPassword then takes only the new password,
     * without the old one that updatePassword requires.
     */
    @WorkerThread
    boolean isInitialPassword() throws NdUcSdkException;

    @WorkerThread
    void resetInitialPassword(String password) throws NdUcSdkException;

    /**
     * 生成 UC key
     *
     * @return UC key
     */
    String generateUCKey();

    @NonNull
    @WorkerThread
    CurrentUserInfo getCurrentUserInfo() throws NdUcSdkException;

    @NonNull
    @WorkerThread
    CurrentUserInfo getCurrentUserInfoDegrade(Map<String, Object> params) throws NdUcSdkException;

    @WorkerThread
    PersonAccount getPersonAccountWithOrgUser() throws NdUcSdkException;

    /**
     * Returns a URL String for an int client type, with no checked exception and no worker-thread
     * mark.
     */
    String getAvatarUrl(int clientType);
}
