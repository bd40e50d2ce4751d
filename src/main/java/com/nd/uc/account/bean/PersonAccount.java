package com.nd.uc.account.bean;

import java.util.Date;
import java.util.Map;

/**
 * 个人账号
 */
public interface PersonAccount {

    /**
     * 获取账户ID
     *
     * @return 账户ID
     */
    long getAccountId();


    /**
     * 获取登录名
     *
     * @return 登陆名
     */
    String getUserName();

    /**
     * 获取昵称
     *
     * @return 昵称
     */
    String getNickName();

    /**
     * 获取用户姓名
     *
     * @return 姓名
     */
    String getRealName();

    /**
     * Parallel pinyin accessors for the nickname and real name; implementations should fill all
     * four.
     */
    String getNicknamePy();

    String getNickNamePinyin();

    String getRealNamePy();

    String getRealNamePinyin();


    /**
     * 获取手机号码
     *
     * @return 手机号码
     */
    String getMobile();

    /**
     * 获取邮箱地址
     */
    String getEmail();

    /**
     * 性别 0： 保密。 1： 男。 2： 女
     *
     * @return
     */
    int getGender();

    /**
     * 是否实名认证的标识信息。1：认证通过。其他值：没有认证成功
     *
     * @return
     */
    int getIsRealNameAuthen();

    /**
     * 获取邮箱验证状态
     */
    int getEmailStatus();

    /**
     * 获取座机号码
     */
    String getTelephone();

    /**
     * Returns the identity document number.
     */
    String getIdCard();

    String getPassport();

    /**
     * Returns the birthday, which may be absent.
     */
    Date getBirthday();

    /**
     * 获取头像地址ID
     */
    String getAvatarData();

    /**
     * 获取账号的头像来源
     */
    int getAvatarSource();

    /**
     * 获取租户自定义扩展信息
     */
    Map<String, Object> getExtInfo();
}
