package com.nd.uc.account.bean;

/**
 * 当前所在机构信息
 */
public interface Institution {

    /**
     * 机构ID
     *
     * @return
     */
    long getInstId();

    /**
     * 标签组id
     *
     * @return
     */
    long getTagDimensionGroupId();

    /**
     * 默认组织
     *
     * @return
     */
    long getDefaultOrgId();
}
