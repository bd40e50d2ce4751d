/*
 * Plain holder of picker settings kept in public fields: the function kind, selectable date
 * bounds, disabled dates and ranges, title and button texts and colours, the context, and the
 * cancel, result and selection listeners. Fields are read and written directly, with no checks or
 * defaults beyond the initial values shown here.
 */
package com.nd.sdp.android.common.timepicker2.config;

import android.content.Context;

import com.nd.sdp.android.common.timepicker2.config.source.TimeData;
import com.nd.sdp.android.common.timepicker2.listener.OnCancelListener;
import com.nd.sdp.android.common.timepicker2.listener.OnResultListener;
import com.nd.sdp.android.common.timepicker2.listener.OnSelectResultListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BasePickerConfig{
	
	/**
	 * Starts as the wheel-based time picker until something assigns another kind.
	 */
	public FunctionType functionType=FunctionType.TIME_PICKER;
	
	//日期选择范围
	public TimeData minYearMonth;
	public TimeData maxYearMonth;
	public TimeData startTime;

	//不可选的日期
	public List<TimeData> disableTime;
	/**
	 * Maps the start of each disabled range to its end; it starts as an empty LinkedHashMap, so
	 * readers need no null check and ranges keep the order they were added.
	 */
	public Map<TimeData,TimeData> disableTimeMap=new LinkedHashMap<TimeData,TimeData>();
	
	//默认显示类型
	public TimeUnit timeUnit=DefaultConfig.TIME_UNIT;
	
	//标题内容
	public String title;

	public String cancel;
	public String comfirm;
	
	public int titleColor;
	public int cancelColor;
	public int comfirmColor;
	public Context context;
	
	public OnCancelListener onCancelListener;
	
	/**
	 * 确定监听
	 */
	public OnResultListener resultListener;
	/**
	 * 时间选择监听
	 */
	public OnSelectResultListener selectTimeListener;
	
	
	/**
	 * Defaults to true, and isDialog below defaults to false.
	 */
	public boolean cancelable=true;
	
	/** 选择是否标准的Dialog显示  默认false **/
	public boolean isDialog=false;
	
    
    public BasePickerConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
