package com.nd.sdp.android.common.urlfactory.image.csclient;

import java.util.UUID;

/**
 * Produces content-service URLs. Every method may throw, and the builders wrap those failures in
 * IllegalArgumentException.
 */
public interface ICSClient {
    /**
     * 静态资源下载地址获取
     *
     * @param session     可以为null
     * @param size        0代表不筛选 输入的长宽值见
     *                    {@link com.nd.smartcan.content.CsManager.CS_FILE_SIZE}
     * @param ext         客户端参数获取的图片后缀名
     */
    String staticUrl(String serviceName, String path, UUID session, int size, String ext)
            throws Exception;

    /**
     * 获取客户端下载地址
     *
     * @param size        图片宽长
     * @param ext         获取到图片的后缀名
     */
    String clientDownloadUrlByDentry(String dentryId, UUID session, int size, String serviceName,
                                     String ext) throws Exception;

    /**
     * Same contract as clientDownloadUrlByDentry, but locates the file by path.
     */
    String clientDownloadUrlByPath(String path, UUID session, int size, String serviceName, String ext)
            throws Exception;
}
