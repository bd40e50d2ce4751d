/*
 * Picker function kinds; TimePickerBuilder.build sends the four DATE kinds to DatePickerView and
 * the rest to TimePickerView.
 */
package com.nd.sdp.android.common.timepicker2.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 时间选择控件类型
 */
public enum FunctionType{
	
	TIME_PICKER,//时间选择类型
	TIMES_RANGE_PICKER,//时间范围选择类型
	DATE_PICKER,//日历日期选择类型
	DATE_RANGE_PICKER,//日历时间范围选择类型
	DATE_AND_TIEM_PICKER,//日期时间选择类型
	DATE_MULTI_PICKER;//日历日期多选类型

	FunctionType() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

}
