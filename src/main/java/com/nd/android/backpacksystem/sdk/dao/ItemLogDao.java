/*
 * Reads item log records over REST through the timed get of the parent class. One form fills
 * placeholders in a /produce URL from a map and always returns a list. The other writes each query
 * value straight into the URL and returns the whole ItemLogList wrapper.
 */
package com.nd.android.backpacksystem.sdk.dao;

import android.text.TextUtils;

import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ItemLogDao extends LoggableRestDao<ItemLog> {

    public ItemLogDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c/itemlog";
    }

    public List<ItemLog> getItemLogList(String[] logTypes, int offset, int limit) throws DaoException {
        // $offset and $limit are literal query names; only ${offset} and ${limit} are filled from
        // the map.
        String uri = getResourceUri() + "/produce?$offset=${offset}&$limit=${limit}";
        HashMap<String, Object> hp = new HashMap<String, Object>();
        // A null or empty array adds no log_type filter; otherwise the types are joined with
        // commas, e.g. {"a", "b", "c"} becomes a,b,c, and passed through the log_type placeholder.
        if (null != logTypes && logTypes.length > 0) {
            StringBuilder sb = new StringBuilder(logTypes[0]);
            int l = logTypes.length;
            for (int i = 1; i < l; i++) {
                sb.append(",").append(logTypes[i]);
            }

            uri += "&log_type=${log_type}";
            hp.put("log_type", sb.toString());
        }
        hp.put("offset", offset);
        hp.put("limit", limit);
        ItemLogList itemLogList = get(uri, hp, ItemLogList.class);
        // A missing response or item list becomes a new empty list, so callers do not get null.
        if (itemLogList == null || itemLogList.getItems() == null) {
            return new ArrayList<ItemLog>();
        }

        return itemLogList.getItems();
    }

    /**
     * Builds the full query by hand and passes a null map, so nothing is substituted. filter and
     * orderby are appended exactly as given, and an itemGroupIds of 0 or blank strings leave their
     * parameter out.
     */
    public ItemLogList getItemLogList(int itemGroupIds, boolean isVerificationUser, int offset,
                                      int limit, boolean count, String filter, String orderby) throws DaoException {
        StringBuilder uri = new StringBuilder();
        uri.append(BackpackSdkConfig.serverUrl).append("/c/items/logs")
                .append("?is_verification_user=").append(isVerificationUser)
                .append("&$offset=").append(offset)
                .append("&$limit=").append(limit)
                .append("&$count=").append(count);
        if (itemGroupIds != 0) {
            uri.append("&item_group_ids=").append(itemGroupIds);
        }
        if (!TextUtils.isEmpty(filter)) {
            uri.append("&$filter=").append(filter);
        }
        if (!TextUtils.isEmpty(orderby)) {
            uri.append("&$orderby=").append(orderby);
        }
        return get(uri.toString(), null, ItemLogList.class);
    }
}
