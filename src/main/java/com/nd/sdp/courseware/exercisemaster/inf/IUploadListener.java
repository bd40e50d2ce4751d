package com.nd.sdp.courseware.exercisemaster.inf;

/**
 * HTML容器上传监听器
 *
 */
public interface IUploadListener {
}
