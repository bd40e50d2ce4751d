/*
 * Stateless helpers for the stepper: clamping a start value to the attribute range, parsing input
 * text to an int, and stepping a value in the direction given by a StepperConstant status.
 */
package com.nd.sdp.android.common.stepper.utils;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.common.stepper.StepperArribute;
import com.nd.sdp.imapp.fix.ImAppFix;

public class StepperUtils {

	public static final String TAG = "StepperUtils";

	public StepperUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 计算实际有效的初始值，当初始值小于最小值，取最小值；初始值大于最大值，取最大值
	 */
	public static int dealInitValue(StepperArribute arribute, int defaultStep) {
		int tempStep = defaultStep;
		if (null == arribute) {
			Log.w(TAG, "getInitValue arribute is null");
		} else {
			int minStep = arribute.getMinStep();
			int maxStep = arribute.getMaxStep();
			Log.d(TAG, "初始值：" + defaultStep + "，当前最小值：" + minStep + ",最大值："
					+ maxStep);
			// Both checks run in order, so if min exceeds max the max check wins: min 5, max 3 and
			// default 4 gives 3.
			if (defaultStep <= minStep) {
				Log.w(TAG, "getInitValue 初始步值小于最小步值，默认为最小步值，且减号无法点击");
				tempStep = minStep;
			}
			if (defaultStep >= maxStep) {
				Log.w(TAG, "getInitValue 初始步值大于最大步值，默认为最大步值,且加号不可点击");
				tempStep = maxStep;
			}
		}
		return tempStep;
	}

	/**
	 * 计算实际有效的输出的值
	 */
	public static int stringChangeInt(String value) {
		// Null, empty or unparsable text, including numbers beyond int range, yields 0.
		int realValue = 0;
		if (TextUtils.isEmpty(value)) {
			Log.d(TAG, "stringChangeInt value is null");
		} else {
			Log.d(TAG, "stringChangeInt value = " + value);
			try {
				realValue = Integer.parseInt(value);
			} catch (Exception e) {
				Log.d(TAG, "stringChangeInt value Exception : " + e.getMessage());
			}
		}
		return realValue;
	}
	
	/** 获取下一步的值 **/
	public static int getNextValue(int status, int value, int valueSlowStep) {
		int tempValue = value;
		switch (status) {
		case StepperConstant.STATUS_SUB:
			tempValue = tempValue - valueSlowStep;
			break;
		case StepperConstant.STATUS_ADD:
			tempValue = tempValue + valueSlowStep;
			break;
		// STATUS_NORMAL or any unknown code leaves the value unchanged; no bounds are applied
		// here, and callers clamp the result.
		default:
			break;
		}
		return tempValue;
	}
}
