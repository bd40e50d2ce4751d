package com.nd.sdp.android.ele.progress.report.service.api;

import com.nd.sdp.android.ele.progress.report.model.UserDocumentVo;
import com.nd.sdp.android.ele.progress.report.model.UserVideoVo;
import com.nd.sdp.android.ele.progress.report.model.Validation;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * api
 *
 */
public interface ProgressApi {

    /**
     * 创建课件学习记录
     * @param ctxId 上下文ID
     * @param vid 课件id
     * @return 学习记录
     */
    @POST("/v1/session/documents")
    Observable<UserDocumentVo> createDocumentSession(@Query("document_id") String vid, @Query("context_id") String ctxId);

    /**
     * 创建视频学习记录
     * @param ctxId 上下文ID
     * @param vid 视频id
     * @return 学习记录
     */
    @POST("/v1/session/videos")
    Observable<UserVideoVo> createVideoSession(@Query("video_id") String vid, @Query("context_id") String ctxId);

    /**
     * 获取视频校验值
     * @return Validation 校验对象
     */
    @GET("/v1/session/validations")
    Observable<Validation> getValidation();

    /**
     * 上报课件学习进度
     * @param sid 学习记录ID
     * @param list 进度数据
     * @return 结果
     */
    @POST("/v1/sessions/{session_id}/documents")
    Observable<String> reportDocProgress(@Path("session_id") String sid, @Query("mac_body") String strBody, @Body List<VideoProgress> list);

    /**
     * 上报课件加密进度
     * @param sid 学习记录ID
     * @param vs 校验结果
     * @param list 进度数据
     * @return 结果
     */
    @POST("/v1/sessions/{session_id}/documents")
    Observable<String> reportDocVerifyProgress(@Path("session_id") String sid, @Query("v_session") String vs, @Query("mac_body") String strBody, @Body List<VideoProgress> list);

    /**
     * 上报视频学习进度
     * @param sid 学习记录ID
     * @param list 进度数据
     * @return 结果
     */
    @POST("/v1/sessions/{session_id}/videos")
    Observable<String> reportVideoProgress(@Path("session_id") String sid, @Query("mac_body") String strBody, @Body List<VideoProgress> list);

    /**
     * 上报视频加密进度
     * @param sid 学习记录ID
     * @param vs 校验结果
     * @param list 学习进度
     * @return 结果
     */
    @POST("/v1/sessions/{session_id}/videos")
    Observable<String> reportVideoVerifyProgress(@Path("session_id") String sid, @Query("v_session") String vs, @Query("mac_body") String strBody, @Body List<VideoProgress> list);

}
