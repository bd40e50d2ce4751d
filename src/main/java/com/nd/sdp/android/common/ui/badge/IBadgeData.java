/*
 * Chainable set of badge settings (type, number, text, red and gray background colors, gray mode
 * and drag support) that IBadge.setBadgeData takes as a single object. Every setter returns the
 * data object, so calls can be chained.
 */
package com.nd.sdp.android.common.ui.badge;

/** 所有设置属性支持链式 */

public interface IBadgeData {


    /** 设置类型（数字/文本/小圆点） */
    IBadgeData setType(String type);
    String getType();

    /** 数字背景红点 */
    IBadgeData setNumber(int number);
    int getNumber();

    /** 设置显示文本（文本背景是灰色） */
    IBadgeData setText(String text);
    String getText();

    /** 背景的红色 */
    IBadgeData setBgRedColor(int bgRedColor);
    int getBgRedColor();

    /** 灰度background */
    IBadgeData setBgGrayColor(int grayColor);
    int getBgGrayColor();
    IBadgeData setBgGray(boolean grey);
    boolean isBgGray();


    boolean isDraggable();
    IBadgeData setDraggable(boolean draggable);

}
