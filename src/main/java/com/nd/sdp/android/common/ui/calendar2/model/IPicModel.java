package com.nd.sdp.android.common.ui.calendar2.model;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;

import java.util.Calendar;

/**
 * Per-date icons in two sizes. PicDraw keeps a 24dp and a 40dp bitmap for each date.
 */
public interface IPicModel {

    /**
     * 添加一个24dp的图标 [最好是一个长宽高一致]
     * @param date 日期
     * @param drawable24Dp 图片 24dp
     * @return ICalendarModel
     */
    ICalendarModel add24DpPic(Calendar date, @DrawableRes int drawable24Dp);

    /**
     * 添加一个24dp的图标 [最好是一个长宽高一致]
     * @param date 日期
     * @param pic24Dp 图片 24dp
     * @return ICalendarModel
     */
    ICalendarModel add24DpPic(Calendar date, Bitmap pic24Dp);

    /**
     * 添加一个40dp的图标
     * @param date 日期
     * @param drawable40Dp 图片 40dp
     * @return ICalendarModel
     */
    ICalendarModel add40DpPic(Calendar date, @DrawableRes int drawable40Dp);

    /**
     * 添加一个40dp的图标
     * @param date 日期
     * @param pic40Dp 图片 40dp
     * @return ICalendarModel
     */
    ICalendarModel add40DpPic(Calendar date, Bitmap pic40Dp);

    /**
     * 获取一个日期的图标对象
     * @param date 日期
     * @return 图标对象
     */
    PicDraw getPic(Calendar date);
}
