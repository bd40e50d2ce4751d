package com.nd.uc.account.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 应用介绍 ：条件分组实体
 */

public interface ConditionGroup {

    /**
     * 组ID
     * @return
     */
    String getGroupId();


    /**
     * 分组类型
     */
    @GroupType
    int getGroupType();

    /**
     * 条件显示状态
     * 0 不显示 1 显示名 2 显示名称 + 条件
     */
    int getConditionVisibleStatue();

    /**
     * 分组名
     * @return
     */
    String getGroupName();

    /**
     * Source-only marker for values from Type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface GroupType {
    }

    /**
     * Returns the institution this group belongs to.
     */
    long getInstId();

    /**
     * Group kinds start at 1. Zero is not a defined kind.
     */
    interface Type{
        /**
         * 安全标识
         */
        int IDENTIFY = 1;
        /**
         * 关键字标签
         */
        int TAG = 2;
    }
}
