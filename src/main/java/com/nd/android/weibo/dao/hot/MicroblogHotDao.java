package com.nd.android.weibo.dao.hot;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.weibo.bean.hot.HotMicroblogInfos;
import com.nd.android.weibo.bean.hot.HotWbTopInfos;
import com.nd.android.weibo.util.VirtualOrgHelper;
import com.nd.android.weibo.util.WeiboAddUrlHeaderUtil;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The hot list of the weibo service: its top banner and the hot microblogs.
 */
public class MicroblogHotDao extends RestDao<HotMicroblogInfos> {

    @Override
    protected String getResourceUri() {
        return "${MicroBlogUrl}hot";
    }

    /** The top banner entries of the scope (both null: the whole square). */
    public HotWbTopInfos getTopInfo(String scopeType, String scopeId, long orgId, long virtualOrgId, String bizType)
            throws DaoException {
        StringBuilder url = new StringBuilder(getResourceUri()).append("/top_info");
        scope(url, scopeType, scopeId);
        return get(VirtualOrgHelper.addVirtualOrg(url, orgId, virtualOrgId), null, HotWbTopInfos.class,
                WeiboAddUrlHeaderUtil.getHeaderMap(bizType));
    }

    /** A page of the hot microblogs of a type, from the start time on. */
    public HotMicroblogInfos getHotMicroblogInfos(int type, long startTime, int page, int limit, String scopeType,
                                                  String scopeId, long orgId, long virtualOrgId, String bizContextId)
            throws DaoException {
        StringBuilder url = new StringBuilder(getResourceUri()).append("/microblogs?type=").append(type)
                .append("&start_time=").append(startTime).append("&page=").append(page)
                .append("&size=").append(limit);
        scope(url, scopeType, scopeId);
        return get(VirtualOrgHelper.addVirtualOrg(url, orgId, virtualOrgId), null, HotMicroblogInfos.class,
                WeiboAddUrlHeaderUtil.getHeaderMap(bizContextId));
    }

    private static void scope(StringBuilder url, String scopeType, String scopeId) {
        if (!TextUtils.isEmpty(scopeType)) {
            url.append(url.indexOf("?") < 0 ? '?' : '&').append("scope_type=").append(Uri.encode(scopeType));
            if (!TextUtils.isEmpty(scopeId)) {
                url.append("&scope_id=").append(Uri.encode(scopeId));
            }
        }
    }
}
