package com.nd.uc.account.interfaces;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.AccountRelation;
import com.nd.uc.account.bean.User;

import java.util.List;
import java.util.Map;

/**
 * Account manager 账户信息
 */
public interface IAccountManager {
    /**
     * Accepted values for the checkType argument of checkOrgUserCodeMatchMobileOrEmail; the value
     * selects whether mobileOrEmail is read as a phone number or as an email address.
     */
    int ORG_USER_CODE_CHECK_TYPE_MOBILE = 1;
    int ORG_USER_CODE_CHECK_TYPE_EMAIL = 2;

    /**
     * 获取账户公开信息
     *
     * @param account 用户的账号，比如：用户领域账号，email， userName，userPhone 或者mobile
     * @param params  包含 appId的map对象
     * @return 账户公开信息类
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    User getAccountPublicInfo(String account, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 根据登录凭据获取用户的公开信息
     *
     * @param loginCredential 登录凭据
     * @param params          附加参数
     * @return AccountPublicInfo
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    AccountPublicInfo getAccountPublicInfoByLoginCredential(String loginCredential,
                                                            Map<String, Object> params) throws NdUcSdkException;

    /**
     * 批量获取用户公开信息
     *
     * @param loginCredentials 多个登录凭据
     * @return 一组账户公开信息
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    @Deprecated
    List<AccountPublicInfo> getAccountPublicInfosByLoginCredentials(final List<String> loginCredentials)
            throws NdUcSdkException;

    /**
     * 获取帐号关联信息
     * 相同accountSystem的所有关联用户（linkedList）
     * appId需要在Map中
     */
    @WorkerThread
    List<? extends AccountRelation> getAccountRelationList(long userId, int offset, int limit, Map<String, Object> params)
            throws NdUcSdkException;

    /**
     * 获取帐号冻结的时长
     *
     * @param account 输入需要校验的账号，可以是email/mobile/userName/userId
     * @return 距离解挂的时间，单位为秒
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    long getAccountSuspendedTime(String account) throws NdUcSdkException;

    /**
     * 校验组织机构工号和用户身份信息是否匹配
     *
     * @param orgCode       机构代码
     * @param orgUserCode   组织机构工号
     * @param checkType     校验类型：ORG_USER_CODE_CHECK_TYPE_MOBILE 或 ORG_USER_CODE_CHECK_TYPE_EMAIL
     * @param mobileOrEmail 输入的用户身份信息：手机或email
     * @param params        附加参数
     * @return boolean
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    boolean checkOrgUserCodeMatchMobileOrEmail(String orgCode, String orgUserCode, int checkType, String mobileOrEmail, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 通过邮箱发送邮箱校验或者重置密码的邮件
     *
     * @param email          用来接收邮件的邮箱
     * @param codeType       校验发送邮箱的类型（验证，还是修改密码）
     * @param callBackUrlExt 用户附带参数
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    void sendResetEmail(@NonNull String email, int codeType, Map<String, Object> callBackUrlExt) throws NdUcSdkException;

    /**
     * 通过邮箱地址重置密码（前提是通过了邮箱的code验证）
     *
     * @param email    邮箱
     * @param code     官方返回的邮箱code值
     * @param password 加密过的密码
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    void resetPasswordByEmail(@NonNull String email, @NonNull String code,
                              @NonNull String password) throws NdUcSdkException;

    /**
     * 通过手机号重置密码
     *
     * @param mobile   手机号
     * @param code     手机号验证码
     * @param password 加密过的密码
     * @param params   可能包含的key ：password2:再次输入密码
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    void resetPasswordByMobile(@NonNull String mobile, @NonNull String code,
                               @NonNull String password,
                               Map<String, Object> params) throws NdUcSdkException;

    /**
     * 组织机构版 资源激活使用
     * 通过orgUserCode+mobile/email验证+密码重置
     *
     * @param orgCode         组织机构代码
     * @param mobileOrEmail   手机或email
     * @param codeOrUserCode  验证码或组织工号
     * @param origPassword    原始密码
     * @param password        输入的密码
     * @param activeNextToken 后面需要接着校验active接口才有的参数
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    void resetOrgAccountPasswordByMobile(String orgCode, String mobileOrEmail, String codeOrUserCode,
                                         String origPassword, String password,
                                         Map<String, Object> activeNextToken) throws NdUcSdkException;

    /**
     * Same parameters as resetOrgAccountPasswordByMobile, but for the email route; mobileOrEmail
     * is expected to hold an email address here.
     */
    @WorkerThread
    void resetOrgAccountPasswordByEmail(String orgCode, String mobileOrEmail, String codeOrUserCode,
                                        String origPassword, String password,
                                        Map<String, Object> activeNextToken) throws NdUcSdkException;
}
