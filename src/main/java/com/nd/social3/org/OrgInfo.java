package com.nd.social3.org;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * Organization details as mapped from the account SDK organization bean.
 */
public interface OrgInfo {

    /**
     * Values returned by getPersonJoinType(): PERSON_JOIN_BY_MANAGER or PERSON_JOIN_BY_ACCOUNT.
     */
    @Retention( RetentionPolicy.SOURCE)
    @interface PersonJoinType{}
    // 通过管理员录入加入
    int PERSON_JOIN_BY_MANAGER = 0;
    // 通过人员账号加入
    int PERSON_JOIN_BY_ACCOUNT = 1;

    // 机构 ID
    long getOrgId();

    // 机构全称
    String getOrgName();

    // 联系人
    String getContact();

    // 联系人电话
    String getMobile();

    //纬度
    String getLatitude();

    //经度
    String getLongitude();

    // 地址
    String getAddress();

    // 认证信息
    String getOrgIdentity();

    //节点类型
    String getNodeType();

    // 机构名字拼音
    String getOrgNamePinyin();

    // 机构名字拼音首字母
    String getOrgNamePy();

    // 人数
    int getUserAmount();

    /**
     * 添加成员方式
     * @return
     */
    @PersonJoinType
    int getPersonJoinType();

    // 地区码
    String getAreaCode();

    // 官方网站
    String getWebsite();

    // 机构组码
    String getOrgCode();

    //扩展信息
    Map<String, Object> getExtInfo();


    /**
     * Converter.org2NodeInfo takes the parent id only from the first relation and uses 0 when the
     * list is null or empty.
     */
    List<? extends OrgRelation> getOrgRelation();
}
