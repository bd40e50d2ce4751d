/*
 * Registers with the app-factory data layer under the name "com.apf.user.portrait.uc" and the
 * single filter "com.apf.user.portrait.filter", and answers queries with cursors that hold no
 * rows. The paged query returns null. The no-argument query returns an anonymous ICursor whose row
 * accessors yield false, null or 0. The only data it carries comes from toMap, which builds a new
 * map on each call holding the current UCManager user id under "X-Apf-uc-uid".
 */
package com.nd.sdp.uc.nduc.util;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.dataProvider.ListDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供APF数据驱动支持获取用户头像的Provider
 */
public class UcApfUserPortraitDataProvider extends ListDataProviderBase {
    private static final String TAG = UcApfUserPortraitDataProvider.class.getSimpleName();
    private static final String COM_APF_USER_PORTRAIT_UC = "com.apf.user.portrait.uc";
    private static final String COM_APF_USER_PORTRAIT_FILTER = "com.apf.user.portrait.filter";

    public UcApfUserPortraitDataProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getProviderFilter() {
        List<String> list = new ArrayList<String>();
        list.add(COM_APF_USER_PORTRAIT_FILTER);
        return list;
    }

    @Override
    public String getProviderName() {
        return COM_APF_USER_PORTRAIT_UC;
    }

    @Override
    public ICursor query(Map<String, String> whereCon, int currentPageNum, int itemsPerPage) {
        // Paged queries return null instead of a cursor, so a caller of this overload gets nothing
        // to iterate and must check for null.
        return null;
    }

    @Override
    public ICursor query() {
        return new ICursor() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean moveToNext() {
                return false;
            }

            @Override
            public String getString(String propName) {
                return null;
            }

            @Override
            public Float getFloat(String propName) throws NumberFormatException {
                return null;
            }

            @Override
            public Long getLong(String propName) throws NumberFormatException {
                return null;
            }

            @Override
            public Integer getInt(String propName) throws NumberFormatException {
                return null;
            }

            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public void close() {
                // do nothing
            }

            @Override
            public Map<String, String> toMap() {
                // 当前登录用户的uid
                HashMap<String, String> urlMap = new HashMap<String, String>();
                // The id is read from UCManager each time toMap runs, so a cursor kept across a
                // user switch reports whoever is current at that call. String.valueOf turns the id
                // into the text stored in the map.
                urlMap.put("X-Apf-uc-uid", String.valueOf(UCManager.getInstance().getCurrentUserId()));
                return urlMap;
            }
        };
    }
}
