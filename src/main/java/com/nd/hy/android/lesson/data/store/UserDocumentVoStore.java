package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserDocumentVo;

import rx.Observable;

/**
 * Network-only store that opens a document study session on the progress service (the reader's
 * progress reports go to its id); bind and query return null.
 */
public class UserDocumentVoStore extends BaseCourseStore<UserDocumentVo> {

    private String mDocumentId;
    private String mContextId;
    private String mUserId;

    private UserDocumentVoStore(String documentId, String contextId, String userId) {
        mDocumentId = documentId;
        mContextId = contextId;
        mUserId = userId;
    }

    public static UserDocumentVoStore get(String documentId, String contextId, String userId) {
        return new UserDocumentVoStore(documentId, contextId, userId);
    }

    @Override
    public Observable<UserDocumentVo> query() {
        return null;
    }

    @Override
    public Observable<UserDocumentVo> bind() {
        return null;
    }

    @Override
    public Observable<UserDocumentVo> network() {
        return getProgressApi().createDocumentSession(mDocumentId, mContextId);
    }

    @Override
    public void saveToDisk(UserDocumentVo data) {

    }
}
