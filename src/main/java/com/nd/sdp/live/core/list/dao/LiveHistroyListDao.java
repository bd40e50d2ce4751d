/*
 * Requests one page of watch history from the live server as an Observable of VideoBroadcastList.
 * The page method fills an ArrayMap with the offset, the limit, "if_count"="true" and "type"="0",
 * with no logging. It then passes the map to getAppendOrgid or the inherited get according to
 * SmartLiveComConfig.issSmartLiveSupportOrgQuarantine().
 */
package com.nd.sdp.live.core.list.dao;

import android.support.v4.util.ArrayMap;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.bean.VideoBroadcastList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

public class LiveHistroyListDao extends RxDao<VideoBroadcastList> {

    /**
     * Parameter keys written into the map by the page method.
     */
    public static final String GET_QUERY_OFFSET = "$offset";
    public static final String GET_QUERY_LIMIT = "$limit";
    public static final String GET_QUERY_TYPE = "type";
    public static final String GET_QUERY_IF_COUNT = "if_count";

    public LiveHistroyListDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/watch/history";
    }

    public Observable<VideoBroadcastList> get(long offset, long pagesize) {
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        // For example, offset 20 and pagesize 10 are stored as "$offset"="20" and "$limit"="10".
        map.put(GET_QUERY_OFFSET, offset + "");
        map.put(GET_QUERY_LIMIT, pagesize + "");
        map.put(GET_QUERY_IF_COUNT, "true");
        // The type is always "0", the same value LiveHistroyAllDeleteDao puts in its clear
        // request.
        map.put(GET_QUERY_TYPE, String.valueOf(0));
        return SmartLiveComConfig.issSmartLiveSupportOrgQuarantine() ?  getAppendOrgid(map):get(map);
    }



}
