/*
 * Holds the icon resource id, label and type of a header menu entry. The type is meant to be
 * TYPE_QUIT (0) or TYPE_SHARE (1), but the constructor and setType store any int without checking
 * it.
 */
package com.nd.sdp.android.efv.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 分享退出item
 */
public class CourseHeaderMenuItem {
    public final static int TYPE_QUIT = 0;
    public final static int TYPE_SHARE = 1;

    private int imgResId;
    private String itemName;
    private int type;

    /**
     * Values are stored as given, and null names are accepted.
     */
    public CourseHeaderMenuItem(int imgResId, String itemName, int type) {
        this.imgResId = imgResId;
        this.itemName = itemName;
        this.type = type;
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
