/*
 * Declares the Retrofit call that posts a KeyWordReportBody to the keyword counter. The
 * Observable<Void> carries no data, so a caller learns only success or failure.
 */
package com.nd.hy.ele.android.search.request;

import com.nd.hy.ele.android.search.module.KeyWordReportBody;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface CounterClientApi {

    /**
     * 提交关键词至计数器
     * @param body
     */
    @POST("/v1/search/keywords")
    Observable<Void> reportKeyWord(@Body KeyWordReportBody body);
}
