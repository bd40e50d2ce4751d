/*
 * Declares the Retrofit GETs for keyword hints. getDefaultKeyWord returns one SearchKeywordVo and
 * getRecommend returns a list, each selected by the business_type query parameter.
 */
package com.nd.hy.ele.android.search.request;

import com.nd.hy.ele.android.search.module.SearchKeywordVo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface RecommendClientApi {

    /**
     * 获取搜索提示文字
     *
     * @param businessType
     * @return
     */
    @GET("/v1/search/keywords/default")
    Observable<SearchKeywordVo> getDefaultKeyWord(@Query("business_type") String businessType);

    /**
     * 获取关键词推荐
     *
     * @param businessType
     * @return
     */
    @GET("/v1/search/keywords/recommend")
    Observable<List<SearchKeywordVo>> getRecommend(@Query("business_type") String businessType);

}
