package com.nd.smartcan.content.obj.upload.helper;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.failover.Failover;
import com.nd.smartcan.content.obj.failover.S3UploadFailover;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * 断点续传信息抽象类
 */
public abstract class IS3MultiUploadHelper {

    /**
     * Retry count carried from one failover to the next, so every Failover made by getFailover
     * starts where the last one stopped instead of at zero.
     */
    private int globalTimes = 0;

    public IS3MultiUploadHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取断点续传Failover
     * @return
     */
    public Failover getFailover() {
        // Each call makes a new Failover seeded with the current count. Retries across several
        // uploads through this helper therefore share one running total.
        return new S3UploadFailover(globalTimes) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onFailover() {
                super.onFailover();
                Object failoverInfo = getFailoverInfo();
                // The failover info must be an Integer for this cast to succeed. Storing it here
                // lets the next getFailover call continue from this count.
                IS3MultiUploadHelper.this.globalTimes = (Integer) failoverInfo;
            }
        };
    }

    /**
     * 获取本地key
     * @param md5 文件md5
     * @param chunksNum 分块数
     * @return
     */
    public abstract String getLocalKey(String md5, int chunksNum);

    /**
     * 获取拷贝文件名称
     * @return
     */
    public abstract String getCopyFileName();

    /**
     * 获取初始化上传token
     * @param remoteUrl
     * @param md5 文件md5
     * @param fileLength 文件大小
     * @param requestPropertyHashMap 请求头
     * @param iGetToken 获取token接口
     * @return
     * @throws Exception
     */
    public abstract String getInitiateUploadToken(final String remoteUrl, final String md5, final long fileLength, final Map<String, Object> requestPropertyHashMap, IGetToken iGetToken) throws Exception;

    /**
     * 获取上传分块token
     * @param remoteUrl 请求地址
     * @param tokenParams 参数列表
     * @param requestPropertyHashMap 头列表
     * @param iGetToken 获取token接口
     * @return
     * @throws Exception
     */
    public abstract String getUploadPartToken(final String remoteUrl, final String tokenParams, final Map<String, Object> requestPropertyHashMap, IGetToken iGetToken) throws Exception;

    /**
     * 获取完成上传token
     * @param remoteUrl
     * @param completeUploadTokenParams
     * @param requestPropertyHashMap
     * @param iGetToken
     * @return
     * @throws Exception
     */
    public abstract String getCompleteUploadToken(final String remoteUrl, final String completeUploadTokenParams, final Map<String, Object> requestPropertyHashMap, IGetToken iGetToken) throws Exception;

    /**
     * 获取验证路径
     * @param serviceName
     * @param s3UpLoadToken
     * @param scope 范围
     * @param iGetToken 获取token接口
     * @return
     * @throws DaoException
     */
    public abstract String getValidPath(final String serviceName, final S3UpLoadToken s3UpLoadToken, final int scope, IGetToken iGetToken) throws DaoException;

    /**
     * 验证服务
     * @param serviceName
     * @param s3UpLoadToken
     * @param scope
     * @param iGetToken
     * @return
     * @throws Exception
     */
    public abstract Dentry valid(final String serviceName, final S3UpLoadToken s3UpLoadToken, final int scope, IGetToken iGetToken) throws Exception;

}
