/*
 * Declares one Retrofit GET that fetches the CourseTimer list for a course, passing its ID as the
 * courseId query key.
 */
package com.nd.hy.android.platform.course.core.service.api;

import com.nd.hy.android.elearning.course.data.model.CourseTimer;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface CourseTimerApi {

    @GET("/api/tm/affair/course")
    Observable<List<CourseTimer>> getCourseTimer(@Query("courseId") String courseId);
}
