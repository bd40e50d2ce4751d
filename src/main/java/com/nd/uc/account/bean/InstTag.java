/*
 * Tag reference record holding a query status, a tag dimension and tag id, a visibility flag and a
 * type code.
 */
package com.nd.uc.account.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 引用标签
 */
public interface InstTag {

    /**
     * 是否存在
     */
    int getQueryStatus();

    /**
     * 标签dimensionId
     */
    long getTagDimensionId();

    /**
     * 标签id
     */
    long getTagId();

    /**
     * 类型，0组织 1组织和节点 2用户
     */
    @TagType
    int getType();

    /**
     * 可见状态，1公开，0私有
     */
    int getVisibleStatus();


    @Retention(RetentionPolicy.SOURCE)
    @interface TagType {
    }

    /**
     * These codes, 0 to 2, match the ones in the getType comment.
     */
    int TAG_TYPE_ORG = 0;
    int TAG_TYPE_ORGNODE = 1;
    int TAG_TYPE_USER = 2;

}
