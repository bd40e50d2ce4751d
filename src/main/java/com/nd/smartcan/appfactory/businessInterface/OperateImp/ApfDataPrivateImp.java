package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfDataPrivate;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ProviderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the data providers that the component entries declare; each found declaration carries
 * the id of its component.
 */
public class ApfDataPrivateImp implements IApfDataPrivate {

    @Override
    public ProviderInfo getProvider(String providerName) {
        if (TextUtils.isEmpty(providerName)) {
            return null;
        }
        for (ProviderInfo info : getAllProviders()) {
            if (providerName.equals(info.getProviderName())) {
                return info;
            }
        }
        return null;
    }

    @Override
    public List<ProviderInfo> getProviderByFilter(String filterName) {
        List<ProviderInfo> result = new ArrayList<>();
        if (TextUtils.isEmpty(filterName)) {
            return result;
        }
        for (ProviderInfo info : getAllProviders()) {
            if (info.getFilterList() != null && info.getFilterList().contains(filterName)) {
                result.add(info);
            }
        }
        return result;
    }

    private List<ProviderInfo> getAllProviders() {
        List<ProviderInfo> result = new ArrayList<>();
        List<ComponentEntry> entries = AppFactory.instance().getComponentEntries();
        if (entries == null) {
            return result;
        }
        for (ComponentEntry entry : entries) {
            if (entry.mProviderInfoList == null) {
                continue;
            }
            for (ProviderInfo info : entry.mProviderInfoList) {
                if (info != null) {
                    if (TextUtils.isEmpty(info.getComId())) {
                        info.setComId(entry.getId());
                    }
                    result.add(info);
                }
            }
        }
        return result;
    }
}
