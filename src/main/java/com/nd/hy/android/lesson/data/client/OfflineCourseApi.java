/*
 * Adds or removes users of one offline-course room in batches. Both calls POST a List of Long user
 * ids as the body and return Observable<Void>, so subscribers learn only whether the call
 * completed or failed.
 */
package com.nd.hy.android.lesson.data.client;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface OfflineCourseApi {

    // 添加房间用户
    @POST("/v1/offline_courses/{offline_course_id}/rooms/{room_id}/user/actions/batch_add")
    Observable<Void> addRoomUser(@Path("offline_course_id") String offlineCourseId, @Path("room_id") String roomId, @Body List<Long> userIds);

    // 删除房间用户
    @POST("/v1/offline_courses/{offline_course_id}/rooms/{room_id}/user/actions/batch_remove")
    Observable<Void> removeRoomUser(@Path("offline_course_id") String offlineCourseId, @Path("room_id") String roomId, @Body List<Long> userIds);
}
