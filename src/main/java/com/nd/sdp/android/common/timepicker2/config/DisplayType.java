package com.nd.sdp.android.common.timepicker2.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 日期选择控件类型
 */
public enum DisplayType{

	/**
	 * Each constant's comment names the wheels it shows; "带过滤" marks the variants that apply
	 * filtering.
	 */
	YEAR_MONTH, // 年月
	YEAR_MONTH_DAY, // 年月日
	MONTH_DAY, //月日
	YEAR, // 年
	HOURS_MINS,//时分
	HOURS_MINS_SECOND,//时分秒
	MINS_SECOND,//分秒
	YEAR_MONTH_DAY_OF_TIME, //年月日(带过滤)
	YEAR_MONTH_DAY_HOUR_MIN_OF_TIME, //年月日时分(带过滤)
	YEAR_MONTH_DAY_HOUR_MIN, //年月日时分含星期
	YEAR_MONTH_DAY_HOUR_MIN_SECOND;// 年月日时分秒

	DisplayType() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

}
