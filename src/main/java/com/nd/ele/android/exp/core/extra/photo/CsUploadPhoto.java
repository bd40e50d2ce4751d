package com.nd.ele.android.exp.core.extra.photo;

import com.nd.hy.android.cs.wrap.model.UploadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照上传: the photo uploads to the content service of an answering session, watched while the
 * paper is answered. The uploads are put by the normal attachment adapter through the content
 * service wrapper; neither is in the build (answers' attachments go through the delayed upload),
 * so a session has no photo upload.
 */
public class CsUploadPhoto {

    private String mSession;

    public static CsUploadPhoto create() {
        return new CsUploadPhoto();
    }

    /** The session's photo uploads. */
    public static List<UploadTask> getUploadTask(String session) {
        return new ArrayList<>();
    }

    public void watchUploadTask(String session) {
        mSession = session;
    }

    public void unwatchUploadTask() {
        mSession = null;
    }
}
