/*
 * Requests one page from the live server's broadcasts/follows endpoint as an Observable of
 * VideoBroadcastList. The page method logs its arguments and fills an ArrayMap with the offset,
 * the limit, a descending sort and the count flag. It then chooses between getAppendOrgid and the
 * plain inherited get, using SmartLiveComConfig.issSmartLiveSupportOrgQuarantine() at call time.
 */
package com.nd.sdp.live.core.list.dao;

import android.support.v4.util.ArrayMap;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.bean.VideoBroadcastList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

public class GetFollowsListDao extends RxDao<VideoBroadcastList> {
    /**
     * Parameter keys and values written into the map by the page method.
     */
    public static final String GET_QUERY_OFFSET = "$offset";
    public static final String GET_QUERY_LIMIT = "$limit";
    public static final String GET_QUERY_SORT = "sort";
    public static final String SORT_STAR = "star";
    public static final String GET_QUERY_IF_COUNT = "if_count";
    public static final String SORT_DESC = "desc";

    public GetFollowsListDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/follows";
    }

    /**
     * For example, offset 0 and pagesize 15 are stored as "$offset"="0" and "$limit"="15", next to
     * "sort"="desc" and "if_count"="true".
     */
    public Observable<VideoBroadcastList> get(long offset, long pagesize) {
        AppDebugUtils.logd(getClass().getSimpleName(), "offset=" + offset + ",pagesize=" + pagesize);
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put(GET_QUERY_OFFSET, offset + "");
        map.put(GET_QUERY_LIMIT, pagesize + "");
        map.put(GET_QUERY_SORT, SORT_DESC);
        map.put(GET_QUERY_IF_COUNT, "true");
        // Both branches receive the same four entries. The only difference is whether the
        // org-aware getAppendOrgid or the plain get handles them.
        return SmartLiveComConfig.issSmartLiveSupportOrgQuarantine() ?  getAppendOrgid(map):get(map);
    }



}
