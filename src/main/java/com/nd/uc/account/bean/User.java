package com.nd.uc.account.bean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 用户信息。
 */
public interface User extends Serializable{
    /**
     * 获取用户Id
     *
     * @return 用户Id
     */
    long getUid();

    /**
     * 账户Id
     *
     * @return 账户Id
     */
    long getAccountId();

    /**
     * 获取用户姓名
     *
     * @return 用户姓名
     */
    String getRealName();

    /**
     * 呢称
     *
     * @return 呢称
     */
    String getNickName();

    /**
     * 昵称拼音
     *
     * @return
     */
    String getNicknamePy();

    /**
     * Parallel to getNicknamePy(); implementations should fill both.
     */
    String getNickNamePinyin();

    /**
     * 姓名拼音
     *
     * @return
     */
    String getRealNamePy();

    /**
     * Parallel to getRealNamePy(); implementations should fill both.
     */
    String getRealNamePinyin();

    /**
     * 获取显示名称。
     *
     * @return
     */
    String getDisplayName();

    /**
     * 获取用户所属单位的ID。
     *
     * @return 单位的ID
     */
    long getOrgId();

    /**
     * 获取用户所属单位名称。
     *
     * @return 用户所属单位名称
     */
    String getOrgName();

    /**
     * Returns the organisation code; getOrgUserCode() is the user's code within that organisation.
     */
    String getOrgCode();

    String getOrgUserCode();

    /**
     * Returns the full organisation record for getOrgId().
     */
    Org getOrgInfo();

    /**
     * 节点id
     *
     * @return
     */
    long getNodeId();

    /**
     * 用户节点名称
     *
     * @return
     */
    String getNodeName();

    /**
     * 用户节点路径
     *
     * @return
     */
    String getNodePath();

    /**
     * Returns every node the user belongs to, while getNodeId(), getNodeName() and getNodePath()
     * describe a single node.
     */
    List<? extends NodeItem> getNodeItems();

    /**
     * 获取用户账号的创建方式。
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CreateType {
    }

    /**
     * Values for getCreateType(). They start at 1.
     */
    int CREATE_TYPE_ADMIN_ADD = 1;//管理员添加
    /**
     * The account was created from a personal account.
     */
    int CREATE_TYPE_PERSON_ACCOUNT = 2;//个人账号创建
    /**
     * An admin approved an account that a person registered.
     */
    int CREATE_TYPE_ADMIN_PASS = 3;//管理员通过个人注册的账号。

    /**
     * Source-only marker; the int is not checked at runtime.
     */
    @CreateType
    int getCreateType();

    /**
     * 是否可用。
     *
     * @return
     */
    int getIsEnable();

    /**
     * 获取真实认证状态
     *
     * @return 真实认证状态
     */
    int getIsRealNameAuthen();

    /**
     * 用户证件号
     *
     * @return 用户证件号
     */
    String getIdCard();

    /**
     * 用户护照号码
     *
     * @return 用户护照号码
     */
    String getPassport();

    /**
     * 用户座机
     *
     * @return 用户座机
     */
    String getTelephone();

    /**
     * 获取性别 0： 保密。 1： 男。 2： 女
     *
     * @return 用户性别
     */
    int getGender();

    /**
     * 获取移动号码验证状态
     *
     * @return 移动号码验证状态
     */
    int getMobileStatus();

    /**
     * 获取移动号码
     *
     * @return 移动号码
     */
    String getMobile();

    /**
     * 获取邮箱验证状态
     *
     * @return 邮箱验证状态
     */
    int getEmailStatus();

    /**
     * 获取邮箱地址。
     *
     * @return 邮箱地址
     */
    String getEmail();

    /**
     * 获取用户出生日期。
     */
    Date getBirthday();

    /**
     * 获取头像地址。
     */
    String getAvatarData();

    /**
     * 获取头像来源
     */
    int getAvatarSource();

    /**
     * 获取租户自定义扩展信息
     *
     * @return 扩展信息map
     */
    Map<String, Object> getExtInfo();


    /**
     * 获取国家代码
     * @return 具体的国家代码
     */
    String getCountryCode();


    /**
     * 租户定制化信息。
     * @return 信息的map
     */
    Map<String, Object> getRealmExtInfo();

    /**
     * 获取遵循标准的扩展信息
     * @return 标准扩展信息
     */
    Map<String, Object> getExtByStandard();
}
