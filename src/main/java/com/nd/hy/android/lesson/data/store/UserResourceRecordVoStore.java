package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;

import rx.Observable;

/**
 * Network-only store for the resource the user studied last in a business course (the study
 * button's "continue"); bind and query return null.
 */
public class UserResourceRecordVoStore extends BaseCourseStore<UserResourceRecordVo> {

    private String mCourseId;
    private String mUserId;

    private UserResourceRecordVoStore(String courseId, String userId) {
        mCourseId = courseId;
        mUserId = userId;
    }

    public static UserResourceRecordVoStore get(String courseId, String userId) {
        return new UserResourceRecordVoStore(courseId, userId);
    }

    @Override
    public Observable<UserResourceRecordVo> query() {
        return null;
    }

    @Override
    public Observable<UserResourceRecordVo> bind() {
        return null;
    }

    @Override
    public Observable<UserResourceRecordVo> network() {
        return getServiceApi().getLastStudyResource(mUserId, mCourseId);
    }

    @Override
    public void saveToDisk(UserResourceRecordVo data) {

    }
}
