/*
 * Opens progress sessions and sends batched reports for videos, documents, URLs, SCORM and lives.
 * Each type has a create call, POST /v1/session/<type>, which takes the resource id and a
 * context_id. It also has an upload call, POST /v1/sessions/{session_id}/<type>, which names the
 * session in the path, sends v_session and mac_body as query values, and posts a list of report
 * items. The singular "session" and plural "sessions" segments are separate routes. validation
 * takes no arguments and returns a StudyReportSession.
 */
package com.nd.hy.android.lesson.data.client;

import com.nd.hy.android.lesson.data.model.LiveUploadDataParam;
import com.nd.hy.android.lesson.data.model.ScormReportBody;
import com.nd.hy.android.lesson.data.model.StudyReportSession;
import com.nd.hy.android.lesson.data.model.UploadDataParam;
import com.nd.hy.android.lesson.data.model.UrlReportBody;
import com.nd.hy.android.lesson.data.model.UserDocumentVo;
import com.nd.hy.android.lesson.data.model.UserLiveVo;
import com.nd.hy.android.lesson.data.model.UserScorm;
import com.nd.hy.android.lesson.data.model.UserUrlVo;
import com.nd.hy.android.lesson.data.model.UserVideoVo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 做进度上报
 */
public interface ProgressApi {
    /**
     * MAC_BODY and V_SESSION values are plain strings that Retrofit URL-encodes into the query, so
     * callers pass the raw value, not a pre-encoded one.
     */
    String MAC_BODY = "mac_body";
    String SESSION_ID = "session_id";
    String V_SESSION = "v_session";
    String VIDEO_ID = "video_id";
    String DOCUMENT_ID = "document_id";
    String URL_ID = "url_id";
    String SCORM_ID = "scorm_id";
    String LIVE_ID = "live_id";
    /**
     * Every create call binds CONTEXT_ID as its second parameter. A null context leaves context_id
     * out of the query.
     */
    String CONTEXT_ID = "context_id";

    @POST("/v1/session/videos")
    Observable<UserVideoVo> createVideoSession(@Query(VIDEO_ID) String videoId, @Query(CONTEXT_ID) String contextId);

    /**
     * The body is a List, so several UploadDataParam entries travel in one request. The response
     * type is the same UserVideoVo that createVideoSession returns.
     */
    @POST("/v1/sessions/{session_id}/videos")
    Observable<UserVideoVo> uploadVideoProgress(@Path(SESSION_ID) String sessionId,
                                                @Query(V_SESSION) String vSession,
                                                @Query(MAC_BODY) String macBody,
                                                @Body List<UploadDataParam> param);

    @POST("/v1/session/documents")
    Observable<UserDocumentVo> createDocumentSession(@Query(DOCUMENT_ID) String documentId, @Query(CONTEXT_ID) String contextId);

    @POST("/v1/sessions/{session_id}/documents")
    Observable<UserDocumentVo> uploadDocumentProgress(@Path(SESSION_ID) String sessionId,
                                                      @Query(V_SESSION) String vSession,
                                                      @Query(MAC_BODY) String macBody,
                                                      @Body List<UploadDataParam> param);

    @POST("/v1/session/urls")
    Observable<UserUrlVo> createUrlSession(@Query(URL_ID) String urlId, @Query(CONTEXT_ID) String contextId);

    /**
     * URL, SCORM and live uploads each use their own body item type, while video and document
     * uploads share UploadDataParam.
     */
    @POST("/v1/sessions/{session_id}/urls")
    Observable<UserUrlVo> uploadUrlProgress(@Path(SESSION_ID) String sessionId,
                                            @Query(V_SESSION) String vSession,
                                            @Query(MAC_BODY) String macBody,
                                            @Body List<UrlReportBody> param);

    @POST("/v1/session/scorms")
    Observable<UserScorm> createScormSession(@Query(SCORM_ID) String scormId, @Query(CONTEXT_ID) String contextId);

    @POST("/v1/sessions/{session_id}/scorms")
    Observable<UserScorm> uploadScormProgress(@Path(SESSION_ID) String sessionId,
                                              @Query(V_SESSION) String vSession,
                                              @Query(MAC_BODY) String macBody,
                                              @Body List<ScormReportBody> param);

    @POST("/v1/session/lives")
    Observable<UserLiveVo> createLiveSession(@Query(LIVE_ID) String liveId, @Query(CONTEXT_ID) String contextId);

    @POST("/v1/sessions/{session_id}/lives")
    Observable<UserLiveVo> uploadLiveProgress(@Path(SESSION_ID) String sessionId,
                                              @Query(V_SESSION) String vSession,
                                              @Query(MAC_BODY) String macBody,
                                              @Body List<LiveUploadDataParam> param);

    // 进度会话校验
    @GET("/v1/session/validations")
    Observable<StudyReportSession> validation();
}
