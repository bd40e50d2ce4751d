/*
 * Custom group in an institution: its id, name, type code, remark, enable status, member data ids
 * and a separate data count.
 */
package com.nd.uc.account.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface CustomGroup {
    long getInstId();

    String getGroupId();

    String getGroupName();

    @CustomGroupType
    int getGroupType();

    String getRemark();

    List<Long> getDataIds();

    int getDataCount();

    int getEnableStatus();

    @Retention(RetentionPolicy.SOURCE)
    @interface CustomGroupType {
    }

    /**
     * Type codes here start at 1, while Condition.Type starts at 0.
     */
    interface Type {
        /**
         * 组织
         */
        int ORG = 1;
        /**
         * 组织和节点
         */
        int ORG_AND_NODE = 2;
        /**
         * 节点
         */
        int NODE = 3;
        /**
         * 用户
         */
        int USER = 4;
    }
}
