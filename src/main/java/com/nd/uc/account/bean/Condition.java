package com.nd.uc.account.bean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Serializable, so changing its shape affects any stored or transferred instances.
 */
public interface Condition extends Serializable {
    /**
     * 获取条件名称
     *
     * @return 条件名称
     */
    String getConditionName();

    /**
     * 获取条件代码
     *
     * @return 条件代码
     */
    String getConditionCode();

    /**
     * 获取条件分组ID
     *
     * @return 条件分组ID
     */
    String getGroupId();

    /**
     * 获取条件类型
     *
     * @return 条件类型
     */
    @ConditionType
    int getConditionType();

    /**
     * 获取机构ID
     *
     * @return 机构ID
     */
    long getInstId();

    /**
     * Source-only marker for values from Type; it is not checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ConditionType {
    }

    /**
     * Condition kinds start at 0 here, while CustomGroup.Type starts at 1. Do not mix the two sets
     * of codes.
     */
    interface Type {
        /**
         * 组织
         */
        int ORG = 0;
        /**
         * 节点
         */
        int NODE = 1;
        /**
         * 用户
         */
        int USER = 2;
        /**
         * 安全标识
         */
        int IDENTIFY = 3;
    }

}
