/*
 * Registers key-value data providers with the app factory's data center. The four-argument
 * overload wraps one uri/value pair and an optional path node into the list and map form, then
 * calls the three-argument overload. That overload builds a DefaultKvDataProviderBase and adds it
 * to the data center.
 */
package com.nd.sdp.uc.nduc.util;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.DefaultKvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * uc数据提供工具
 */
public final class UcDataProviderUtils {
    private UcDataProviderUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void addKvDataProvider(
            String componentUri,
            List<String> pathNodeList,
            HashMap<String, String> uriValueMap) {

        DefaultKvDataProviderBase defaultKvDataProviderBase = new DefaultKvDataProviderBase(componentUri,
                pathNodeList, uriValueMap);
        IDataCenter dataCenter = AppFactory.instance().getIApfData().getDataCenter();
        dataCenter.addKvDataProvider(defaultKvDataProviderBase);
    }

    public static void addKvDataProvider(
            String componentUri,
            String pathNode,
            String uri,
            String value) {
        List<String> pathNodeList = new ArrayList<>();
        // A null or empty pathNode gives an empty path list rather than a list holding an empty
        // string.
        if (!TextUtils.isEmpty(pathNode)) {
            pathNodeList.add(pathNode);
        }
        HashMap<String, String> map = new HashMap<>();
        // The map always holds exactly one entry, even when uri or value is null.
        map.put(uri, value);
        addKvDataProvider(componentUri, pathNodeList, map);
    }
}
