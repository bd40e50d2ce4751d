/*
 * Constant default bounds for the picker: years 1901 to 2099, months, days, hours, minutes and
 * seconds, wheel looping on, and HOURS_MINS as the default time unit.
 */
package com.nd.sdp.android.common.timepicker2.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *选择框内容默认参数
 */
public class DefaultConfig {
		
	//默认起止年月日
	public static final int START_YEAR=1901;
	public static final int END_YEAR=2099;
	public static final int START_MONTH=1;
	public static final int END_MONTH=12;
	public static final int START_DAY=1;
	public static final int END_DAY=30;

	//默认起止时间
	public static final int MIN_HOUR=0;
	/**
	 * MAX_HOUR is 24 and MAX_MINUTE and MAX_SECOND are 60, one past the largest clock values of 23
	 * and 59.
	 */
	public static final int MAX_HOUR=24;
	public static final int MIN_MINUTE=0;
	public static final int MAX_MINUTE=60;
	public static final int MIN_SECOND=0;
	public static final int MAX_SECOND=60;
	
	//默认数据循环
	public static final boolean LOOP=true;
	
	//默认时间类型
	public static final TimeUnit TIME_UNIT=TimeUnit.HOURS_MINS;

    public DefaultConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
