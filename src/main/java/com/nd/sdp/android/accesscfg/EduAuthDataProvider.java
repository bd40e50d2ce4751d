/*
 * Implements the app factory's list data provider contract with every method returning null: no
 * provider name, no filter list and no cursor from either query.
 */
package com.nd.sdp.android.accesscfg;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.ListDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;

import java.util.List;
import java.util.Map;

public class EduAuthDataProvider extends ListDataProviderBase {
    public EduAuthDataProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getProviderFilter() {
        return null;
    }

    @Override
    public String getProviderName() {
        return null;
    }

    @Override
    public ICursor query(Map<String, String> whereCon, int page, int pageSize) {
        return null;
    }

    @Override
    public ICursor query() {
        return null;
    }
}
