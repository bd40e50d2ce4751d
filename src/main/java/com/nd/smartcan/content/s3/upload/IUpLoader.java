package com.nd.smartcan.content.s3.upload;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/** 上传器接口 */
public interface IUpLoader {
    /**
     * These names are the map keys used in source maps and token parameters across the upload
     * methods.
     */
    String UPLOAD_DATE          = "Date";
    String UPLOAD_AUTHORIZATION = "Authorization";
    String UPLOAD_NAME          = "name";
    String UPLOAD_HOST          = "Host";
    String UPLOAD_URL           = "Url";
    String UPLOAD_HEADERS       = "upload_headers";
    String UPLOAD_METHOD        = "upload_method";
    /**
     * 获取Tokren相关的信息
     *
     * @param keyId 上传参数的关键字
     * @return 上传参数
     */
    public String getTokenParams(int keyId);
    /**
     * S3 Api大文件上传之前需要先调用初始化Multipart
     *
     * @param source            上传文件的Params
     * @return String, 返回UploadId
     * @throws Exception 请求服务器失败时, 抛出异常
     */
    public String initiateMultipartUpload(Map<String, Object> source) throws Exception;
    /**
     * 通过MultipartUpload方式上传大文件的一个分段, 请参阅{@link #initiateMultipartUpload(Map)}
     *        {@link #completeMultipartUpload(Map, String, Map)}
     *
     * @param source            上传文件的Params
     * @param uploadId          initiateMultipartUpload返回的UploadId
     * @param file              待上传文件
     * @param listener          进度回调接口
     * @return String, 上传结果
     * @throws Exception 请求服务器失败时, 抛出异常
     */
    public String multipartUploadPartByFile(Map<String, Object> source, String uploadId, File file, IProgressListener listener) throws Exception;

    /** 通过MultipartUpload方式以流上传大文件的一个分段 */
    public String multipartUploadPartByStream(Map<String, Object> source, String uploadId, InputStream inputStream, Long avaiableLong);

    /**
     * 提交大文件的MultipartUpload的事务完成
     *
     * @param source            上传文件的Params
     * @param partId            分段上传的ID
     * @param works             map对象, 记录分段上传的每块文件的TAG
     * @throws Exception 请求服务器失败时, 抛出异常
    */
    public void completeMultipartUpload(Map<String, Object> source, String partId, Map<Integer,String> works) throws Exception;
    /**
     * 普通文件上传
     *
     *
     * @param source            上传参数
     * @param file              待上传的文件
     * @param listener          IProgressListener   进度监听器
     * @return String, 上传结果
     * @throws Exception 请求服务器失败时, 抛出异常
     */
    public String putObject(Map<String, Object> source, File file, IProgressListener listener) throws Exception;

    /**
     * 普通方式的流式上传
     *
     *
     * @param source            上传参数
     * @param in                待上传的文件输入流
     * @param avaiable          文件流可用大小
     * @param listener          IProgressListener   进度监听器
     * @return String, 上传结果
     * @throws Exception 请求服务器失败时, 抛出异常
     */
    public String putObject(Map<String, Object> source, InputStream in, Long avaiable, IProgressListener listener) throws Exception;
}
