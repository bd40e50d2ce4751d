package com.nd.module_im.chatfilelist.api;

import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;

/**
 * Implementations may throw, for example when the options cannot be built for the file.
 */
public interface DownloadOptionsFactory {

    /**
     * 下载文件的配置类
     *
     * @param fileId   文件 id
     * @param fileName 文件名
     * @param filePath 本地保存路径
     * @return 下载的配置对象
     */
    DownloadOptionsBuilder buildOptions(String fileId, String fileName, String filePath) throws Exception;
}
