/*
 * Sends video progress records to the progress API for one session. The session id, second session
 * value, mac body and list of upload parameters are fixed per instance and passed unchanged to
 * uploadVideoProgress. network returns that call's observable directly, so the resulting
 * UserVideoVo goes to subscribers without being stored.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UploadDataParam;
import com.nd.hy.android.lesson.data.model.UserVideoVo;

import java.util.List;

import rx.Observable;

/**
 * <p>Title: 新的上传视频进度接口</p>
 */
public class NewUploadVideoProgressStore extends BaseCourseStore<UserVideoVo> {

    private String mSessionId;
    private String mVSession;
    private String macBody;
    /**
     * Held by reference exactly as passed to the constructor.
     */
    private List<UploadDataParam> mUploadDataParamList;

    public NewUploadVideoProgressStore(String sessionId, String vSession, String macBody, List<UploadDataParam> uploadDataParam) {
        mSessionId = sessionId;
        mVSession = vSession;
        this.macBody = macBody;
        mUploadDataParamList = uploadDataParam;
    }


    public static NewUploadVideoProgressStore get(String sessionId, String vSession, String macBody, List<UploadDataParam> uploadDataParam) {

        return new NewUploadVideoProgressStore(sessionId, vSession, macBody, uploadDataParam);
    }


    @Override
    public Observable<UserVideoVo> bind() {
        return null;
    }

    @Override
    public Observable<UserVideoVo> query() {
        return null;
    }

    @Override
    public Observable<UserVideoVo> network() {
        return getProgressApi().uploadVideoProgress(mSessionId, mVSession, macBody,mUploadDataParamList);
    }

    @Override
    public void saveToDisk(UserVideoVo data) {

    }
}
