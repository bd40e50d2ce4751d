package com.nd.uc.account.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 我的入驻圈状态
 */
public interface ApplicationItem {


    /**
     * 申请状态
     */
    int APPLY_STATUS_ALL = 0;
    /**
     * Values for getApplyStatus(). APPLY_STATUS_ALL (0) is a query filter covering every state,
     * not a state an item holds.
     */
    int APPLY_STATUS_APPLYING = 1;//申请中
    /**
     * An application that was approved.
     */
    int APPLY_STATUS_PASSED = 2;//通过
    /**
     * When this status is set, getRejectReason() holds the explanation.
     */
    int APPLY_STATUS_REFUSED = 3;//拒绝


    /**
     * 加入方式
     * @return
     */
    int getPersonJoinType();


    /**
     * 获取圈ID
     * @return  圈id
     */
    long getNodeId();

    /**
     * 获取圈名称
     * @return 圈名称
     */
    String getNodeName();

    /**
     * 获取用户在该公开圈的审核状态
     *
     * @return 审核状态
     */
    @ApplyStatus
    int getApplyStatus();
    /**
     * 申请状态取值
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ApplyStatus {
    }

    /**
     * 获取申请表ID
     *
     * @return 申请表id
     */
    String getApplyId();

    /**
     * 获取圈类型 参考NodeType的集合
     *
     * @return 圈类型
     */
    String getNodeType();

    /**
     * 获取用户最低等级的组织ID
     * @return 组织id
     */
    long getOrgId();

    /**
     * 获取用户最低组织名称
     * @return
     */
    String getOrgName();

    /**
     * 获取申请的账号 ID
     * @return 对应的账号ID
     */
    long getAccountId();

    /**
     * 获取组织的一级地区code
     * @return 一级地区code
     */
    String getAreaCodeLevelOne();

    /**
     * 获取组织的二级地区code
     * @return 二级地区code
     */
    String getAreaCodeLevelTwo();

    /**
     * 获取三级地区code
     * @return 三级地区code
     */
    String getAreaCodeLevelThree();

    /**
     * 获取拒绝原因
     * @return 拒绝理由
     */
    String getRejectReason();

    /***
     * 获取对应申请状态的说明
     * @return 申请状态文字说明
     */
    String getTypeName();


}
