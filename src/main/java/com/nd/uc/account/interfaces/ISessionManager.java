/*
 * Declares the session contract of the account SDK: getting or refreshing the current session, and
 * sending and checking the image, SMS and email verification codes used by flows such as
 * registration, login and password reset. Operation types are plain int constants, grouped by two
 * source-only IntDef annotations: one for the SMS methods and one for the email methods. Most
 * calls are marked @WorkerThread, and each one reports failure by throwing NdUcSdkException.
 */
package com.nd.uc.account.interfaces;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ISession;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public interface ISessionManager {
    int MOBILE_REGISTER = 0;
    int MOBILE_RESET_PASSWORD = 1;
    int MOBILE_UPDATE = 2;
    int MOBILE_LOGIN = 3;
    /**
     * 使用已有密码以修改或重置原组织账号密码
     */
    int MOBILE_RESET_PASSWORD_ORG = 6;
    /**
     * 旧版修改密码（根据旧手机验证，第一步）
     */
    int MOBILE_VALID_OLD = 5;
    int MOBILE_GUARDIAN = 8; // 监护人
    int MOBILE_REAL_NAME_AUTHEN = 10; // 实名认证

    /**
     * The email operation types reuse the same small numbers as the mobile ones. For example, 0
     * means register for both, while 2 means update for SMS but binding for email, so a value only
     * has meaning together with the method it is passed to.
     */
    int EMAIL_REGISTER = 0;
    int EMAIL_RESET_PASSWORD = 1;
    int EMAIL_BINGING = 2;
    /**
     * 使用邮箱验证码以修改或重置原组织账号密码
     */
    int EMAIL_RESET_PASSWORD_ORG = 3;
    int EMAIL_LOGOUT = 4;
    int EMAIL_LOGIN = 5;
    /**
     * 监护人
     */
    int EMAIL_GUARDIAN = 6;

    @IntDef({MOBILE_REGISTER, MOBILE_RESET_PASSWORD, MOBILE_UPDATE, MOBILE_LOGIN, MOBILE_VALID_OLD, MOBILE_RESET_PASSWORD_ORG, MOBILE_GUARDIAN, MOBILE_REAL_NAME_AUTHEN})
    @Retention(RetentionPolicy.SOURCE)
    @interface OpTypeMobile {
    }

    @IntDef({EMAIL_REGISTER, EMAIL_RESET_PASSWORD, EMAIL_BINGING, EMAIL_LOGOUT, EMAIL_RESET_PASSWORD_ORG, EMAIL_LOGIN, EMAIL_GUARDIAN})
    @Retention(RetentionPolicy.SOURCE)
    @interface OpTypeEmail {
    }

    /**
     * 获取会话
     */
    @WorkerThread
    ISession getSession() throws NdUcSdkException;

    @WorkerThread
    ISession refreshSession() throws NdUcSdkException;

    /**
     * @param identifyCode 用户输入的验证码
     * @throws NdUcSdkException 验证失败
     */
    @WorkerThread
    void validIdentifyCode(@NonNull String identifyCode) throws NdUcSdkException;

    /**
     * @param mobile       手机号
     * @param opType       操作类型
     * @param identifyCode 图形验证码
     * @param loginInfo    登录信息。当获取该验证码是用于登录操作时，该参数不能为空，用于记录登录信息。键值参见ApiRepository，若自定义新键值在不与现有的键值冲突前提下随意取定；
     */
    @WorkerThread
    void sendSmsCode(@OpTypeMobile int opType, @NonNull String mobile, @Nullable String identifyCode, Map<String, Object> loginInfo) throws NdUcSdkException;

    /**
     * Takes the operation type after the mobile number and code rather than first as in
     * sendSmsCode, and loginInfo carries the same login details as there.
     */
    @WorkerThread
    void checkSmsCode(@NonNull String mobile, @NonNull String smsCode, @OpTypeMobile int opType, Map<String, Object> loginInfo) throws NdUcSdkException;

    @WorkerThread
    void sendEmailCode(@OpTypeEmail int opType, @NonNull String email, @Nullable String identifyCode) throws NdUcSdkException;

    @WorkerThread
    void checkEmailCode(@NonNull String email, @NonNull String emailCode, @OpTypeEmail int opType, Map<String, Object> loginInfo) throws NdUcSdkException;

    @WorkerThread
    String getIdentifyCodeUri() throws NdUcSdkException;

    /**
     * 使用APP的身份直接获取图形验证码，用于未登录阶段获取图形验证码
     *
     * @return 图形验证码URI
     */
    String getIdentifyCodeUriFast() throws NdUcSdkException;

    /**
     * 使用APP的身份直接校验业务端传递来的图形验证码
     */
    @WorkerThread
    void validIdentifyCodeFast(@NonNull String identifyCode) throws NdUcSdkException;

    /**
     * Has the same parameters as sendSmsCode, and goes with the other Fast methods that act with
     * the app's identity.
     */
    @WorkerThread
    void sendSmsCodeFast(@OpTypeMobile int opType, @NonNull String mobile, @Nullable String identifyCode, Map<String, Object> loginInfo) throws NdUcSdkException;


}
