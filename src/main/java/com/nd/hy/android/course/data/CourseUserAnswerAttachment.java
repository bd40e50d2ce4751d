package com.nd.hy.android.course.data;

import java.io.Serializable;

/** A file the user attached to an answer (kept locally with the answer, not sent with it). */
public class CourseUserAnswerAttachment implements Serializable {

    private String localPath;
    private String remoteUrl;

    public String getLocalPath() {
        return localPath;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
