/*
 * Plain data holder describing a provider: its name, owning component id, filter strings and
 * implementing class name. Setters store and getters return the same references, without copying
 * or validation. toString leaves out the component id.
 */
package com.nd.smartcan.appfactory.component;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * Provider信息类
 */

public final class ProviderInfo {

    /**
     * provider名称
     */
    private String mProviderName;
    /**
     * 组件id
     */
    private String mComId;
    /**
     * 过滤器列表
     */
    private List<String> mFilterList;
    /**
     * provider实现类
     */
    private String mProviderClass;

    public ProviderInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getProviderName() {
        return mProviderName;
    }

    public void setProviderName(String providerName) {
        mProviderName = providerName;
    }

    public String getComId() {
        return mComId;
    }

    public void setComId(String comId) {
        mComId = comId;
    }

    public String getProviderClass() {
        return mProviderClass;
    }

    public void setProviderClass(String providerClass) {
        mProviderClass = providerClass;
    }

    /**
     * Returns the stored list itself, or null if never set, so caller changes affect this object.
     */
    public List<String> getFilterList() {
        return mFilterList;
    }

    public void setFilterList(List<String> filterList) {
        mFilterList = filterList;
    }

    @Override
    public String toString() {
        return "ProviderInfo{" + "mProviderName='" + mProviderName + '\'' + ", mFilterList='"
               + mFilterList + '\'' + ", mProviderClass='" + mProviderClass + '\'' + '}';
    }
}
