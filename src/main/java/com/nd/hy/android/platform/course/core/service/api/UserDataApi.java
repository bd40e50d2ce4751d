/*
 * Declares Retrofit calls that report video and document progress under a learning session rather
 * than under a course. Each call takes the route header, the session ID and the resource ID, and
 * posts a ProgressData body.
 */
package com.nd.hy.android.platform.course.core.service.api;

import com.nd.hy.android.elearning.course.data.model.ProgressData;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * 按学习session上报进度
 */
public interface UserDataApi {
    /**
     * Path key shared by both calls. The session's ID fills {session_id}, for example
     * /v1/sessions/s1/videos/v1.
     */
    String SESSION_ID = "session_id";
    String X_SDP_KONG_ROUTE = "x-sdp-kong-route" ;
    String VIDEO_ID = "video_id" ;
    /**
     * The value must stay "document_id" to match the {document_id} placeholder in
     * uploadDocumentProgress.
     */
    String DOC_ID = "document_id" ;


    /**
     * 视频进度
     * @param progressData    进度
     */
    @POST("/v1/sessions/{session_id}/videos/{video_id}")
    Observable<String> uploadVideoProgress(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route, @Path(SESSION_ID) String sessionId,
                                       @Path(VIDEO_ID) String videoId,
                                       @Body ProgressData progressData);

    /**
     * 文档进度
     * @param progressData    进度
     */
    @POST("/v1/sessions/{session_id}/documents/{document_id}")
    Observable<String> uploadDocumentProgress(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route, @Path(SESSION_ID) String sessionId,
                                     @Path(DOC_ID) String docId,
                                     @Body ProgressData progressData);
}
