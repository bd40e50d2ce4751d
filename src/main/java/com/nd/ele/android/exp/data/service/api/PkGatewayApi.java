package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ModuleSettings;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;
import com.nd.ele.android.exp.data.model.pk.PkAnswerResult;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.model.pk.PkUserInfo;

import java.util.List;

import retrofit.http.*;

import rx.Observable;

/** The pk gateway: the user's duels, opponents, answers and records. */
public interface PkGatewayApi {

    @GET("/v1/users/pk_infos")
    Observable<PkUserInfo> getCurrentUserPkInfos();

    @GET("/v2/pk_details/{pk_id}")
    Observable<PkDetailV2> getPkDetailsV2(@Path("pk_id") String pkId);

    @GET("/v1/pk_records/{pk_record_id}")
    Observable<PkRecord> getPkRecords(@Path("pk_record_id") String pkRecordId,
                                      @Query("user_latest_answer_time") Long userLatestAnswerTime);

    @GET("/v1/pk_records/search")
    Observable<PagerContainer<PkRecord>> getPkSearch(@Query("$filter") String filter,
                                                     @Query("$order") String order,
                                                     @Query("$offset") int offset,
                                                     @Query("$limit") int limit,
                                                     @Query("$result") String result,
                                                     @Query("$select") String select);

    @GET("/v1/pks/{pk_id}/users/{user_id}")
    Observable<PkUser> getPkUser(@Path("pk_id") String pkId, @Path("user_id") long userId);

    @POST("/v1/pks/{pk_id}/actions/random_match")
    Observable<PkUser> pkRandomMatch(@Path("pk_id") String pkId);

    @POST("/v1/pks/{pk_id}/answers")
    Observable<PkAnswer> postPkAnswer(@Path("pk_id") String pkId);

    @POST("/v1/pks/{pk_id}/challenges")
    Observable<PkRecord> postPkChallenge(@Path("pk_id") String pkId, @Query("rival_id") long rivalId);

    @GET("/v1/projects/{project_id}/module_settings")
    Observable<ModuleSettings> getModuleSettings(@Path("project_id") int projectId);

    @GET("/v1/pk_answers/{answer_id}/result")
    Observable<PkAnswerResult> getPkAnswerResult(@Path("answer_id") String answerId,
                                                 @Query("user_latest_answer_time") Long userLatestAnswerTime);

    @POST("/v2/pks/{pk_id}/actions/random_match")
    Observable<List<PkRandomUser>> pkRandomMatchV2(@Path("pk_id") String pkId, @Query("user_number") int userNumber);
}
