/*
 * Implements ProgressApi for study-progress sessions and reports without producing any data.
 * Validation and the create/upload pairs for video, document, live and URL each emit a single null
 * item, so a caller chaining an upload on the session it created receives null at both steps. The
 * SCORM pair returns a null reference instead of an Observable. Session ids, vSession, macBody and
 * report bodies are never read.
 */
package com.nd.hy.android.lesson.data.mock;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.request.mock.BaseMockData;
import com.nd.hy.android.lesson.data.client.ProgressApi;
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
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public class MockProgressApi extends BaseMockData implements ProgressApi {
    /**
     * Instantiates a new Base mock data.
     *
     * @param context the context
     */
    public MockProgressApi(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<StudyReportSession> validation() {
        // Validation yields a null StudyReportSession, so no session fields are available
        // afterwards.
        return Observable.just(null);
    }

    @Override
    public Observable<UserVideoVo> createVideoSession(@Path("video_id") String videoId, @Path("context_id") String contextId) {
        return Observable.just(null);
    }

    @Override
    public Observable<UserVideoVo> uploadVideoProgress(String sessionId, String vSession, String macBody, List<UploadDataParam> uploadDataParamList) {
        // The upload list is not inspected; three UploadDataParam entries and an empty list both
        // lead to the same null item.
        return Observable.just(null);
    }

    @Override
    public Observable<UserDocumentVo> createDocumentSession(@Query("document_id") String documentId, @Query("context_id") String contextId) {
        return Observable.just(null);
    }

    @Override
    public Observable<UserDocumentVo> uploadDocumentProgress(String sessionId, String vSession, String macBody, List<UploadDataParam> uploadDataParamList) {
        return Observable.just(null);
    }

    @Override
    public Observable<UserLiveVo> createLiveSession(String liveId, String contextId) {
        return Observable.just(null);
    }

    @Override
    public Observable<UserLiveVo> uploadLiveProgress(String sessionId, String vSession, String macBody, List<LiveUploadDataParam> liveUploadDataParamList) {
        // Live reports use LiveUploadDataParam but otherwise behave like the video upload above.
        return Observable.just(null);
    }

    @Override
    public Observable<UserUrlVo> createUrlSession(String urlId, String contextId) {
        return Observable.just(null);
    }

    @Override
    public Observable<UserUrlVo> uploadUrlProgress(String sessionId, String vSession, String macBody, List<UrlReportBody> urlReportBodies) {
        // URL report bodies are dropped, and null is emitted.
        return Observable.just(null);
    }

    @Override
    public Observable<UserScorm> createScormSession(String scormId, String contextId) {
        // Unlike the other create calls, this returns null itself, with no Observable wrapping it.
        return null;
    }

    @Override
    public Observable<UserScorm> uploadScormProgress(String userScormSessionId, String vSession, String macBody, List<ScormReportBody> body) {
        // Returns null directly as well, regardless of the ScormReportBody list.
        return null;
    }
}
