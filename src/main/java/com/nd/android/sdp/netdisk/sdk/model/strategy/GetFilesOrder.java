package com.nd.android.sdp.netdisk.sdk.model.strategy;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * GetFilesStrategy - 获取文件列表 (GetFilesRequest) 排序依据相关(排序依据)
 *
 */
public enum GetFilesOrder {

    /**
     * Each constant carries the text sent as the sort key of a file-list request; the constant
     * name itself is never sent.
     */
    NAME("name"),
    UPDATE_TIME("update_time")
    ;

    public String value;


    /**
     * @param value ：相应枚举的文本值
     */
    GetFilesOrder(String value) {
        this.value = value;
        // never runs; keeps ImAppFix referenced
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
