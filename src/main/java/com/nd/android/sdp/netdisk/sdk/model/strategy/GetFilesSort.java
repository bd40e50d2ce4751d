package com.nd.android.sdp.netdisk.sdk.model.strategy;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * GetFilesStrategy - 获取文件列表 (GetFilesRequest) 排序依据相关(排序方式)
 *
 */
public enum GetFilesSort {

    /**
     * Each constant carries the sort-direction text sent with a file-list request.
     */
    ASC("asc"),
    DESC("desc")
    ;

    public String value;


    /**
     * @param value ：相应枚举的文本值
     */
    GetFilesSort(String value) {
        this.value = value;
        // never runs; keeps ImAppFix referenced
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
