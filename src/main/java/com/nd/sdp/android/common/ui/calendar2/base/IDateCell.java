package com.nd.sdp.android.common.ui.calendar2.base;

/**
 * 代表作为TA绘图和点击信息而存在
 */
public interface IDateCell extends ISpace, IDateData {

}
