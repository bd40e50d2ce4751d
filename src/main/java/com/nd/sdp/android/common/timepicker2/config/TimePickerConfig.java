/*
 * Holds the picker's display and behaviour settings as public mutable fields that callers read and
 * overwrite after construction. These cover wheel colours and sizes, loop scrolling, the step for
 * each unit, an optional end time and an hour map. The constructor fills the unit labels and month
 * names from the Context's resources, so it needs a usable Context.
 */
package com.nd.sdp.android.common.timepicker2.config;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.timepicker2.config.source.TimeData;
import com.nd.sdp.android.common.timepicker2.utils.WheelUtils;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

public class TimePickerConfig extends BasePickerConfig {
	/** 年月日时分秒单位标签 */
	public String yearLable, monthLable, dayLable, hourLable, minuteLable, secondLable;
	/**
	 * mMonthTextArray is loaded from a string array resource, while mChinaMonthArray is a fixed
	 * list of twelve entries in month order.
	 */
	public String[] mMonthTextArray, mChinaMonthArray;

	/** 标签是否是外显，否：则标签和内容一起循环滚动了 */
	public boolean lableOutSize = true;
	/** 是否允许上方提示条 */
	public boolean showTitleBar = true;

	/** 是否现实headerView的时间 */
	public boolean showTitleTime = true;
    /** 滚轮样式 */
    public int wheelLableColor, wheelLableSize, wheelDisableColor,wheelCenterColor ,wheelLineColor,wheelNormalColor,wheelSelectColor;
    public int wheelNormalSize,wheelSelectSize;
	/** 一屏显示的条目数 */

	public int wheelVisibleSize = 5;

	// 显示日历
	public ICalendarModel calendarModel;

	// 改变disable状态
	public boolean changeDisableTime;

	/** 是否循环滚动 */
	public boolean isLoop = true;
	/** 设置结束时间 */
	public TimeData endTime;
	/** 时间精确的步长(年月日时分秒等) */
	public int yearStep = 1, monthStep = 1, dayStep = 1, hourStep = 1, mintueStep = 1, secondStep = 1;

	/** 默认选择今天 */
	public boolean selectToday,selectStartTime = true;
	/** 当天时是否支持图标显示 */
	public boolean showTodayIcon;
	/** 默认时间限制日期 */
	public boolean allowChoose = true;
	/** hourMap */
	public Map<Integer, Integer> hourMap = new HashMap<Integer, Integer>();
	/** 是否显示时长 */
	public boolean showDuration;
	public TimePickerConfig(Context context) {
		// In right-to-left layouts the year, month and day labels are left empty instead of being
		// loaded. The hour, minute and second labels below are loaded in both cases.
		if (WheelUtils.isRtl()) {
			yearLable = "";
			monthLable = "";
			dayLable = "";
		} else {
			yearLable = context.getResources().getString(R.string.nd_picker_year);
			monthLable = context.getResources().getString(R.string.nd_picker_month);
			dayLable = context.getResources().getString(R.string.nd_picker_day);
		}
		hourLable = context.getResources().getString(R.string.nd_picker_hour);
		minuteLable = context.getResources().getString(R.string.nd_picker_minute);
		secondLable = context.getResources().getString(R.string.nd_picker_second);
		mMonthTextArray = context.getResources().getStringArray(R.array.com_nd_timepicker2_month_string_array);
		mChinaMonthArray = new String[] { "01月", "02月", "03月", "04月", "05月", "06月", "07月", "08月", "09月", "10月", "11月", "12月" };
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
