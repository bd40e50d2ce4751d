/*
 * Declares the Retrofit endpoints of the search service, each returning an RxJava Observable. The
 * GET method sends its inputs as query parameters. Each POST method sends one query object as the
 * request body, and the response is converted into the declared result type.
 */
package com.nd.hy.ele.android.search.request;

import com.nd.hy.ele.android.search.module.ChannelResourceFind;
import com.nd.hy.ele.android.search.module.ChannelResourceFindResult;
import com.nd.hy.ele.android.search.module.EleSearchResult;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVo;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVoX;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupQueryVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalQueryVo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * Retrofit implements this interface from its annotations. EleSearchServiceManager receives its
 * instance through field injection.
 */
public interface ClientApi {

    /**
     * 查询搜索联想
     * @param key
     * @param types
     * @param page
     * @param size
     * @return
     */
    @GET("/v1/recommends/solrs")
    Observable<List<EleSearchResult>> getSearchResult(@Query(value = "key", encodeValue = false) String key,
                                                      @Query("custom_types") String types,
                                                      @Query("page") int page,
                                                      @Query("size") int size);

    /**
     * 获取全局搜索分组
     */
    @POST("/v1/app/search/actions/group")
    Observable<List<Resource4GlobalGroupVo>> getSearchGroup(@Body Resource4GlobalGroupQueryVo queryVo);

    /**
     * 查询全局搜索结果
     */
    @POST("/v1/app/search/actions/query")
    Observable<PagerResultResource4GlobalVo> querySearchResult(@Body Resource4GlobalQueryVo queryVo);


    /**
     * Posts the same Resource4GlobalQueryVo to the same path as querySearchResult. It differs only
     * in the type the response body is converted into.
     */
    @POST("/v1/app/search/actions/query")
    Observable<PagerResultResource4GlobalVoX> querySearchResultX(@Body Resource4GlobalQueryVo queryVo);


    /**
     * 查询频道的资源查询结果
     * @param queryVo
     * @return
     */
    @POST("/v2/channels/resources/actions/find")
    Observable<List<ChannelResourceFindResult>> getChannelResourceResult(@Body ChannelResourceFind queryVo);
}
