package com.nd.hy.android.platform.course.core.views.common;

/** Whose study records the study page keeps (the signed-in user). */
public interface IUserRecordPolicy {

    String getUserId();

    /** The downloads the page shows are those kept under this filter (per user). */
    String getTaskFilter();

    /** The form documents are downloaded in. */
    com.nd.sdp.ele.android.reader.core.model.Document.Type getDocType();
}
