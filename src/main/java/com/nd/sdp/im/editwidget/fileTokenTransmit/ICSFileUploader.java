/*
 * Contract for building an RxJava stream that uploads one file to cloud storage and emits its
 * upload progress; the token-based uploader implements it.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit;

import android.content.Context;

import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;

import rx.Observable;

public interface ICSFileUploader {

    /**
     * 获取一个上传文件到云存储的Obserable(non-UI thread)
     *
     * @param pUploadable 需要上传文件模型
     * @param pContext    上下文
     */
    Observable<UploadProgress> getUploadObservable(Uploadable pUploadable, Context pContext);
}
