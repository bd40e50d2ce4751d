package com.nd.social3.org;

/**
 * 机构信息
 */
public interface InstitutionInfo {

    /**
     * 机构当前标签维度组id
     *
     * 如果为0，则表示没有启用标签维度组，并不表示没有归属
     *
     * @return 机构标签维度组id
     */
    long getTagDimensionGroupId();

    /**
     * @return 机构id
     */
    long getInstId();
}
