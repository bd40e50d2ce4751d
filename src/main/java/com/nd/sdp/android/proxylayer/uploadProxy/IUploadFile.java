package com.nd.sdp.android.proxylayer.uploadProxy;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * <p>文件具体信息接口</p>
 */
public interface IUploadFile extends Serializable {
    /**
     * @return 文件名
     */
    public String getName();

    /**
     * @return 文件地址
     */
    public String getPath();

    /**
     * @return 文件类型
     */
    public String getMimeType();

    /**
     * @return 文件大小
     */
    public long getFileSize();

    /**
     * @return 文件md5
     */
    public String getMd5();

    /**
     * Id of the upload task; IUploadProxy.stop takes this id to stop that task.
     */
    public void setUploadId(String pId);

    public String getUploadId();

    /**
     * Sets the source; its meaning is left to the uploader that reads it.
     */
    public void setSrc(String pSrc);

    public void setMd5(String pMD5);

    public void setFileSize(long pFileSize);

    public void setName(String pName);

    /**
     * <p>添加扩展字段</p>
     * @param pKey 键
     * @param pValue 值
     */
    public void addExt(@NonNull String pKey, @NonNull Object pValue);

    /**
     * <p>得到扩展字段值</p>
     * @param pKey 键
     * @param <T> 扩展字段值的类型
     * @return pKey对应的值
     */
    public <T> T getExt(@NonNull String pKey);

}
