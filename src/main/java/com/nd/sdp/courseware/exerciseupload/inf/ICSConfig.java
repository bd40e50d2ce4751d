package com.nd.sdp.courseware.exerciseupload.inf;

/**
 * Where answer attachments are uploaded on the content service: the upload session, the service
 * and remote folder, the upload's tag and scope.
 */
public interface ICSConfig {
    String getSession();

    String getRemoteDstPath();

    String getServiceName();

    String getTag();

    int getScope();
}
