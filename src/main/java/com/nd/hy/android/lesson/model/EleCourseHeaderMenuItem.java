/*
 * Describes one entry of a header menu as an icon resource, a label and a type code. The type
 * constants let code that handles a selected entry tell the actions apart.
 */
package com.nd.hy.android.lesson.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 更多菜单选项
 */
public class EleCourseHeaderMenuItem {

    /**
     * Type codes run from 0 to 9 with no gaps and must stay distinct, so entries can be told apart
     * by type alone.
     */
    public static final int TYPE_SHARE = 0x00;// 分享
    public static final int TYPE_DOWNLOAD = 0x01;// 缓存
    public static final int TYPE_COLLECT = 0x02;// 收藏
    public static final int TYPE_QUIT = 0x03;// 退出
    public static final int TYPE_VIEW_VOUCHER = 0x04;// 凭证
    public static final int TYPE_SCANNING = 0x05;// 扫码
    public static final int TYPE_FEEDBACK = 0x06;// 反馈
    public static final int TYPE_REWARD = 0x07;// 打赏
    public static final int TYPE_SIGN_POINT = 0X08;// 签到点列表
    public static final int TYPE_CART = 0X09;// 购物车

    private int imgResId;
    private String itemName;
    private int type;

    /**
     * No check is made that type matches one of the constants above; any int is stored as given.
     */
    public EleCourseHeaderMenuItem(int imgResId, String itemName, int type) {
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
