package com.nd.sdp.android.common.ui.badge;

import android.view.View;

/**
 * 红点
 *
 */


public interface IBadge {


    /**
     * 数字角标类型，显示区域不够情形下，"5"、"85"--->空间不够        "185"--->空间不够、需要注意
     */
    String TYPE_NUM = "num";
    /** 纯文本类型（样式同数字一样） */
    String TYPE_TEXT = "text";
    /** 小圆点，圆点大小根据dp6设置 */
    String TYPE_DOT = "dot";

    void reset(boolean resetType);

    String getText();

    /** 灰度background */
    IBadge setBgGray(boolean grey);
    /**
     * The gray color is used only while isBgGray() is true.
     */
    IBadge setBgGrayColor(int grayColor);
    boolean isBgGray();
    int getBgGrayColor();

    /** 设置类型（数字/文本/小圆点） */
    IBadge setType(String type);

    /** 数字背景红点 */
    IBadge setNumber(int number);
    IBadge setBgRedColor(int bgRedColor);
    int getBgRedColor();
    /** 设置显示文本（文本背景是灰色） */
    IBadge setText(String text);

    /**
     *  @param size size在dp与px的含义随isSP决定
     *  @param isSP false--->设置size为px单位  true--->设置size为sp单位
     */
    IBadge setBadgeTextSize(float size, boolean isSP);
    /**
     * isSP picks the unit of the returned size, matching setBadgeTextSize.
     */
    float getBadgeTextSize(boolean isSP);
    IBadge setBadgeTextColor(int textColor);
    int getBadgeTextColor();

    /**
     * stroke是在size生效后才执行的<b>（size本身存在某晚影响，所以必须是后执行的方法）</b>
     * @param ptx ptx是针对width和height的，需要人为计算
     * @param color strokeColor
     * @param outside true（外轮廓）、false（内轮廓）
     */
    IBadge stroke(int color, float ptx, boolean outside);

    /** data其实是一种设置方式，独立的数据类，可单独创建、使用、互不干扰；后期添加新的data，不需修改badge方法了，统统放在data就好 */
    IBadge setBadgeData(IBadgeData data);

    /**
     * Defaults to false unless enabled with setDraggable or badge data.
     */
    boolean isDraggable();
    /**
     * 设置支持拖动，默认拖动success会remove掉；双击恢复被后续单击效果覆盖了，单击恢复行为是在内部实现的<br />
     * 如需修改{@link OnDragStateChangedListener#onDragStateChanged(int, IBadge, View)}
     */
    IBadge setDraggable(boolean draggable);
    /** 添加拖动的角标状态监听（同一时间只能监听一个View） */
    IBadge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    /**
     * 当前角标的拖动状态变化监听（<i>可在此监听内设置角标恢复显示、删除角标</i>）
     *
     */
    interface OnDragStateChangedListener {
        /** 开始拖动了 */
        int STATE_START = 1;
        /** 开始拖动了，并跟随手指移动 */
        int STATE_DRAGGING = 0x00000002;
        /**
         * 正在拖动超出消失阈值<i>（此时松手，就会取消了）</i>
         *
         */
        int STATE_DRAGGING_OUT_OF_RANGE = 0x00000003;
        /** 松手后停止了动画、角标消失（<i><b>说明对应的View被移出了父布局</b></i>）*/
        int STATE_CANCELED = 0x00000004;
        /** 松手，拖动结束（<i><b>说明角标消失，对应的View还在</b></i>） */
        int STATE_SUCCEED = 0x00000005;

        /**
         * dragState监听事件
         * @param dragState <i>STATE_XXX</i>
         * @param badge 角标对象
         * @param targetView 拖动角标所绑定的View
         */
        void onDragStateChanged(int dragState, IBadge badge, View targetView);

    }

}
