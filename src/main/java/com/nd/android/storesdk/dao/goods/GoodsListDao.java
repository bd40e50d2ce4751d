/*
 * A cached goods-list data source. The constructor captures offset, limit, an optional category id
 * and an optional extra key, and getDefaultDetailDefine turns them into the API URL. That URL and
 * a fixed expiry are applied on top of CacheDao's default definition. bindParam is empty, so the
 * constructor fields are the only input.
 */
package com.nd.android.storesdk.dao.goods;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.datalayer.interfaces.IDataLayer;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * 获得商品列表
 */
public class GoodsListDao extends CacheDao<GoodsSummaryList> {

    private long mOffset;
    private int mLimitNum;
    private String mCategoryId;
    /**
     * Its only effect here is adding a cacheExtraKey query parameter, so different values produce
     * different request URLs.
     */
    private String mExtraKey;

    public GoodsListDao(long offset, int limitNum, String categoryId, String extraKey) {
        this.mOffset = offset;
        this.mLimitNum = limitNum;
        this.mCategoryId = categoryId;
        this.mExtraKey = extraKey;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void bindParam(IDataLayer dl) {

    }

    @Override
    public String getResourceUri() {
        return "${baseURL}goods";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        StringBuilder url = new StringBuilder(getResourceUri());
        url.append("/android");
        // With no category the URL ends at "/android". A category "5" gives
        // "${baseURL}goods/android/5".
        if (!TextUtils.isEmpty(mCategoryId)) {
            url.append("/").append(mCategoryId);
        }

        Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("offset", String.valueOf(mOffset));
        queryMap.put("limit", String.valueOf(mLimitNum));
        queryMap.put("count", "true");
        if (!TextUtils.isEmpty(mExtraKey)) {//附加的缓存key
            queryMap.put("cacheExtraKey", mExtraKey);
        }
        // ToolUtils.getUrlFormat joins the path and the query map into the final API string.
        String newUrl = ToolUtils.getUrlFormat(url.toString(), queryMap);
        // The expiry value works out to 864000, that is 10 × 24 × 60 × 60.
        return super.getDefaultDetailDefine().withApi(newUrl).withExpire(10 * 24 * 60 * 60);//10天过期
    }
}
