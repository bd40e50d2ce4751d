/*
 * Fetches live categories from the live server's catalogs endpoint as an RxJava Observable of
 * LiveCategoryRspEntity. It builds the paging query and chooses between an org-scoped request and
 * a plain one.
 */
package com.nd.sdp.live.core.config.dao;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.config.dao.resp.LiveCategoryRspEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

public class GetLiveCategoryDao extends RxDao<LiveCategoryRspEntity> {
    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/catalogs";
    }

    /**
     * Builds the query from the caller's offset and delegates to RxDao, so the response type and
     * mapping come from the base class.
     */
    public Observable<LiveCategoryRspEntity> get(@NonNull long offset) {
        ArrayMap<String, String> query = new ArrayMap<>();
        query.put("$offset", String.valueOf(offset));
        // Sets the limit to Long.MAX_VALUE so one request returns every category from offset
        // onward instead of a page.
        query.put("$limit", String.valueOf(Long.MAX_VALUE));

        // When org quarantine is switched on, the same query goes through getAppendOrgid instead
        // of the plain get.
        if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()) {
            return super.getAppendOrgid(query);
        } else {
            return super.get(query);
        }
    }
}
