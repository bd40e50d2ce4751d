/*
 * Base for key-value providers that only serve reads: both upDate overloads ignore writes and
 * getProviderFilter returns null. getInt and getLong are derived from getFloat, which returns null
 * here, so subclasses supply values by overriding it.
 */
package com.nd.pbl.pblcomponent.base.provider;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.List;
import java.util.Map;

/**
 *
 * KV数据提供器基类
 */

public abstract class SimpleKvDataProviderBase extends KvDataProviderBase {
    public SimpleKvDataProviderBase() {
        // never runs; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void upDate(Map<String, String> datas) {
        // nothing to do
    }

    @Override
    public void upDate(String key, String value) {
        // nothing to do
    }

    @Override
    public List<String> getProviderFilter() {
        return null;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        // Truncates toward zero, e.g. 2.9f gives 2; a null float stays null.
        Float data = getFloat(key);
        return data == null ? null : data.intValue();
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        Float data = getFloat(key);
        return data == null ? null : data.longValue();
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }
}
