package com.nd.sdp.uc.nduc.util;

import com.nd.sdp.uc.nduc.UcComponentConst;

import java.util.ArrayList;
import java.util.List;

/**
 * 与 {@link UcKvDataProvider} 相同的当前用户数据，以统一名称 "com.nd.sdp.uc.unify" 登记，供按
 * 统一名称查询的组件使用。
 */
public class UcMafUnifyDataProvider extends UcKvDataProvider {

    private static final String PROVIDER_NAME = UcComponentConst.NAME_DATAPROVIDER + ".unify";

    private final List<String> mFilter = new ArrayList<>();

    public UcMafUnifyDataProvider() {
        mFilter.add(PROVIDER_NAME);
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public List<String> getProviderFilter() {
        return mFilter;
    }
}
