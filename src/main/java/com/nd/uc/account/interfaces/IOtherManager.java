/*
 * Declares miscellaneous services: server time, a JSON converter, the base URL, area lists,
 * agreement retrieval by module ids, and a password check that returns an int result.
 */
package com.nd.uc.account.interfaces;

import android.support.annotation.WorkerThread;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Agreement;
import com.nd.uc.account.bean.Area;

import java.util.List;
import java.util.Map;

public interface IOtherManager {

    @WorkerThread
    long getServerTime() throws NdUcSdkException;

    IConverter getConverter();

    String getBaseUrl();

    @WorkerThread
    List<? extends Area> getAreaList(List<String> areaFilters, Map<String, Object> params) throws NdUcSdkException;

    /**
     * moduleIds is varargs, so callers may omit it or pass several ints.
     */
    @WorkerThread
    Agreement getAgreement(String appId, Map<String, Object> paramsOfAccountType,
                           int... moduleIds) throws NdUcSdkException;

    /**
     * 校验密码
     *
     * @param password 密码
     * @return 校验结果
     */
    int checkPsw(String password, Map<String, Object> params);
}
