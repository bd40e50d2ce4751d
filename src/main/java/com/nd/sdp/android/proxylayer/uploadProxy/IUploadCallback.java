package com.nd.sdp.android.proxylayer.uploadProxy;

/**
 * <p>文件上传回调接口</p>
 */
public interface IUploadCallback {
    /**
     * 上传开始回调
     * @param pFile 上传的文件
     */
    public void onStart(IUploadFile pFile);

    /**
     * 上传成功回调
     * @param pFile 上传的文件
     */
    public void onSuccess(IUploadFile pFile);

    /**
     * 上传失败回调
     * @param pFile 上传的文件
     * @param pE 失败引起的异常
     */
    public void onFail(IUploadFile pFile, Throwable pE);

    /**
     * 上传进行中回调
     * @param pFile 上传的文件
     * @param pCurrent 已经上传的字节数
     * @param pTotal 总共的字节数
     */
    public void onProgress(IUploadFile pFile, long pCurrent, long pTotal);
}
