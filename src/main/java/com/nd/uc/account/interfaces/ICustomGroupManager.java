package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CustomGroup;

import java.util.List;
import java.util.Map;

/**
 * Paged lookups of custom groups.
 */
public interface ICustomGroupManager {
    /**
     * 分页获取自定义群列表
     *
     * @param sortType 排序方式
     * @param offset   偏移量
     * @param limit    默认值是15
     * @return CustomGroup 列表
     * @throws NdUcSdkException exception
     */
    List<? extends CustomGroup> getCustomGroups(int sortType, int offset, int limit,
                                                Map<String, Object> params) throws NdUcSdkException;

    /**
     * @param groupId id
     * @return CustomGroup
     */
    CustomGroup getCustomGroup(String groupId, Map<String, Object> params) throws NdUcSdkException;
}
