/*
 * Holds the repeat intervals, in milliseconds, used while a plus or minus button is held, the hold
 * time after which repeats speed up, and the direction codes that StepperUtils.getNextValue reads.
 */
package com.nd.sdp.android.common.stepper.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class StepperConstant {

	/** 长按保持时触发时间间隔（最慢）**/
	public static long UPDATEDURATIONSLOW = 200; 
	
	/** 长按保持时触发时间间隔（初始）**/
	public static long UPDATEDURATIONINIT = 150; 
	
	/** 长按保持时触发时间间隔（最快）**/
	public static long UPDATEDURATIONFAST = 100; 
	
	/** 长按保持时速度加快的临界值（单位：毫秒） **/
	public static final long STEPSPEEDCHANGEDURATION = 2000; 
	
	/** 减号 **/
	public static final int STATUS_SUB = -1;
	
	/** 正常 **/
	public static final int STATUS_NORMAL = 0;
	
	/** 加号 **/
	public static final int STATUS_ADD = 1;

	public StepperConstant() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
