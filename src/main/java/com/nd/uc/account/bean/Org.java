/*
 * Serializable view of an organization: its node type and type name, its id, its name with pinyin
 * forms, its codes, three area levels, a join policy, parent relations and a tenant extension map.
 */
package com.nd.uc.account.bean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * 组织构造
 */
public interface Org extends Serializable{

    /**
     * 获取机构类型。
     *
     * @return 机构类型
     */
    String getNodeType();

    /**
     * 获取机构类型名称。
     *
     * @return 机构类型名称
     */
    String getTypeName();

    /**
     * 获取机构ID。
     */
    long getOrgId();

    /**
     * 获取机构名称。
     *
     * @return 机构名称
     */
    String getOrgName();

    String getOrgNamePy();

    String getOrgNamePinyin();

    String getOrgCode();

    String getNationCode();

    String getAreaCodeLevelOne();

    String getAreaCodeLevelTwo();

    String getAreaCodeLevelThree();

    /**
     * 加入方式
     *
     * @return
     */
    int getPersonJoinType();

    /**
     * Returned as a list, so more than one parent id and node path can be reported.
     */
    List<? extends OrgRelation> getOrgRelation();

    /**
     * 获取租户自定义扩展信息
     */
    Map<String, Object> getExtInfo();


    @Retention(RetentionPolicy.SOURCE)
    @interface PersonJoinType {
    }

    /**
     * Values for getPersonJoinType, which has no annotation and is not checked against these.
     */
    int PERSON_JOIN_TYPE_ADMIN_ADD = 0;  //管理员添加
    int PERSON_JOIN_TYPE_CREATED_BY_REGISTER = 1;    //支持注册
    int PERSON_JOIN_TYPE_FORBIDDEN = 2; //禁止加入
}
