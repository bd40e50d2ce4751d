/*
 * Declares a key-value data provider that carries the same long-press filter string JsSdkComponent
 * queries the data center with. It supplies only a name and that filter; its value getters return
 * null for every key, and both upDate methods do nothing.
 */
package com.nd.sdp.smartcan.appfactoryjssdk;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsSdkKvProvider extends KvDataProviderBase {

    public JsSdkKvProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getProviderName() {
        return "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkKvProvider";
    }

    @Override
    public List<String> getProviderFilter() {
        List<String> filter = new ArrayList<>();
        // Same string that JsSdkComponent passes to queryKvProviderByFilter; a new list is built
        // on each call.
        filter.add("com.apf.element.longpress.provider.filter");
        return filter;
    }

    @Override
    public String getString(String key) {
            return null;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
            return null;
    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public void upDate(String key, String value) {

    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }
}
