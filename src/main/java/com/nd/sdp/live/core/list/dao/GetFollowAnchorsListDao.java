/*
 * Requests one page from the live server's broadcasts/anchors endpoint as an RxJava Observable of
 * FollowAnchorsList. The page method logs its paging values, writes them as strings into an
 * ArrayMap together with a fixed count flag, and passes the map on.
 * SmartLiveComConfig.issSmartLiveSupportOrgQuarantine() decides whether the map goes to the
 * inherited getAppendOrgid or to the plain get.
 */
package com.nd.sdp.live.core.list.dao;

import android.support.v4.util.ArrayMap;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.bean.FollowAnchorsList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

public class GetFollowAnchorsListDao extends RxDao<FollowAnchorsList> {
    /**
     * Parameter keys and values written into the map by the page method.
     */
    public static final String GET_QUERY_OFFSET = "$offset";
    public static final String GET_QUERY_LIMIT = "$limit";
    public static final String GET_QUERY_SORT = "sort";
    public static final String SORT_STAR = "star";
    public static final String GET_QUERY_IF_COUNT = "if_count";
    public static final String SORT_DESC = "desc";

    public GetFollowAnchorsListDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/anchors";
    }

    /**
     * The longs become decimal strings. For example, offset 20 and pagesize 10 are stored as
     * "$offset"="20" and "$limit"="10".
     */
    public Observable<FollowAnchorsList> get(long offset, long pagesize) {
        AppDebugUtils.logd(getClass().getSimpleName(), "offset=" + offset + ",pagesize=" + pagesize);
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put(GET_QUERY_OFFSET, offset + "");
        map.put(GET_QUERY_LIMIT, pagesize + "");
        // The count flag is the fixed string "true" on every call.
        map.put(GET_QUERY_IF_COUNT, "true");
        // The flag is read on each call, so a configuration change applies from the next page
        // request. Both branches receive the same map.
        return SmartLiveComConfig.issSmartLiveSupportOrgQuarantine() ?  getAppendOrgid(map):get(map);
    }



}
