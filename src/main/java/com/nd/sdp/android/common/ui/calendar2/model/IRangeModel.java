package com.nd.sdp.android.common.ui.calendar2.model;

import android.support.annotation.NonNull;

import java.util.Calendar;
import java.util.List;

/**
 * <p>Description：日历区间选择接口</p>
 */
public interface IRangeModel extends IQueryModel {

    /**
     * 设置 是否可以区间选择
     * @param rangeMode 区间选择
     * @return ICalendarModel
     */
    @Deprecated
    ICalendarModel setRangeMode(boolean rangeMode);

    /**
     * 获取 是否可以区间选择
     * @return boolean 是否可以区间选择
     */
    @Deprecated
    boolean isRangeMode();

    /**
     * 设置 是否可以跨禁用区间
     * @param crossDisable 是否可以跨禁用区间
     * @return ICalendarModel
     */
    ICalendarModel setAllowCrossDisable(boolean crossDisable);

    /**
     * 获取 是否可以跨禁用区间
     * @return boolean 是否可以跨禁用区间
     */
    boolean isAllowCrossDisable();

    /**
     * 日期是否是禁用日期
     * @param calendar 日期
     */
    boolean isCalendarCrossDisable(Calendar calendar);

    /**
     * 设置禁用颜色
     * @param color 日期的颜色
     * @return ICalendarModel
     */
    ICalendarModel setDisableColor(int color);

    /**
     * 设置禁用 的是 月 颜色
     * @param color 月的颜色
     * @return ICalendarModel
     */
    ICalendarModel setDisableBgColor(int color);

    /**
     * 获取禁用颜色
     * @return 禁用颜色
     */
    int getDisableColor();

    /**
     * 获取禁用月颜色
     * @return 禁用颜色
     */
    int getDisableBgColor();

    /**
     * 添加一个年月的禁用日期
     * @param years  年
     * @param month  月
     * @return ICalendarModel
     */
    ICalendarModel addDisableMonth(int years, int month);

    /**
     * 判断某月是否被禁用日历
     * @param years 年
     * @param month 月
     * @return boolean
     */
    boolean isMonthDisable(int years, int month);

    /**
     * 获取被禁用的月列表
    **/
    List<Integer> getDisableMonthList();

    /**
     * 添加一个范围禁用时间
     * @param start 开始日期
     * @param end   结束日期
     * @return ICalendarModel
     */
    ICalendarModel addDisableRange(@NonNull Calendar start, @NonNull Calendar end);

    /**
     * 添加一个范围禁用日期 某一天以前禁用
     * @param end 禁用截尾 日期
     * @return ICalendarModel
     */
    ICalendarModel addDisableRangeBefore(@NonNull Calendar end);

    /**
     * 添加一个范围禁用日期 某一天以后禁用
     * @param start 禁用起始 日期
     * @return ICalendarModel
     */
    ICalendarModel addDisableRangeAfter(@NonNull Calendar start);

    /**
     * 添加一个禁用日期
     * @param disable 日期
     * @return ICalendarModel
     */
    ICalendarModel addDisablePoint(Calendar disable);

    /**
     * 清除所有的禁用日期
     * @return ICalendarModel
     */
    ICalendarModel clearDisable();

    /**
     * 计算在一个范围内的禁用日期
     * @param start 开始的时间
     * @param before 结束时间
     * @return DisableResult
     */
    DisableResult calculateDisableDateInMonth(Calendar start, Calendar before);

    /**
     * 禁用日期的结束某一天
     * @return 某一天
     */
    Calendar getDayAfterDisableRange();

    /**
     * 设置选择模式
     * @param model 选择模式
     * @return ICalendarModel
     */
    ICalendarModel setSelectModel(SelectModel model);

    /**
     * 获取选择模式
     * @return SelectModel 选择模式：单选、区间选择、多选
     */
    SelectModel selectModel();

    /**
     * 添加一个选中时间
     * @param day 日期
     * @return ICalendarModel
     */
    ICalendarModel addSelect(Calendar day);

    /**
     * 添加一个选中时间
     * @param day 日期
     * @param select 是否选择
     * @return ICalendarModel
     */
    ICalendarModel addSelect(Calendar day, boolean select);

    /**
     * 添加一个选中时间
     * @param days 要选择的时间
     * @return ICalendarModel
     */
    ICalendarModel addSelectList(List<Calendar> days);

    /**
     * 获取还有可选择的日期
     * @return SelectResult 日期区间
     */
    SelectResult calculateSelectDateInMonth(Calendar start, Calendar before);

    /**
     * 从日历上面移除一个选择日期
     * @return ICalendarModel 返回日历
     */
    ICalendarModel removeSelect(Calendar calendar);

    /**
     * 清除所有的选中日历
     * @return ICalendarModel
     */
    ICalendarModel clearSelect();

    /**
     * 设置已选中数字颜色
     * @param selectEndColor 颜色
     * @return ICalendarModel
     */
    ICalendarModel setSelectEndColor(int selectEndColor);

    /**
     * 获取选择颜色
     **/
    int getSelectEndColor();

    /**
     * 设置已选象限颜色
     * @param selectBgColor 颜色
     * @return ICalendarModel
     */
    ICalendarModel setSelectBgColor(int selectBgColor);

    /**
     * 获取选择象限颜色
     **/
    int getSelectBgColor();

    /**
     * 某个日期是否在有序 head选择范围中--包含两端
     * @param day 日期
     **/
    boolean isInSortingSelectHead(Calendar day);

    /**
     * 某个日期是否在有序 tail选择范围中--包含两端
     * @param day 日期
     **/
    boolean isInSortingSelectTail(Calendar day);

    /**
     * 某个日期是否在无序 head选择范围中--包含两端
     * @param day 日期
     **/
    boolean isInUnsortingSelectHead(Calendar day);

    /**
     * 某个日期是否在无序 tail选择范围中--包含两端
     * @param day 日期
     **/
    boolean isInUnsortingSelectTail(Calendar day);

    /**
     * 选择 是否完成
     **/
    boolean isSelectFinished();

    /**
     * 返回有序选择结果
     **/
    List<Calendar> getSortingSelectResult();
}
