/*
 * Shared constants: the default option and secret for new files, and the page size used when the
 * manager pages through a folder's entries.
 */
package com.nd.android.sdp.netdisk.sdk.common.util;

public interface NetDiskDaoManagerConfig {

    /**
     * 默认文件option
     */
    int DEFAULT_FILE_OPTION=0;

    /**
     * 默认文件secret
     */
    int DEFAULT_FILE_SECRET=0;

    /**
     * 分页递归请求时每次获取的数目
     */
    int DEFAULT_RECURSION_REQUEST_LIMIT=200;

}
