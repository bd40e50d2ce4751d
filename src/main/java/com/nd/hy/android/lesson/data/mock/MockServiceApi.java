/*
 * Implements ServiceApi over BaseMockData without producing data. Exam lists, the last studied
 * resource and adding course users emit one null item, while PK lists, quitting and plugin configs
 * return a null reference instead of an Observable; no argument is read.
 */
package com.nd.hy.android.lesson.data.mock;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.request.mock.BaseMockData;
import com.nd.hy.android.lesson.data.client.ServiceApi;
import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamVo;
import com.nd.hy.android.lesson.data.model.BusinessCoursePk;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Path;

import rx.Observable;

public class MockServiceApi extends BaseMockData implements ServiceApi {
    /**
     * Instantiates a new Base mock data.
     *
     * @param context the context
     */
    public MockServiceApi(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<List<BusinessCourseExamVo>> getBusinessCourseExams(@Path("business_course_id") String businessCourseId) {
        // Emits null, not an empty list, so iterating the exams needs a null check first.
        return Observable.just(null);
    }

    @Override
    public Observable<UserResourceRecordVo> getLastStudyResource(@Path("user_id") String userId, @Path("business_course_id") String businessCourseId) {
        return Observable.just(null);
    }

    @Override
    public Observable<List<BatchResultVoBusinessCourseUserVo>> addCourseUser(@Path("business_course_id") String businessCourseId, @Body List<String> userIds) {
        // No users are added; userIds of any length, including empty, leads to the same null item.
        return Observable.just(null);
    }

    @Override
    public Observable<List<BusinessCoursePk>> getPks(@Path("business_course_id") String businessCourseId) {
        return null;
    }

    @Override
    public Observable<Void> quitLearning(String courseId, long userId) {
        // quitLearning accepts any userId, even 0, and returns null directly.
        return null;
    }

    @Override
    public Observable<BusinessCoursePluginConfig> getPluginConfigs(String businessCourseId, int type) {
        // The type value does not select a config; null is returned for every type.
        return null;
    }
}
