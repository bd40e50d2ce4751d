/*
 * Mutable holder for one top-menu entry: an image resource id, a display name and an int type
 * code. All three are set in the constructor and can be changed through setters.
 */
package com.nd.hy.android.course.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * <p/>
 * 目录标题顶部显示Menu的实体类
 */

public class HeaderMenuItem {
    private int imgResId;
    private String itemName;
    /**
     * A plain int with no range check; any value is stored exactly as given.
     */
    private int type;

    public HeaderMenuItem(int imgResId, String itemName,int type) {
        this.imgResId=imgResId;
        this.itemName=itemName;
        this.type=type;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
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
