/*
 * Fetches an online exam's plugin configuration for a given type as an RxJava Observable.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.PluginConfig;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface OnlineExamApi {
    /**
     * type is sent as its decimal text, e.g. 2 becomes type=2.
     */
    @GET("/v1/online_exams/{online_exam_id}/plugin_configs")
    Observable<PluginConfig> getPluginConfig(@Path("online_exam_id") String onlineExamId,
                                             @Query("type") int type);
}
