/*
 * Enumerates the kinds of catalog row, each with a fixed integer index independent of declaration
 * order. getIndex and valueOfIndex convert between a kind and its index, and valueOfLevel maps a
 * nesting level to CHAPTER or PART.
 */
package com.nd.hy.android.platform.course.core.views.common;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum ItemType {
    HEADER(2000),
    CHAPTER(0),
    PART(1),
    // 课件(视频和文档)
    RESOURCE(2),
    // 视频和文档使用占位的Item
    PLACEHOLDER(1000);

    private int index;

    ItemType(int index) {
        this.index = index;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ItemType valueOfLevel(int level) {
        // Level 0 or 1 gives CHAPTER, and any higher level gives PART; for example, 3 gives PART,
        // and negative levels also give CHAPTER.
        return level <= 1 ? ItemType.CHAPTER : ItemType.PART;
    }

    public int getIndex() {
        return index;
    }

    public static ItemType valueOfIndex(int index) {
        switch (index) {
            case 0:
                return CHAPTER;
            case 1:
                return PART;
            case 2:
                return RESOURCE;
            case 2000:
                return HEADER;
            case 1000:
                return PLACEHOLDER;
            default:
                // Any index other than 0, 1, 2, 1000 or 2000 throws; for example, 3 fails here.
                throw new IllegalArgumentException("error index:" + index);
        }
    }
}
