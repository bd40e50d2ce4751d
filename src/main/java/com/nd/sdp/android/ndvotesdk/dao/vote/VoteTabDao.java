/*
 * Loads the vote category tabs from configs/tabs through the CacheDao detail data layer. The
 * detail data source is pointed at the same URI, and get passes the business context id as an
 * option.
 */
package com.nd.sdp.android.ndvotesdk.dao.vote;

import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteCategoryResult;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

public class VoteTabDao extends CacheDao<VoteCategoryResult> {

    public VoteTabDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return VoteRequireUrl.getResourceUri("configs/tabs");
    }

    /**
     * The context option is put in the map even for a null or empty id, unlike getOptions in the
     * REST DAOs.
     */
    public VoteCategoryResult get(String bizContextId) throws DaoException {
        Map<String, Object> options = new HashMap<>();
        options.put("_maf_biz_context",bizContextId);
        return super.get(getDefaultDetailDataLayer(), null, false, options);
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine().withApi(getResourceUri());
    }
}
