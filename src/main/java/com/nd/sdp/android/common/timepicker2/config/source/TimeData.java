/*
 * Holds one date and time as six public int fields, which picker wheels write and read by
 * WheelType through setDataOfType and getStartOfType. The constructors and the YMD and MD setters
 * replace out-of-range date parts with the current Calendar's values, while hour, minute and
 * second are stored unchecked. Setters return this so they can be chained, and getMillis turns the
 * fields into milliseconds through TimeUtil.
 */
package com.nd.sdp.android.common.timepicker2.config.source;

import com.nd.sdp.android.common.timepicker2.config.WheelType;
import com.nd.sdp.android.common.timepicker2.utils.TimeUtil;
import com.nd.sdp.android.common.timepicker2.utils.WheelUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Calendar;

/**
 * Use for the TimePickerView.
 * 时间数据计算
 */
public class TimeData {
	public int year, month, day, hour, minute, second;

	private void initDate() {
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to store months as 1 to 12; a Calendar value
		// of 2 is stored as 3.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 设置时分秒，日期取今天
	 * @param hour
	 * @param minute
	 * @param second
	 */
	public TimeData(int hour, int minute, int second) {
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		// Only the date comes from the current Calendar; the given hour, minute and second are
		// kept without range checks.
		initDate();
	}

	/**
	 * 构造函数
	 */
	public TimeData() {
		initDate();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 设置构造函数
	 * @param year
	 * @param month
	 */
	public TimeData(int year, int month) {
		// Years outside 1901 to 2099 fall back to the current year, so 1850 becomes this year. The
		// day always comes from today, and hour, minute and second stay 0.
		if(year < 1901 || year > 2099){
			year = Calendar.getInstance().get(Calendar.YEAR);
		}
		if(month < 1 || month > 12){
			month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		}
		this.year = year;
		this.month = month;
		this.day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 设置年月日
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public TimeData setTimeDataYMD(int year, int month, int day) {
		if(year < 1901 || year > 2099){
			year = Calendar.getInstance().get(Calendar.YEAR);
		}
		if(month < 1 || month > 12){
			month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		}
		// The day has only a lower bound, so 31 for February is stored as given. For example
		// (1900, 13, 0) replaces all three parts with today's year, month and day.
		if(day < 1 ){
			day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		}
		this.year = year;
		this.month = month;
		this.day = day;
		return this;
	}

	/**
	 * 设置月天
	 * @param month
	 * @param day
	 * @return
	 */
	public TimeData setTimeDataMD(int month, int day) {
		// Days above 31 are replaced by today's day.
		if(day < 1 || day > 31){
			day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		}
		// A month outside 1 to 12 becomes the current month, and the year field is left as it was.
		if(month < 1 || month > 12){
			month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		}
		this.month = month;
		this.day = day;
		return this;
	}

	/**
	 * 设置时间
	 * @param hour
	 * @param minute
	 * @return
	 */
	public TimeData setTimeDataHM(int hour, int minute) {
		this.hour = hour;
		this.minute = minute;
		return this;
	}

	/**
	 * 设置分秒
	 * @param minute
	 * @param second
	 * @return
	 */
	public TimeData setTimeDataMS(int minute, int second) {
		this.second = second;
		this.minute = minute;
		return this;
	}

	/**
	 * 设置时间
	 * @param year
	 * @param month
	 * @param day
	 * @param hour
	 * @param minute
	 * @param second
	 * @return
	 */
	public TimeData setTimeDataYMDHMS(int year, int month, int day, int hour, int minute, int second) {
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		// The time fields are set first, and the date then passes through setTimeDataYMD so it
		// gets the same fallbacks.
		this.setTimeDataYMD(year, month, day);
		return this;
	}
	/**
	 * 时间提取为毫秒数
	 * @return
	 */
	public long getMillis() {
		// Date parts are joined as plain numbers, while each time part goes through
		// WheelUtils.getNumToStr before TimeUtil.string2Millis parses the string.
		String time = year + "-" + month + "-" + day + " " + WheelUtils.getNumToStr(hour) + ":" + WheelUtils.getNumToStr(minute) + ":"
				+ WheelUtils.getNumToStr(second);
		return TimeUtil.string2Millis(time);
	}
	/**
	 * 根据type设置参数值
	 * @param type
	 * @param result
	 */
	public void setDataOfType(WheelType type, int result) {
		// Each WheelType writes exactly one field, and the value is stored with no range check.
		switch (type) {
			case YEAR:
				year = result;
				break;
			case MONTH:
				month = result;
				break;
			case DAY:
				day = result;
				break;
			case HOURS:
				hour = result;
				break;
			case MINS:
				minute = result;
				break;
			case SECOND:
				second = result;
				break;
			default:
				break;
		}
	}

	/**
	 * 根据type得到值
	 * @param type
	 * @return
	 */
	public int getStartOfType(WheelType type) {
		int result = 0;
		switch (type) {
			case YEAR:
				result = year;
				break;
			case MONTH:
				result = month;
				break;
			case DAY:
				result = day;
				break;
			case HOURS:
				result = hour;
				break;
			case MINS:
				result = minute;
				break;
			case SECOND:
				result = second;
				break;
		}
		return result;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each field is hashed through its decimal string. Objects that equals treats as equal,
		// because their six fields match, therefore get the same hash.
		result = prime * result + (String.valueOf(year) == null ? 0 : String.valueOf(year).hashCode());
		result = prime * result + (String.valueOf(month) == null ? 0 : String.valueOf(month).hashCode());
		result = prime * result + (String.valueOf(day) == null ? 0 : String.valueOf(day).hashCode());
		result = prime * result + (String.valueOf(hour) == null ? 0 : String.valueOf(hour).hashCode());
		result = prime * result + (String.valueOf(minute) == null ? 0 : String.valueOf(minute).hashCode());
		result = prime * result + (String.valueOf(second) == null ? 0 : String.valueOf(second).hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TimeData other = (TimeData) obj;
		if (year != other.year) {
			return false;
		}
		if (month != other.month) {
			return false;
		}
		if (day != other.day) {
			return false;
		}
		if (hour != other.hour) {
			return false;
		}
		if (minute != other.minute) {
			return false;
		}
		if (second != other.second) {
			return false;
		}
		return true;
	}

	/**
	 * 判断时分秒是否都为0
	 * @return
	 */
	public boolean isZero() {
		// True only when hour, minute and second are all 0. The date fields are ignored, so
		// midnight on any day counts as zero.
		return !(this.getStartOfType(WheelType.HOURS) != 0 || this.getStartOfType(WheelType.MINS) != 0 || this.getStartOfType(WheelType.SECOND) != 0);
	}
}
