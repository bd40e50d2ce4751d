/*
 * Carries one query result from queryTableData to insertRows, with cell (r, c) at data[r * column
 * + c].
 */
package com.nd.android.coresdk.common.orm.repair;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 以行优先的顺序, 按[row][column]的在 data 中保存数据。
 * 具体的数据类型值包括:
 * String、Long、Double、byte[]、null<br/>
 */
public class TableData{
    public int row;
    public int column;
    public Object[] data;

    public TableData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
