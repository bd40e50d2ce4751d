/*
 * Reports whether opening the file at a URL succeeded or failed.
 */
package com.nd.sdp.courseware.exercisemaster.inf;

public interface IPreviewFileListener {
    void openFile(String url);

    void openFileFail(String url);
}
