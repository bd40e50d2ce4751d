/*
 * Holds in final fields everything one upload or download task needs, from its endpoints and
 * listener to its options, the transfer lock and the key it is stored under. All values are fixed
 * when the constructor runs.
 */
package com.nd.smartcan.datatransfer;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.concurrent.locks.ReentrantLock;

public class DataProcessInfo {
    final IDataProcessListener listener;                        // 监听器
    final String remoteUrl;                                     // 远程文件Url
    final String localFilePath;                                 // 本地路径
    final DataProcessOptions option;                            // 可选参数
    final boolean isDownFile;                                   // 是否是下载文件 true代表是下载文件 false代表是上传文件
    /**
     * The constructor stores this lock as given, so every task built with it shares one upload or
     * download lock.
     */
    final ReentrantLock dataProcessUpDownLock;                  // dataProcess对应的上传或下载锁
    final String dataProcessKey;                                // DataTransferImpl 对应的key

    public DataProcessInfo(String remoteUrl, String localFilePath, IDataProcessListener listener, DataProcessOptions option, boolean isDownFile, ReentrantLock dataProcessUpDownLock, String dataProcessKey) {
        this.listener = listener;
        this.remoteUrl = remoteUrl;
        this.localFilePath = localFilePath;
        this.option = option;
        this.isDownFile = isDownFile;
        this.dataProcessUpDownLock = dataProcessUpDownLock;
        this.dataProcessKey = dataProcessKey;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
