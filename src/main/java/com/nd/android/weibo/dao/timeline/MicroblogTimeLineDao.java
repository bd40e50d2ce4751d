package com.nd.android.weibo.dao.timeline;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.weibo.bean.microblog.MicroblogDetailList;
import com.nd.android.weibo.bean.microblog.MicroblogTimeScope;
import com.nd.android.weibo.util.VirtualOrgHelper;
import com.nd.android.weibo.util.WeiboSdkLog;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The microblog lists (timelines) of the weibo service: the square, a scope (unit, circle,
 * group, topic), a user, the followed users, the hand-picked list and filtered lists. Paging goes
 * by microblog id ("max_mid", "min_mid", "$limit") or by offset.
 */
public class MicroblogTimeLineDao extends RestDao<MicroblogDetailList> {

    @Override
    protected String getResourceUri() {
        return "${MicroBlogUrl}timelines";
    }

    /**
     * A list of the path under the timelines resource with the query values (null and empty values
     * are left out), in the org of the ids (-1: none).
     */
    public MicroblogDetailList list(String path, Map<String, Object> query, long orgId, long virtualOrgId)
            throws DaoException {
        return get(url(path, query, orgId, virtualOrgId), MicroblogDetailList.class);
    }

    /** The microblog id range of the time span (milliseconds). */
    public MicroblogTimeScope getMidScopeWithTimeScope(long startTime, long endTime, long orgId, long virtualOrgId)
            throws DaoException {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("start_time", startTime);
        query.put("end_time", endTime);
        return get(url("/time_scope", query, orgId, virtualOrgId), MicroblogTimeScope.class);
    }

    private <R> R get(String url, Class<R> type) throws DaoException {
        long beginTime = System.currentTimeMillis();
        R result = get(url, null, type);
        WeiboSdkLog.writeLog(url, beginTime);
        return result;
    }

    private String url(String path, Map<String, Object> query, long orgId, long virtualOrgId) {
        StringBuilder url = new StringBuilder(getResourceUri()).append(path);
        char sep = '?';
        if (query != null) {
            for (Map.Entry<String, Object> e : query.entrySet()) {
                if (e.getValue() == null || TextUtils.isEmpty(e.getValue().toString())) {
                    continue;
                }
                url.append(sep).append(e.getKey()).append('=').append(Uri.encode(e.getValue().toString()));
                sep = '&';
            }
        }
        return VirtualOrgHelper.addVirtualOrg(url, orgId, virtualOrgId);
    }
}
