/*
 * Describes one institution tag: its institution, type, visibility and query status, sort order,
 * id, name and dimension.
 */
package com.nd.social3.org;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface InstTag {

    long getInstId();

    /** @see TagType */
    int getType();

    /** 显示控制，有：可见、不可见 options */
    int getVisibleStatus();

    /** 启用禁用, 有：可用、不可用 options */
    int getQueryStatus();

    int getSeq();

    long getTagId();

    String getTagName();

    long getTagDimensionId();

    /**
     * These are the type values that getType returns, as pointed to by the source-only TagType
     * marker.
     */
    int TAG_TYPE_USER = 2;
    int TAG_TYPE_ORG = 0;
    int TAG_TYPE_ORGNODE = 1;

    @Retention(RetentionPolicy.SOURCE)
    @interface TagType {
    }

}
