package com.nd.ele.android.exp.data.service.api;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * 空中课堂 离线考试
 */
public interface OfflineExamApi {

    /**
     * 添加考试成员</p>
     * 通过填写id列表添加人员到考试之中
     *
     * @param examId  考试的id
     * @param userIds 用户的id列表
     * @return
     */
    @POST("/v1/offline_exams/{offline_exam_id}/user/actions/batch_add")
    Observable<Void> addExamUser(@Path("offline_exam_id") String examId,
                                 @Body List<Long> userIds);

    /**
     * 考场添加人员</p>
     *
     * @param examId  考试id
     * @param roomId  考场id
     * @param userIds 用户id列表
     * @return
     */
    @POST("/v1/offline_exams/{offline_exam_id}/rooms/{room_id}/user/actions/batch_add")
    Observable<Void> addRoomUser(@Path("offline_exam_id") String examId,
                                 @Path("room_id") String roomId,
                                 @Body List<Long> userIds);

    /**
     * 从考场中删除人员</p>
     *
     * @param examId
     * @param roomId
     * @param userIds
     * @return
     */
    @POST("/v1/offline_exams/{offline_exam_id}/rooms/{room_id}/user/actions/batch_remove")
    Observable<Void> removeRoomUser(@Path("offline_exam_id") String examId,
                                    @Path("room_id") String roomId,
                                    @Body List<Long> userIds);
}
