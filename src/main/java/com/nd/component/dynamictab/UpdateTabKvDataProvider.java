/*
 * Key-value data provider that keeps tab data as strings in one map and calls the inherited
 * notifyChange only for values that actually changed. A non-empty constructor value seeds the map
 * with priority "1", flag "update" and the value under "app_tab_data". The typed getters parse the
 * stored strings, each handling missing or bad numbers in its own way.
 */
package com.nd.component.dynamictab;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateTabKvDataProvider extends KvDataProviderBase {

    private static final String TAG = "UpdateTabKvDataProvider";
    /** kv数据的优先级设置 */
    private static final int DEFAULT_PRIORITY = 1;

    /** 当前容器的标识 */
    private static final String PUSH_FLAG = "update";
    /**
     * The constructor replaces this map with a fresh one when a value is given; otherwise this
     * empty map is kept.
     */
    private HashMap<String, String> mData = new HashMap<String, String>();

    /**
     * With an empty value, mData starts empty and is filled by the upDate methods.
     */
    public UpdateTabKvDataProvider(String value) {
        super();
        if (TextUtils.isEmpty(value)) {
            Logger.w(TAG, "text is null");
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        } else {
            mData = new HashMap<String, String>();
            mData.put("priority", String.valueOf(DEFAULT_PRIORITY));
            mData.put("flag", PUSH_FLAG);
            mData.put("app_tab_data", value);
        }
    }

    @Override
    public void upDate(Map<String, String> map) {

        if (map == null || map.isEmpty()) {
            return;
        }

        HashMap<String, String> haveChange = new HashMap<String, String>();
        // A key counts as changed when its value goes from null to non-null, from non-null to
        // null, or to a different string; null to null is skipped. A removal is stored as a null
        // mapping, not deleted. All changes are sent together in one notifyChange call, and
        // nothing is sent when nothing changed.
        for (String tabKey : map.keySet()) {

            String newTabData = map.get(tabKey);
            String oldTabData = mData.get(tabKey);


            if (newTabData == null && oldTabData != null) {

                haveChange.put(tabKey, newTabData);
                mData.put(tabKey, newTabData);
            }

            if (newTabData != null && oldTabData == null) {
                haveChange.put(tabKey, newTabData);
                mData.put(tabKey, newTabData);
            }

            if (newTabData != null && !newTabData.equals(oldTabData)) {
                haveChange.put(tabKey, newTabData);
                mData.put(tabKey, newTabData);
            }
        }

        if (!haveChange.isEmpty()) {
            notifyChange(haveChange);
        }
    }

    @Override
    public void upDate(String key, String newTab) {
        // A null key is ignored; the change rules match the map version, but the listener gets
        // this single key and value.
        if (key == null) {
            return;
        }

        String oldTab = mData.get(key);
        boolean haveChange = false;
        if (newTab == null && oldTab != null) {
            haveChange = true;
            mData.put(key, newTab);
        }

        if (newTab != null && oldTab == null) {
            haveChange = true;
            mData.put(key, newTab);
        }

        if (newTab != null && !newTab.equals(oldTab)) {
            haveChange = true;
            mData.put(key, newTab);
        }

        if (haveChange) {
            notifyChange(key, newTab);
        }
    }

    @Override
    public List<String> getProviderFilter() {
        List<String> filter = new ArrayList<String>();
        filter.add("com.apf.main.dynamic_tab.item.filter");
        return filter;
    }

    @Override
    public String getProviderName() {
        return "com.apf.main.tab.item.update";
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        Float result = null;
        if (!TextUtils.isEmpty(key) && mData != null) {
            String data = mData.get(key);
            try {
                // A missing or non-numeric value gives null.
                result = data == null ? null : Float.valueOf(data);
            } catch (NumberFormatException e) {
                /** do nothing */
            }
        }
        return result;
    }

    @Override
    public String getString(String key) {
        String data = null;
        if (!TextUtils.isEmpty(key) && mData != null) {
            data = mData.get(key);
        }
        return data;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        Integer result = null;
        if (!TextUtils.isEmpty(key) && mData != null) {
            String data = mData.get(key);
            try {
                // Integer.valueOf throws NumberFormatException for both null and non-numeric text,
                // so a missing key gives 0 here, while an empty key gives null.
                result = Integer.valueOf(data);
            } catch (NumberFormatException e) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        Long result = null;
        if (!TextUtils.isEmpty(key) && mData != null) {
            String data = mData.get(key);
            // A missing or non-numeric value makes Long.valueOf throw NumberFormatException to the
            // caller, unlike getInt and getFloat.
            result = Long.valueOf(data);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        // The stored values are cleared before the base class tears down.
        if (mData != null) {
            mData.clear();
        }
        super.onDestroy();
    }
}
