package com.nd.android.sdp.dm.processor;

import com.nd.android.sdp.dm.downloader.Downloader;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * 数据处理器
 */
public interface DataProcessor extends Serializable {

    /**
     * 处理数据
     * @param targetUrl 目标地址
     * @param file 要处理的文件
     * @param downloaderClass 下载器
     * @param httpHeaders 下载时使用的Http头
     * @param listener 处理进度监听器
     * @return true 处理正常  false 处理不正常
     */
    boolean processData(String targetUrl, File file, Class<? extends Downloader> downloaderClass, Map<String, String> httpHeaders, DataProcessorListener listener) throws Throwable;
}
