/*
 * Removes users, by numeric id, from a room of an offline course through the offline course API.
 * The instance holds the course id, room id and user id list from get, and network passes them
 * unchanged to removeRoomUser; the Void type carries no data, so nothing is saved locally.
 */
package com.nd.hy.android.lesson.data.store;

import java.util.List;

import rx.Observable;

/**
 * <p>Title: 删除线下培训房间用户 </p>
 */
public class OfflineCourseRemoveUserStore extends BaseCourseStore<Void> {

    private String mOfflineCourseId;
    private String mRoomId;
    private List<Long> mUserIds;

    public static OfflineCourseRemoveUserStore get(String offlineCourseId, String roomId, List<Long> userIds) {
        return new OfflineCourseRemoveUserStore(offlineCourseId, roomId, userIds);
    }

    private OfflineCourseRemoveUserStore(String offlineCourseId, String roomId, List<Long> userIds) {
        mOfflineCourseId = offlineCourseId;
        mRoomId = roomId;
        mUserIds = userIds;
    }

    @Override
    public void saveToDisk(Void data) {

    }

    @Override
    public Observable<Void> bind() {
        return null;
    }

    @Override
    public Observable<Void> query() {
        return null;
    }

    @Override
    public Observable<Void> network() {
        return getOfflineCourseApi().removeRoomUser(mOfflineCourseId, mRoomId, mUserIds);
    }
}
