/*
 * Declares the Retrofit calls for course participation: getSession opens a learning session for a
 * user in a business course, quitLearning sends a DELETE to leave it, and beCadet posts an
 * EnrollVo and returns one BatchEnrollRst per result. Each call returns an RxJava Observable and
 * takes the route header value as a per-call argument.
 */
package com.nd.hy.android.platform.course.core.service.api;

import com.nd.hy.android.elearning.course.data.model.BatchEnrollRst;
import com.nd.hy.android.elearning.course.data.model.EnrollVo;
import com.nd.hy.android.elearning.course.data.model.SessionVo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * auxo接口
 */
public interface AuxoCourseApi {
    /**
     * Path key for the user. The two paths place it differently: getSession uses
     * /users/{user_id}/business_courses/... and quitLearning uses .../users/{user_id}/quit.
     * quitLearning binds it from a long, which Retrofit turns into text.
     */
    String USER_ID = "user_id";
    String BUSINESS_COURSE_ID = "business_course_id";
    /**
     * Query key in getSession only, sent together with RESOURCE_TYPE, for example
     * ?target_id=r1&resource_type=2.
     */
    String TARGET_ID = "target_id";
    String RESOURCE_TYPE = "resource_type";
    /**
     * Header name sent on every call except getSession's path keys; its value is passed through
     * unchanged.
     */
    String X_SDP_KONG_ROUTE = "x-sdp-kong-route";

    /**
     * 获取学习session
     *
     * @param businessCourseId 课程ID
     * @param userId 用户ID
     */
    @POST("/v2/users/{user_id}/business_courses/{business_course_id}/sessions")
    Observable<SessionVo> getSession(@Path(USER_ID) String userId, @Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route , @Path(
        BUSINESS_COURSE_ID) String businessCourseId, @Query(
        TARGET_ID) String targetId, @Query(RESOURCE_TYPE) int resourceType);

    /**
     * 退出学习
     * @param businessCourseId 课程ID
     * @param user_id 用户ID
     */
    @DELETE("/v1/business_courses/{business_course_id}/users/{user_id}/quit")
    Observable<Void> quitLearning(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                  @Path(BUSINESS_COURSE_ID) String businessCourseId,
                                  @Path(USER_ID) long user_id);

    /**
     * 报名参加课程
     *
     * @param businessCourseId 课程ID
     * @param enrollVo 报名信息
     */
    @POST("/v1/business_courses/{business_course_id}/enroll")
    Observable<List<BatchEnrollRst>> beCadet(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                             @Path(BUSINESS_COURSE_ID) String businessCourseId,
                                             @Body EnrollVo enrollVo);
}
