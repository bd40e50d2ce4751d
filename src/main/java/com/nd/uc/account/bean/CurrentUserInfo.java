package com.nd.uc.account.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.Map;

/**
 * 当前用户信息
 */
public interface CurrentUserInfo {
    int UNBOUND = 0; //未绑定
    /**
     * The item is verified and bound.
     */
    int BOUND = 1; //已绑定
    /**
     * Information was submitted and is waiting for review; it is not yet bound.
     */
    int PENDING = 2; //绑定信息提交，待审核

    /**
     * 获取当前用户ID
     *
     * @return 当前用户ID
     */
    long getCurrentUserId();

    /**
     * 获取真实姓名
     *
     * @return 真实姓名
     */
    String getRealName();

    /**
     * 获取昵称
     *
     * @return 昵称
     */
    String getNickName();

    /**
     * 获取组织户ID
     *
     * @return 组织用户ID
     */
    long getAccountIdWithOrgUser();

    /**
     * 获取所属组织ID
     *
     * @return 所属组织ID
     */
    long getOrgId();

    /**
     * Returns the name of the organisation given by getOrgId().
     */
    String getOrgName();

    /**
     * Returns the user's code within the organisation.
     */
    String getOrgUserCode();

    /**
     * 获取真实姓名（汉语拼音）
     *
     * @return 真实姓名（汉语拼音）
     */
    String getRealNamePy();

    /**
     * Parallel to getRealNamePy(); implementations should fill both.
     */
    String getRealNamePinyin();

    /**
     * 获取昵称（汉语拼音）
     *
     * @return 昵称（汉语拼音）
     */
    String getNickNamePy();

    /**
     * Parallel to getNickNamePy(); implementations should fill both.
     */
    String getNickNamePinyin();

    /**
     * 获取手机号
     *
     * @return mobile
     */
    String getMobile();

    /**
     * 获取邮箱
     *
     * @return email
     */
    String getEmail();

    /**
     * 获取性别
     */
    int getGender();

    /**
     * 获取移动电话的状态
     */
    @BingingState
    int getMobileStatus();

    /**
     * 获取邮箱状态
     */
    @BingingState
    int getEmailStatus();

    /**
     * 获取实名认证状态
     */
    @BingingState
    int getIsRealNameAuthen();

    /**
     * 获取用户关联的证件号
     *
     * @return String
     */
    String getIdCard();

    /**
     * 获取用户的护照号
     *
     * @return String
     */
    String getPassport();

    /**
     * 获取用户的生日
     *
     * @return
     */
    Date getBirthday();

    /**
     * 获取国家码
     *
     * @return
     */
    String getCountryCode();

    /**
     * 获取租户自定义扩展信息
     *
     * @return
     */
    Map<String, Object> getExtInfo();

    /**
     * Returns extension fields that follow a standard, kept separate from the tenant-defined
     * getExtInfo().
     */
    Map<String, Object> getExtByStandard();

    /**
     * Source-only marker for UNBOUND, BOUND and PENDING; it is not enforced at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface BingingState {
    }

}
