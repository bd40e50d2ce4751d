package com.nd.uc.account.bean;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 用户信息
 */
public interface AssociateUser {
    /**
     * uid
     *
     * @return
     */
    long getUid();

    /**
     * 用户在该组织机构中的accountId
     *
     * @return
     */
    long getAccountId();

    /**
     * 源用户名
     *
     * @return
     */
    String getPassport();

    /**
     * 真实姓名
     *
     * @return
     */
    String getRealName();

    /**
     * 昵称
     *
     * @return
     */
    String getNickName();

    /**
     * Returns the user's code within the organisation, separate from getOrgCode(), which
     * identifies the organisation itself.
     */
    String getOrgUserCode();

    /**
     * 拼音 姓名
     *
     * @return
     */
    String getRealNamePy();

    /**
     * Returns the same kind of data as getRealNamePy(); both accessors are kept, so
     * implementations should fill both.
     */
    String getRealNamePinyin();

    /**
     * 拼音 昵称
     */
    String getNicknamePy();

    /**
     * Differs from getNicknamePy() only in name casing; implementations must provide both.
     */
    String getNickNamePinyin();

    /**
     * 所属组织
     *
     * @return
     */
    long getOrgId();

    /**
     * 所属组织名称
     */
    String getOrgName();

    /**
     * 所属组织Code
     * @return
     */
    String getOrgCode();

    /**
     * 节点列表
     *
     * @return
     */
    List<? extends NodeItem> getNodeItems();

    /**
     * 是否启用该用户
     *
     * @return
     */
    int getIsEnable();

    /**
     * 1 男 2 女
     *
     * @return
     */
    int getGender();

    /**
     * 手机绑定状态
     *
     * @return
     */
    int getMobileStatus();

    /**
     * 邮箱绑定状态
     *
     * @return
     */
    int getEmailStatus();

    /**
     * 用户头像地址
     *
     * @return
     */
    String getAvatarData();

    /**
     * Returns the landline number; getMobile() holds the mobile number.
     */
    String getTelephone();

    String getMobile();

    String getEmail();

    String getIdCard();

    Date getBirthday();

    /**
     * Returns the avatar source as a raw int with no constants defined here.
     */
    int getAvatarSource();

    /**
     * Returns tenant-defined fields; keys and value types vary by tenant, so check types before
     * casting.
     */
    Map<String, Object> getExtInfo();

    String getCountryCode();

}
