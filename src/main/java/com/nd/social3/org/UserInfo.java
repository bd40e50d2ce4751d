package com.nd.social3.org;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * User profile; Converter builds it either from the accountclient User's org extension map or from
 * the uc account User bean.
 */
public interface UserInfo extends UserInfoExtInfo {

    // uc的用户ID
    long getUid();

    // 机构ID
    long getOrgId();

    //信息所属机构名字
    String getOrgName();

    // 业务端用户ID
    String getOrgUserCode();

    // uc分配的唯一AcountID
    long getAccountId();
    /**
     * 头像类型
     *
     * @return 头像类型
     */
    int getAvatarSource();
    /**
     * 头像数据
     *
     * @return
     */
    String getAvatarData();
    /**
     * 用户真实姓名
     * @return
     */
    String getRealName();

    /**
     * 用户真实姓名拼音首字母
     * @return
     */
    String getRealNamePy();

    /**用户真实姓名拼音**/
    String getRealNamePinyin();

    /**
     * 用户名
     * @return
     */
    String getNickName();

    /**用户名拼音首字母**/
    String getNicknamePy();

    /**用户名拼音**/
    String getNickNamePinyin();

    /**
     * 用户国家簇码
     * @return
     */
    String getCountryCode();

    /**
     * 用户手机号
     * @return
     */
    String getMobile();

    //是否验证了手机
    int getMobileStatus();

    /**
     * 用户邮箱
     * @return
     */
    String getEmail();

    //是否验证邮箱
    int getEmailStatus();

    /**
     * 用户办公座机
     * @return
     */
    String getTelephone();

    /**
     * 用户证件号码
     * @return
     */
    String getPassport();

    /**
     * 用户身份证号码
     * @return
     */
    String getIdCard();

    /**
     * 用户生日
     * @return Date
     */
    Date getBirthday();

    /**
     * 用户性别
     * @return
     */
    int getGender();

    //扩展信息
    Map<String, Object> getExtInfo();

    /**
     * 得到用户归属节点信息
     * 身份id、身份名称,用户顺序区分为兼职和主职
     *
     * @return nodeItem
     */
    List<? extends NodeItem> getNodeItems();

    //信息所属机构code
    String getOrgCode();

}
