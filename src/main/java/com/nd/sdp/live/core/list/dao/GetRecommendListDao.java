/*
 * Requests one page of recommendations for a broadcast from the live server as an Observable of
 * LiveSearchList. The broadcast id from the constructor is placed in the path. The page method
 * logs its arguments, builds an ArrayMap of offset, limit, "sort"="desc" and "if_count"="true",
 * and routes it through getAppendOrgid or get according to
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

public class GetRecommendListDao extends RxDao<LiveSearchList> {
    /**
     * Parameter keys and values written into the map by the page method.
     */
    public static final String GET_QUERY_OFFSET = "$offset";
    public static final String GET_QUERY_LIMIT = "$limit";
    public static final String GET_QUERY_SORT = "sort";
    public static final String SORT_STAR = "star";
    public static final String GET_QUERY_IF_COUNT = "if_count";
    public static final String SORT_DESC = "desc";
    /**
     * Public and mutable. getResourceUri reads it on each call, so reassigning it redirects later
     * requests.
     */
    public String bussines_id;

    public GetRecommendListDao(String bussines_id) {
        this.bussines_id = bussines_id;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // Plain concatenation. An id "b1" gives <live host>/api/broadcasts/b1/recommends, and a
        // null id produces the literal segment "null".
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/" + bussines_id + "/recommends";
    }

    /**
     * For example, offset 10 and pagesize 10 are stored as "$offset"="10" and "$limit"="10".
     */
    public Observable<LiveSearchList> get(long offset, long pagesize) {
        AppDebugUtils.logd(getClass().getSimpleName(), "offset=" + offset + ",pagesize=" + pagesize);
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put(GET_QUERY_OFFSET, offset + "");
        map.put(GET_QUERY_LIMIT, pagesize + "");
        map.put(GET_QUERY_SORT, SORT_DESC);
        map.put(GET_QUERY_IF_COUNT, "true");
        // The configuration flag is read on each call, and both branches receive the same map.
        return SmartLiveComConfig.issSmartLiveSupportOrgQuarantine() ?  getAppendOrgid(map):get(map);
    }



}
