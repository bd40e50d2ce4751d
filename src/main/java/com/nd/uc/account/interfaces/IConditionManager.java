package com.nd.uc.account.interfaces;

import android.support.annotation.WorkerThread;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;

import java.util.List;
import java.util.Map;

/**
 * Read-only lookups of condition groups and conditions, paged by offset and limit.
 */
public interface IConditionManager {
    /**
     * @param offset 偏移量
     * @param limit  默认值是15， 常用字段, limit>=2时才有all
     * @return List<? extends ConditionGroup> appId(String): 领域ID返回的是一个List<ConditionGroup>
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    List<? extends ConditionGroup> getConditionGroupList(int offset, int limit, Map<String, Object> params) throws NdUcSdkException;

    /**
     * @param conditionId   可选
     * @param conditionType 条件类型
     * @param offset        偏移量
     * @param limit         默认值是15
     * @return List<? extends Condition>  appId(String): 领域ID
     * @throws NdUcSdkException exception
     */
    @WorkerThread
    List<? extends Condition> getConditionList(String conditionId, int conditionType, int offset, int limit, Map<String, Object> params) throws NdUcSdkException;
}
