package com.nd.sdp.android.proxylayer.uploadProxy;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.Sortable;

/**
 * <p>文件上传接口代理</p>
 */
public interface IUploadProxy extends Sortable {

    /**
     *
     * @return 符合上传代理的业务标识
     */
    public String getBiz();

    /**
     * <p>启动文件上传</p>
     * @param pCtx Context
     * @param pFile 上传文件的文件信息
     * @param pCallback 上传结果回调
     * @throws ProxyException 上传文件可能抛出的异常
     */
    void upload(Context pCtx, IUploadFile pFile, IUploadCallback pCallback) throws ProxyException;

    /**
     * <p>停止文件上传</p>
     * @param pId 上传任务的Id
     * @throws ProxyException 停止文件上传可能抛出的异常
     */
    void stop(String pId) throws ProxyException;
}
