/*
 * Read-only Retrofit calls for an offline exam: its detail, a page of its rooms, and the action
 * rules for named actions, each returned as an RxJava Observable.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomPagerResult;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface OfflineExamGatewayApi {

    /**
     * The {id} placeholder is filled with examId; getOfflineRooms and getActionRule bind the same
     * placeholder.
     */
    @GET("/v1/offline_exams/{id}")
    Observable<OfflineExamDetail> getOfflineExamDetail(@Path("id") String examId);

    /**
     * Booleans go into the query as true or false and offset and limit as decimals, e.g. offset 0
     * with limit 20 requests the first twenty rooms.
     */
    @GET("/v1/offline_exams/{id}/rooms")
    Observable<OfflineExamRoomPagerResult> getOfflineRooms(@Path("id") String examId,
                                                           @Query("only_enrolled") boolean onlyEnrolled,
                                                           @Query("enabled") boolean enabled,
                                                           @Query("offset") int offset,
                                                           @Query("limit") int limit);

    /**
     * 获取动作许可
     *
     * @param id                 空中课堂考试id
     * @param actions            查询的操作列表 eg : START END 以逗号分割
     */
    @GET("/v1/offline_exams/{id}/action_rules")
    Observable<ActionRules> getActionRule(@Path("id") String id,
                                          @Query("action") String actions);

}
