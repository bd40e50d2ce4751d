package com.nd.sdp.courseware.exercisemaster.inf;

import com.nd.sdp.courseware.exerciseupload.inf.ICSConfig;

/**
 * 此类为Exercise提供上传信息配置使用，使用Exercise组件上传则需使用此类
 * <p>
 * 注意：使用外部上传请参考{@link com.nd.sdp.courseware.exercisemaster.inf.IUploadAnswerListener}
 *
 */
public interface IUploadConfig extends ICSConfig{
}
