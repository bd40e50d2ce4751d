package com.nd.sdp.android.common.ui.calendar2.model;

import java.util.Calendar;

/**
 * Per-date festival text with an optional color of its own. Dates with no entry fall back to the
 * shared festival color set by setFestivalColor.
 */
public interface IFestivalModel {

    /**
     * 添加一个 文案
     * @param point 时间
     * @param text 日期对应的文案
     * @return IFestivalModel
     */
    IFestivalModel addFestival(Calendar point, String text);

    /**
     * 添加一个 文案
     * @param point 时间
     * @param text 日期对应的文案
     * @param color 日期对应的文案颜色
     * @return IFestivalModel
     */
    IFestivalModel addFestival(Calendar point, String text, int color);

    /**
     * 移除一个文案
     * @param point 时间
     * @return IFestivalModel
     */
    IFestivalModel removeFestival(Calendar point);

    /**
     * 获取一个日期对应的文案颜色
     * @param point 日期
     * @return 文案颜色
     */
    int getFestivalColor(Calendar point);

    /**
     * 获取 文案内容
     * @param point 日期
     * @return String 文案
     */
    String getFestivalText(Calendar point);

    /**
     * 设置 文案颜色
     */
    IFestivalModel setFestivalColor(int color);

    /**
     * 设置 是否 显示文案
     * @param showFestival 是否显示文案
     * @return IFestivalModel
     */
    IFestivalModel setShowFestival(boolean showFestival);

    /**
     * 获取 是否显示文案
     * @return boolean
     */
    boolean isShowFestival();
}
