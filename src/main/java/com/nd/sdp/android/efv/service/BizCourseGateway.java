/*
 * A Retrofit interface that fetches course details as a raw String Observable. The course id goes
 * in the path; type, check_access and enroll_status_change are sent as query parameters.
 */
package com.nd.sdp.android.efv.service;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface BizCourseGateway {

    @GET("/v1/business_courses/{course_id}/details")
    Observable<String> getCourseDetail(@Path("course_id") String courseId, @Query("type") String type,
                                       @Query("check_access") boolean checkAccess,
                                       @Query("enroll_status_change") boolean enrollStatusChange);

}
