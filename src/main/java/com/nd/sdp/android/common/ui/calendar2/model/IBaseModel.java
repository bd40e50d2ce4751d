package com.nd.sdp.android.common.ui.calendar2.model;

import java.util.Calendar;
import java.util.List;

/**
 * <p>Description：日历基本数据接口</p>
 */
public interface IBaseModel extends ICalendarStartModel {

    /**
     * 设置 日历背景色
     * @param bgColor 背景颜色
     * @return ICalendarModel
     */
    ICalendarModel setBackgroundColor(int bgColor);

    /**
     * 获取 日历背景色
     * @return 背景颜色
     */
    int getBackgroundColor();

    /**
     * 获取 数字颜色
     * @return 数字颜色
     */
    int getNumberColor();

    /**
     * 设置 数字颜色
     * @param numberColor 数字的颜色
     * @return ICalendarModel;
     */
    ICalendarModel setNumberColor(int numberColor);

    /**
     * 设置 选中数字颜色
     * @param selectNumColor 选中数字颜色
     * @return ICalendarModel
     */
    ICalendarModel setSelectNumColor(int selectNumColor);

    /**
     * 获取 已选择数子颜色
     * @return 已选择数子颜色
     */
    int getSelectNumColor();

    /**
     * 设置 星期Bar颜色
     * @param color 星期 Bar的颜色
     * @return ICalendarModel
     */
    ICalendarModel setWeekBarColor(int color);

    /**
     * 获取 星期Bar颜色
     * @return 星期 Bar的颜色
     */
    int getWeekBarColor();

    /**
     * 设置 今天背景颜色
     *
     * */
    ICalendarModel setHighlightColor(int color);

    /**
     * 获取 今天背景颜色
     * @return 今天背景颜色
     */
    int getHighlightColor();

    /**
     * 获取 公农历颜色配置
     * @return 返回颜色
     */
    int getLunarGrayColor();

    /**
     * 设置 公农历颜色配置
     */
    ICalendarModel setLunarGrayColor(int color);

    /**
     * 获取 日历今天
     * @return 今天的日期
     */
    Calendar getToday();

    /**
     * 设置日历今天
     * @param today 今天日期
     * @return ICalendarModel
     */
    ICalendarModel setToday(Calendar today);

    /**
     * 设置日历今天是否变化
     * @param change 是否变化
     * @return ICalendarModel
     */
    ICalendarModel setTodayChange(boolean change);

    /**
     * 获取 日历今天是否变化
     * @return 今天是否变化
     */
    boolean isChangeToday();

    /**
     * 是否显示 今天 标记
     * @param show 是否需要显示日历今天
     * @return ICalendarModel;
     */
    ICalendarModel setShowToday(boolean show);

    /**
     * 获取 是否显示 今天 标记
     * @return 返回是否需要显示 今天 标记
     */
    boolean isShowToday();

    /**
     * 添加一个日期/公历的小点点
     * @param point 日期
     * @return ICalendarModel
     */
    ICalendarModel addDot(Calendar point);

    /**
     * 添加一个日期/公历的小点点
     * @param point 日期
     * @param color 小点点颜色
     * @return ICalendarModel
     */
    ICalendarModel addDot(Calendar point, int color);

    /**
     * 移除一个日期/公历的小点点
     * @param point 日期
     * @return ICalendarModel
     */
    ICalendarModel removeDot(Calendar point);

    /**
     * 获取一个日期/公历的小点点的颜色
     * @param day 日期
     * @return 公历的小点点颜色
     */
    int getDotColor(Calendar day);

    /**
     * Holds the per-date text shown on festival days.
     */
    IFestivalModel getFestival();

    /**
     * Replaces the festival model used for date text.
     */
    ICalendarModel setFestival(IFestivalModel festivalModel);

    /**
     * 自定义 周展现时 的星期文字
     */
    List<String> getWeekDayTexts();

    /**
     * Sets the weekday labels used when the calendar is shown as weeks.
     */
    ICalendarModel setWeekDayTexts(List<String> weekDayTexts);
}
