/*
 * Calls the business-course service to enroll users, list exams and PKs, read the last studied
 * resource, fetch plugin configs and quit a course. Some paths spell the placeholder literally,
 * and others build it by concatenating BUSINESS_COURSE_ID. Java accepts the concatenation inside
 * an annotation because the constant is a compile-time constant.
 */
package com.nd.hy.android.lesson.data.client;

import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamVo;
import com.nd.hy.android.lesson.data.model.BusinessCoursePk;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 课程服务端Api
 */
public interface ServiceApi {

    /**
     * The value must equal the "{business_course_id}" text written literally in several paths
     * here. Changing it breaks those methods, while the concatenated paths would follow the
     * change.
     */
    String BUSINESS_COURSE_ID = "business_course_id";
    /**
     * USER_ID is bound to a String in getLastStudyResource and to a long in quitLearning. Retrofit
     * converts either with String.valueOf before placing it in the path.
     */
    String USER_ID = "user_id";

    // 加学员
    @POST("/v1/business_courses/{" + BUSINESS_COURSE_ID + "}/users")
    Observable<List<BatchResultVoBusinessCourseUserVo>> addCourseUser(@Path(BUSINESS_COURSE_ID) String businessCourseId, @Body List<String> adds);

    @GET("/v1/business_courses/{" + BUSINESS_COURSE_ID + "}/exams")
    Observable<List<BusinessCourseExamVo>> getBusinessCourseExams(@Path(BUSINESS_COURSE_ID) String businessCourseId);

    /**
     * 获取pks
     *
     * @param businessCourseId
     * @return
     */
    @GET("/v1/business_courses/{business_course_id}/pks")
    Observable<List<BusinessCoursePk>> getPks(@Path(BUSINESS_COURSE_ID) String businessCourseId);



    /**
     * 最近学习的资源
     *
     * @param userId           用户ID
     * @param businessCourseId 课程ID
     * @return
     */
    @GET("/v1/users/{user_id}/business_courses/{business_course_id}/last_study_resources")
    Observable<UserResourceRecordVo> getLastStudyResource(@Path(USER_ID) String userId, @Path(BUSINESS_COURSE_ID) String businessCourseId);


    // 获取课程插件配置
    @GET("/v1/business_courses/{business_course_id}/plugin_configs")
    Observable<BusinessCoursePluginConfig> getPluginConfigs(@Path(BUSINESS_COURSE_ID) String businessCoursewareId, @Query("type") int linkType);

    // 自己退课
    @DELETE("/v1/business_courses/{business_course_id}/users/{user_id}/quit")
    Observable<Void> quitLearning(@Path(BUSINESS_COURSE_ID) String businessCourseId, @Path(USER_ID) long userId);
}
