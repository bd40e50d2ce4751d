/*
 * Requests one page from the live server's followers endpoint as an Observable of
 * FollowAnchorsList. The page method logs its arguments and fills an ArrayMap with the offset, the
 * limit and "if_count"="true", without a sort entry. It hands the map to getAppendOrgid when
 * SmartLiveComConfig.issSmartLiveSupportOrgQuarantine() is true and to the inherited get
 * otherwise.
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

public class GetMyFansListDao extends RxDao<FollowAnchorsList> {
    /**
     * Parameter keys and values written into the map by the page method.
     */
    public static final String GET_QUERY_OFFSET = "$offset";
    public static final String GET_QUERY_LIMIT = "$limit";
    public static final String GET_QUERY_SORT = "sort";
    public static final String SORT_STAR = "star";
    public static final String GET_QUERY_IF_COUNT = "if_count";
    public static final String SORT_DESC = "desc";

    public GetMyFansListDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/followers";
    }

    /**
     * For example, offset 40 and pagesize 20 are stored as "$offset"="40" and "$limit"="20".
     */
    public Observable<FollowAnchorsList> get(long offset, long pagesize) {
        AppDebugUtils.logd(getClass().getSimpleName(), "offset=" + offset + ",pagesize=" + pagesize);
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put(GET_QUERY_OFFSET, offset + "");
        map.put(GET_QUERY_LIMIT, pagesize + "");
        map.put(GET_QUERY_IF_COUNT, "true");
        // The flag is evaluated per call, and both branches receive the identical three-entry map.
        return SmartLiveComConfig.issSmartLiveSupportOrgQuarantine() ?  getAppendOrgid(map):get(map);
    }



}
