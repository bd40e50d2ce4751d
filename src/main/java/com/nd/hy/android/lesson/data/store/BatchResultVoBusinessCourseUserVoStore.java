package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo;

import java.util.List;

import rx.Observable;

/**
 * Network-only store that adds users to a business course (the join button adds the current
 * user); bind and query return null.
 */
public class BatchResultVoBusinessCourseUserVoStore extends BaseCourseStore<List<BatchResultVoBusinessCourseUserVo>> {

    private String mCourseId;
    private String mUserId;
    private List<String> mUserIds;

    private BatchResultVoBusinessCourseUserVoStore(String courseId, String userId, List<String> userIds) {
        mCourseId = courseId;
        mUserId = userId;
        mUserIds = userIds;
    }

    public static BatchResultVoBusinessCourseUserVoStore get(String courseId, String userId, List<String> userIds) {
        return new BatchResultVoBusinessCourseUserVoStore(courseId, userId, userIds);
    }

    @Override
    public Observable<List<BatchResultVoBusinessCourseUserVo>> query() {
        return null;
    }

    @Override
    public Observable<List<BatchResultVoBusinessCourseUserVo>> bind() {
        return null;
    }

    @Override
    public Observable<List<BatchResultVoBusinessCourseUserVo>> network() {
        return getServiceApi().addCourseUser(mCourseId, mUserIds);
    }

    @Override
    public void saveToDisk(List<BatchResultVoBusinessCourseUserVo> data) {

    }
}
