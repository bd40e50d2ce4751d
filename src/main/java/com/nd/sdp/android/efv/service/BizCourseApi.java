/*
 * A Retrofit interface keyed by course id and user id. It offers an autoEnroll GET and a quit
 * DELETE, and each returns the raw body as a String Observable.
 */
package com.nd.sdp.android.efv.service;

import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface BizCourseApi {

    @GET("/v1/business_courses/{business_course_id}/users/{user_id}")
    Observable<String> autoEnroll(@Path("business_course_id") String courseId, @Path("user_id") String userId);

    @DELETE("/v1/business_courses/{business_course_id}/users/{user_id}/quit")
    Observable<String> quit(@Path("business_course_id") String courseId, @Path("user_id") String userId);

}
