package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;

import rx.Observable;

/**
 * Network-only store for the user's study activity on a resource of a business course (its
 * status, current session and extra data such as the paper of an evaluation); bind and query
 * return null.
 */
public class BusinessCourseStudyActivityStore extends BaseCourseStore<BusinessCourseStudyActivityVo> {

    private String mBusinessCourseId;
    private String mResourceId;
    private int mResourceType;
    private String mLessonId;
    private Long mTimestamp;
    private String mUserId;

    private BusinessCourseStudyActivityStore(String businessCourseId, String resourceId, int resourceType,
                                             String lessonId, Long timestamp, String userId) {
        mBusinessCourseId = businessCourseId;
        mResourceId = resourceId;
        mResourceType = resourceType;
        mLessonId = lessonId;
        mTimestamp = timestamp;
        mUserId = userId;
    }

    public static BusinessCourseStudyActivityStore get(String businessCourseId, String resourceId, int resourceType,
                                                       String lessonId, Long timestamp, String userId) {
        return new BusinessCourseStudyActivityStore(businessCourseId, resourceId, resourceType, lessonId, timestamp, userId);
    }

    @Override
    public Observable<BusinessCourseStudyActivityVo> query() {
        return null;
    }

    @Override
    public Observable<BusinessCourseStudyActivityVo> bind() {
        return null;
    }

    @Override
    public Observable<BusinessCourseStudyActivityVo> network() {
        // The extra data (the evaluation's paper) is always asked for.
        return getClientApi().activities(mBusinessCourseId, mResourceId, mResourceType, mLessonId, mTimestamp, true);
    }

    @Override
    public void saveToDisk(BusinessCourseStudyActivityVo data) {

    }
}
