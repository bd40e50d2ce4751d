package com.nd.hy.android.configs.data.api;

import com.nd.hy.android.configs.data.model.KVInfoVo;
import com.nd.hy.android.configs.data.model.UserExtraInfoVo;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The recommend service: a user's extra information and a project's custom strings.
 */
public interface RecommendApi {

    @GET("v1/users/{user_id}/extinfos")
    Observable<UserExtraInfoVo> getUserExtinFos(@Path("user_id") long userId, @Query("param_name") String paramName);

    @GET("v1/kvs/{key}")
    Observable<KVInfoVo> getRecommendKvs(@Path("key") String key, @Query("isolation_strategy") int isolationStrategy);
}
