/*
 * Fetches an institution's tag list through the cached data layer, building the query string from
 * whichever filters are set. get appends each filter to the mUrl builder and puts its value in the
 * bind map, then reads through the detail data layer. getDefaultDetailDefine takes that layer's
 * API URL from mUrl's current text and sets an expiry of 60*60*24 = 86400.
 */
package com.nd.uc.account.internal.net.request.tag;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseInstTagList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询标签列表
 */
public class GetTagsDao extends CacheDao<ResponseInstTagList> {
    /**
     * Starts as the bare path and grows with every get call; nothing resets it, and TagApi creates
     * a new instance for each query.
     */
    private StringBuilder mUrl = new StringBuilder("${BaseUrl}/institutions/${inst_id}/tags");

    public GetTagsDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // Returns null; get goes through getDefaultDetailDataLayer, and the URL for that layer is
        // set in getDefaultDetailDefine.
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine().withApi(mUrl.toString()).withExpire(60 * 60 * 24);
    }

    ResponseInstTagList get(long instId, long tagDimensionId, int type, int visibleStatus, int queryStatus, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("inst_id", instId);
        // A zero tagDimensionId leaves the dimension filter out, and because it is checked first
        // it can use "?" without a test. type, visibleStatus and queryStatus are added only when
        // positive. For example, tagDimensionId 0, type 2, visibleStatus 0 and queryStatus 1 give
        // ".../tags?type=${type}&query_status=${query_status}".
        if (tagDimensionId != 0) {
            mUrl.append("?tag_dimension_id=${tag_dimension_id}");
            param.put("tag_dimension_id", tagDimensionId);
        }
        // 第一个查询参数用 "?"，其余用 "&"
        if (type > 0) {
            mUrl.append(mUrl.indexOf("?") < 0 ? "?" : "&").append("type=${type}");
            param.put("type", type);
        }
        if (visibleStatus > 0) {
            mUrl.append(mUrl.indexOf("?") < 0 ? "?" : "&").append("visible_status=${visible_status}");
            param.put("visible_status", visibleStatus);
        }
        if (queryStatus > 0) {
            mUrl.append(mUrl.indexOf("?") < 0 ? "?" : "&").append("query_status=${query_status}");
            param.put("query_status", queryStatus);
        }
        // forceNet is handed to the CacheDao read unchanged, after the URL has all its filters.
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }

    @Override
    public List<String> getEncrypt() {
        return Const.ENCRYPT_ITEMS;
    }
}
