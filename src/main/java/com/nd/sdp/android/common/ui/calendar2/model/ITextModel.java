package com.nd.sdp.android.common.ui.calendar2.model;

import java.util.Calendar;

public interface ITextModel {
    /**
     * 在对某个日期添加一个文字内容(文字颜色为:默认)
     * @param date 日期
     * @param text 日期对应的文案
     */
    ICalendarModel addText(Calendar date,String text);

    /**
     * 在对某个日期添加一个文字内容(文字颜色:自定义)
     * @param date 日期
     * @param text 日期对应的文案
     * @param textColor 日期对应的文案颜色
     */
    ICalendarModel addText(Calendar date, String text, int textColor);

    /**
     * 移除一个日期对应的文案内容
     * @param date 日期
     */
    ICalendarModel removeText(Calendar date);

    /**
     * 获取一个日期对应的文案内容
     * @param date 日期
     * @return 文案及其颜色
     */
    TextDraw getText(Calendar date);
}
