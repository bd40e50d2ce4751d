/*
 * Pairs a display label with an int type code for one entry of a sort menu; both can be changed
 * after construction.
 */
package com.nd.ele.android.note.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 排序UI实体类
 */
public class SortItem {
    private String itemName;
    private int type;

    public SortItem(String itemName, int type) {
        this.itemName = itemName;
        this.type = type;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
