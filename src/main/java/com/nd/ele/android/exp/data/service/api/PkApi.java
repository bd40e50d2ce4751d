package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ActionRuleBody;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.pk.PkInfo;
import com.nd.ele.android.exp.data.model.pk.PkPrediction;
import com.nd.ele.android.exp.data.model.pk.PkShareLink;

import retrofit.http.*;

import rx.Observable;

/** The pk (answer duel) service. */
public interface PkApi {

    @GET("/v1/pks/search")
    Observable<PagerContainer<PkInfo>> getPks(@Query("$filter") String filter,
                                             @Query("$offset") int offset,
                                             @Query("$limit") int limit,
                                             @Query("$order") String order,
                                             @Query("$result") String result);

    @POST("/v1/action_rules")
    Observable<ActionRules> actionRules(@Body ActionRuleBody actionRuleBody);

    @GET("/v1/pks/{pk_id}/predictions")
    Observable<PkPrediction> getPkPrediction(@Path("pk_id") String pkId, @Query("user_id") long userId,
                                             @Query("rival_id") long rivalId);

    @GET("/v1/pks/{pk_id}/share_link")
    Observable<PkShareLink> getPkShareLink(@Path("pk_id") String pkId);
}
