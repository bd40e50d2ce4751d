/*
 * Holds two fixed string constants, the suffix added to the download process name and the suffix
 * for temporary cache files, in a class that cannot be instantiated.
 */
package com.nd.sdp.ele.android.download.core.base;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 常用配置
 */
public class Config {

    /**
     * 下载进程名称后缀
     */
    public static final String DOWNLOAD_PROCESS_SUFFIX = ":hy_download";

    /**
     * 文件缓存后缀
     */
    public static final String TEMP_SUFFIX = ".download";

    private Config() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
