/*
 * Requests one page from the live server's common_querys/follows endpoint as an Observable of
 * LiveSearchList. Paging works like the other list DAOs here. The page method logs the offset and
 * size, stores them as strings with "sort"="desc" and "if_count"="true" in an ArrayMap, and routes
 * the map through getAppendOrgid or get according to
 * SmartLiveComConfig.issSmartLiveSupportOrgQuarantine().
 */
package com.nd.sdp.live.core.list.dao;

import android.support.v4.util.ArrayMap;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.bean.LiveSearchList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

public class GetFollowsLiveAndReplayListDao extends RxDao<LiveSearchList> {
    /**
     * Parameter keys and values written into the map by the page method.
     */
    public static final String GET_QUERY_OFFSET = "$offset";
    public static final String GET_QUERY_LIMIT = "$limit";
    public static final String GET_QUERY_SORT = "sort";
    public static final String SORT_STAR = "star";
    public static final String GET_QUERY_IF_COUNT = "if_count";
    public static final String SORT_DESC = "desc";

    public GetFollowsLiveAndReplayListDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/common_querys/follows";
    }

    /**
     * String concatenation turns the longs into decimal text. For example, offset 30 and pagesize
     * 10 become "30" and "10". Negative values are passed through unchanged as "-1" and so on.
     */
    public Observable<LiveSearchList> get(long offset, long pagesize) {
        AppDebugUtils.logd(getClass().getSimpleName(), "offset=" + offset + ",pagesize=" + pagesize);
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put(GET_QUERY_OFFSET, offset + "");
        map.put(GET_QUERY_LIMIT, pagesize + "");
        map.put(GET_QUERY_SORT, SORT_DESC);
        map.put(GET_QUERY_IF_COUNT, "true");
        // The configuration flag is checked on every call rather than cached, so each page follows
        // the current setting.
        return SmartLiveComConfig.issSmartLiveSupportOrgQuarantine() ?  getAppendOrgid(map):get(map);
    }



}
