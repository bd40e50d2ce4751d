/*
 * Fluent builder over one TimePickerConfig: each setter writes a field and returns the builder.
 * setDisplayType turns a display type and select model into a time unit, a function kind and the
 * lableOutSize flag, and Calendar inputs are turned into TimeData through TimeUtil.calendarToTime
 * when set. build reads the config as it stands at that moment and picks DatePickerView or
 * TimePickerView from the function kind, first making sure date kinds have a calendar model with
 * the matching select mode.
 */
package com.nd.sdp.android.common.timepicker2.config;

import android.content.Context;

import com.nd.sdp.android.common.timepicker2.config.source.TimeData;
import com.nd.sdp.android.common.timepicker2.listener.OnCancelListener;
import com.nd.sdp.android.common.timepicker2.listener.OnResultListener;
import com.nd.sdp.android.common.timepicker2.listener.OnSelectResultListener;
import com.nd.sdp.android.common.timepicker2.utils.TimeUtil;
import com.nd.sdp.android.common.timepicker2.view.DatePickerView;
import com.nd.sdp.android.common.timepicker2.view.TimePickerView;
import com.nd.sdp.android.common.timepicker2.view.time.BasePickerView;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.SelectModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TimePickerBuilder {
	/**
	 * build passes this same instance to each view, so two builds from one builder receive the
	 * same object.
	 */
	private TimePickerConfig mPickerOptions;

	public TimePickerBuilder(Context context) {
		mPickerOptions = new TimePickerConfig(context);
		// build reads this field when it has to create a default CalendarModel.
		mPickerOptions.context = context;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * 设置显示时间类型
	 */
	public TimePickerBuilder setDisplayType(DisplayType type) {
		// Always uses SINGLE_MODEL, so for example YEAR_MONTH_DAY becomes DATE_PICKER and no wheel
		// type becomes a range picker.
		this.setDisplayType(type, SelectModel.SINGLE_MODEL);
		return this;
	}

	/**
	 * 设置显示时间类型
	 */
	public TimePickerBuilder setDisplayType(DisplayType type, SelectModel model) {
		TimeUnit timeUnit = TimeUnit.HOURS_MINS;
		FunctionType functionType = FunctionType.TIME_PICKER;
		// Only the year, month and day wheel types set this to false; the hour, minute and second
		// types and the calendar types keep true.
		mPickerOptions.lableOutSize = true;
		// MULTI_MODEL counts as not a range here, so a wheel type with MULTI_MODEL falls back to
		// TIME_PICKER.
		boolean isRange=model==SelectModel.RANGE_MODEL?true:false;
		// Every DisplayType constant has a case, so the initial values above are always replaced;
		// a null type throws NullPointerException.
		switch (type) {
			case YEAR:
				timeUnit = TimeUnit.YEAR;
				functionType = FunctionType.TIME_PICKER;
				mPickerOptions.lableOutSize = false;
				break;
			case YEAR_MONTH:
				timeUnit = TimeUnit.YEAR_MONTH;
				functionType = FunctionType.TIME_PICKER;
				mPickerOptions.lableOutSize = false;
				break;
			case MONTH_DAY:
				timeUnit = TimeUnit.MONTH_DAY;
				functionType = FunctionType.TIME_PICKER;
				mPickerOptions.lableOutSize = false;
				break;
			case YEAR_MONTH_DAY_OF_TIME: //年月日带过滤
				timeUnit = TimeUnit.YEAR_MONTH_DAY;
				functionType = isRange ? FunctionType.TIMES_RANGE_PICKER:FunctionType.TIME_PICKER;
				mPickerOptions.lableOutSize = false;
				break;
			case YEAR_MONTH_DAY_HOUR_MIN_OF_TIME: //年月日时分带过滤
				timeUnit = TimeUnit.YEAR_MONTH_DAY_HOURS_MINS;
				functionType =  isRange ? FunctionType.TIMES_RANGE_PICKER:FunctionType.TIME_PICKER;
				mPickerOptions.lableOutSize = false;
				break;
			case HOURS_MINS:
				timeUnit = TimeUnit.HOURS_MINS;
				functionType =  isRange ? FunctionType.TIMES_RANGE_PICKER:FunctionType.TIME_PICKER;
				break;
			case HOURS_MINS_SECOND:
				timeUnit = TimeUnit.HOURS_MINS_SECOND;
				functionType =  isRange ? FunctionType.TIMES_RANGE_PICKER:FunctionType.TIME_PICKER;
				break;
			case MINS_SECOND:
				timeUnit = TimeUnit.MINS_SECOND;
				functionType =  isRange ? FunctionType.TIMES_RANGE_PICKER:FunctionType.TIME_PICKER;
				break;
			case YEAR_MONTH_DAY:
				timeUnit = TimeUnit.HOURS_MINS;
				// The model picks the calendar kind: RANGE_MODEL gives DATE_RANGE_PICKER,
				// SINGLE_MODEL gives DATE_PICKER, and any other model such as MULTI_MODEL gives
				// DATE_MULTI_PICKER.
				functionType =  model == SelectModel.RANGE_MODEL ? FunctionType.DATE_RANGE_PICKER : (model == SelectModel.SINGLE_MODEL ? FunctionType.DATE_PICKER : FunctionType.DATE_MULTI_PICKER);
				break;
			case YEAR_MONTH_DAY_HOUR_MIN://选择年月日和时间，时分
				timeUnit = TimeUnit.HOURS_MINS;
				// Date-and-time kinds ignore the model, and build later forces SINGLE_MODEL on
				// their calendar.
				functionType = FunctionType.DATE_AND_TIEM_PICKER;
				break;
			case YEAR_MONTH_DAY_HOUR_MIN_SECOND://选择年月日和时间，时分秒
				timeUnit = TimeUnit.HOURS_MINS_SECOND;
				functionType = FunctionType.DATE_AND_TIEM_PICKER;
				break;
		}
		// Both fields are overwritten on every call, so the last setDisplayType call decides the
		// picker kind.
		mPickerOptions.timeUnit = timeUnit;
		mPickerOptions.functionType = functionType;
		return this;
	}

	/**
	 * 设置显示时间类型
	 */
	public TimePickerBuilder setDisplayType(DisplayType type, boolean isRange) {
		// true maps to RANGE_MODEL and false to SINGLE_MODEL, so the multi-select calendar cannot
		// be reached through this overload.
		SelectModel selectModel = isRange == true ? SelectModel.RANGE_MODEL : SelectModel.SINGLE_MODEL;
		setDisplayType(type,selectModel);
		return this;
	}

	/**
	 * 设置确定按钮文字
	 */
	public TimePickerBuilder setSubmitText(String textComfirm){
		mPickerOptions.comfirm = textComfirm;
		return this;
	}

	/**
	 * 设置取消按钮文字
	 */
	public TimePickerBuilder setCancelText(String textCancel){
		mPickerOptions.cancel = textCancel;
		return this;
	}

	/**
	 * 设置标题
	 */
	public TimePickerBuilder setTitle(String title){
		mPickerOptions.title = title;
		return this;
	}

	/**
	 * 设置标题颜色
	 */
	public TimePickerBuilder setTitleColor(int color){
		mPickerOptions.titleColor = color;
		return this;
	}

	/**
	 * 设置滚轮上下显示个数
	 */
	public TimePickerBuilder setVisibleSize(int size){
		// Stored without any range check.
		mPickerOptions.wheelVisibleSize = size;
		return this;
	}	

	/**
	 * 设置取消按钮颜色
	 */
	public TimePickerBuilder setCancelColor(int color){
		mPickerOptions.cancelColor = color;
		return this;
	}

	/**
	 * 设置确定按钮颜色
	 */
	public TimePickerBuilder setComfirmColor(int color){
		mPickerOptions.comfirmColor = color;
		return this;
	}
	
	public TimePickerBuilder setShowTitleBar(boolean show){
		mPickerOptions.showTitleBar = show;
		return this;
	}

	public TimePickerBuilder setShowTitleTime(boolean show){
		mPickerOptions.showTitleTime = show;
		return this;
	}

	/**
	 * 设置滚轮文字大小
	 */
	public TimePickerBuilder setNormalSize(int textSize){
		mPickerOptions.wheelNormalSize = textSize;
		return this;
	}

	/**
	 * 设置滚轮文字大小
	 */
	public TimePickerBuilder setSelectSize(int textSize){
		mPickerOptions.wheelSelectSize = textSize;
		return this;
	}

	/**
	 * 设置滚轮单位文字大小
	 */
	public TimePickerBuilder setLableSize(int textSize){
		mPickerOptions.wheelLableSize = textSize;
		return this;
	}

	/**
	 * 设置分割线的颜色
	 */
	public TimePickerBuilder setDividerColor(int dividerColor){
		mPickerOptions.wheelLineColor = dividerColor;
		return this;
	}
	
	/**
	 * 中间选中区域颜色
	 */
	public TimePickerBuilder setCenterColor(int centerColor){
		mPickerOptions.wheelCenterColor = centerColor;
		return this;
	}

	/**
	 * 设置单位颜色
	 */
	public TimePickerBuilder setLableColor(int lableColor){
		mPickerOptions.wheelLableColor = lableColor;
		return this;
	}

	/**
	 * 设置选中文字的颜色
	 */
	public TimePickerBuilder setTextSelectColor(int textColor){
		mPickerOptions.wheelSelectColor = textColor;
		return this;
	}
	/**
	 * 设置不可点击的颜色值
	 */
	public TimePickerBuilder setTextDisableColor(int textColor){
		mPickerOptions.wheelDisableColor = textColor;
		return this;
	}

	/**
	 * 设置除了中间区域，上下的值颜色
	 */
	public TimePickerBuilder setTextNormalColor(int textColorOut){
		mPickerOptions.wheelNormalColor = textColorOut;
		return this;
	}

	/**
	 * 设置循环
	 */
	public TimePickerBuilder setLoop(boolean isLoop){
		mPickerOptions.isLoop = isLoop;
		return this;
	}
	
	/**
	 * 设置是否为标准Dialog
	 */
	public TimePickerBuilder setDialog(boolean isDialog){
		mPickerOptions.isDialog = isDialog;
		return this;
	}

	/**
	 * 点击外部是否可关闭
	 */
	public TimePickerBuilder setOutSideCancelable(boolean isCancelable){
		mPickerOptions.cancelable = isCancelable;
		return this;
	}

	/**
	 * 设置年份选择步长
	 * @hide 忽略该方法
	 */
	@Deprecated
	public TimePickerBuilder setYearStep(int yearStep){
		if(yearStep >= 1 && yearStep <= 500)
			mPickerOptions.yearStep = DefaultConfig.START_DAY;
		return this;
	}
	
	/**
	 * 设置月份选择步长
	 * @hide 忽略该方法
	 */
	@Deprecated
	public TimePickerBuilder setMonthStep(int monthStep){
		if(monthStep >= 1 && monthStep <= 11)
			mPickerOptions.monthStep = DefaultConfig.START_DAY;
		return this;
	}
	
	/**
	 * 设置日期选择步长
	 * @hide 忽略该方法
	 */
	@Deprecated
	public TimePickerBuilder setDayStep(int dayStep){
		if(dayStep >= 1 && dayStep <= 31)
			mPickerOptions.dayStep = DefaultConfig.START_DAY;
		return this;
	}

	/**
	 * 设置小时步长
	 */
	public TimePickerBuilder setHourStep(int hourStep){
		// Values outside 1 to 23 are dropped without notice and the previous step stays, so
		// setHourStep(30) changes nothing.
		if(hourStep >= 1 && hourStep <= 23)
			mPickerOptions.hourStep = hourStep;
		return this;
	}

	/**
	 * 设置分钟步长
	 */
	public TimePickerBuilder setMintueStep(int mintueStep){
		// Accepts 1 to 59; setMintueStep(0) or setMintueStep(60) leaves the earlier step in place.
		if(mintueStep >= 1 && mintueStep <= 59)
			mPickerOptions.mintueStep = mintueStep;
		return this;
	}
	
	/**
	 * 设置秒步长
	 */
	public TimePickerBuilder setSecondStep(int secondStep){
		// Same rule as the minute step: only 1 to 59 is stored.
		if(secondStep >= 1 && secondStep <= 59)
			mPickerOptions.secondStep = secondStep;
		return this;
	}

	/**
	 * 设置不可选的时间范围
	 */
	public TimePickerBuilder setDisableRangTime(Map<Calendar,Calendar> disableTimeMap){
		// A new map is built on each call, so earlier disabled ranges are replaced, not merged,
		// and null or empty input leaves an empty map.
		Map<TimeData,TimeData> disableTime = new LinkedHashMap<>();
		if(disableTimeMap!=null && disableTimeMap.size()>0){
			for(Calendar startCalendar:disableTimeMap.keySet()){
				// Each start is converted together with the end it maps to, and the iteration
				// order of the caller's map becomes the stored order.
				disableTime.put(TimeUtil.calendarToTime(startCalendar),TimeUtil.calendarToTime(disableTimeMap.get(startCalendar)));
			}
		}
		mPickerOptions.disableTimeMap = disableTime;
		return this;
	}

	/**
	 * 设置不可点击的时间
	 */
	public TimePickerBuilder setDisableTime(List<Calendar> disableTimeList){
		// Replaces any earlier list; null or empty input stores an empty list rather than null.
		List<TimeData> disableTime = new ArrayList<>();
		if(disableTimeList!=null && disableTimeList.size()>0){
			for(Calendar calendar:disableTimeList){
				disableTime.add(TimeUtil.calendarToTime(calendar));
			}
		}

		mPickerOptions.disableTime = disableTime;
		return this;
	}
	
	/**
	 * 设置起始时间
	 */
	public TimePickerBuilder setStartTime(Calendar startTime){
		// A null Calendar clears the start instead of being passed to TimeUtil.
		if(startTime == null)
			mPickerOptions.startTime = null;
		else
			mPickerOptions.startTime = TimeUtil.calendarToTime(startTime);
		return this;
	}
	
	/**
	 * 设置结束时间
	 */
	public TimePickerBuilder setEndTime(Calendar endTime){
		// Same null handling as setStartTime.
		if(endTime == null)
			mPickerOptions.endTime = null;			
		else
			mPickerOptions.endTime = TimeUtil.calendarToTime(endTime);
		return this;
	}
	
	/**
	 * 设置最大日期
	 */
	public TimePickerBuilder setMaxYearMonth(Calendar maxDateTime){
		// Touches only the upper bound; a later setRangeYearMonth call replaces it, even with
		// null.
		if(maxDateTime == null)
			mPickerOptions.maxYearMonth = null;
		else
			mPickerOptions.maxYearMonth = TimeUtil.calendarToTime(maxDateTime);
		return this;
	}
	
	/**
	 * 设置日期选择范围
	 */
	public TimePickerBuilder setRangeYearMonth(Calendar minDate,Calendar maxDate){
		// Each bound is handled on its own, so passing null for one clears only that bound.
		if(minDate == null)
			mPickerOptions.minYearMonth = null;
		else
			mPickerOptions.minYearMonth = TimeUtil.calendarToTime(minDate);
		
		if(maxDate == null)
			mPickerOptions.maxYearMonth = null;
		else
			mPickerOptions.maxYearMonth = TimeUtil.calendarToTime(maxDate);
		
		return this;
	}

	/**
	 * 设置日期选择时是否显示时长
	 */
	public TimePickerBuilder setShowDuration(boolean showDuration){
		mPickerOptions.showDuration = showDuration;
		return this;
	}

	/**
	 * 设置日历日期选择时是否显示Today按钮
	 */
	public TimePickerBuilder setShowTodayIcon(boolean showTodayIcon){
		mPickerOptions.showTodayIcon = showTodayIcon;
		return this;
	}
	
	/**
	 * 设置日历日期选择时初始化是否选中今天
	 */
	public TimePickerBuilder setSelectToday(boolean selectToday){
		mPickerOptions.selectToday = selectToday;
		return this;
	}

	public TimePickerBuilder setAllowChoose(boolean allowChoose){
		mPickerOptions.allowChoose = allowChoose;
		return this;
	}

	/**
	 * 设置可选的小时
	 */
	public TimePickerBuilder setEnableHour(Map<Integer,Integer> hourMap){
		// The caller's map is stored by reference, so later changes to it are seen by the config.
		mPickerOptions.hourMap = hourMap;
		return this;
	}
	
	/**
	 * 时间选择监听
	 * @hide 忽略该方法
	 */
	@Deprecated
	public TimePickerBuilder setOnSelectResultListener(OnSelectResultListener listener){
		mPickerOptions.selectTimeListener = listener;
		return this;
	}
	
	/**
	 * 确定监听
	 */
	public TimePickerBuilder setOnResultListener(OnResultListener listener){
		mPickerOptions.resultListener = listener;
		return this;
	}
	
	/**
	 * 设置取消监听
	 */
	public TimePickerBuilder setOnCancelListener(OnCancelListener listener){
		mPickerOptions.onCancelListener = listener;
		return this;
	}

	/**
	 * 设置日历时间选择配置
	 */
	public TimePickerBuilder setCalendarModel(ICalendarModel  model){
		mPickerOptions.calendarModel = model;
		return this;
	}

	/**
	 * 设置是否选择开始时间
	 */
	public TimePickerBuilder setSelectStartTime(boolean isSelect){
		mPickerOptions.selectStartTime = isSelect;
		return this;
	}
	
	/**
	 * Creates a new view on each call from the current config, so setters must run before build to
	 * take effect.
	 */
	public BasePickerView build(){
		BasePickerView view = null;
		FunctionType functionType = mPickerOptions.functionType;
		// These four kinds are the calendar-based ones; everything else uses the wheel view.
		if(functionType==FunctionType.DATE_PICKER
				|| functionType==FunctionType.DATE_MULTI_PICKER 
				|| functionType==FunctionType.DATE_RANGE_PICKER 
				|| functionType==FunctionType.DATE_AND_TIEM_PICKER){
			// A model given through setCalendarModel is kept, but its select mode is overwritten
			// below.
			if(mPickerOptions.calendarModel == null){
				mPickerOptions.calendarModel = new CalendarModel(mPickerOptions.context);
			}
			// For example setDisplayType(YEAR_MONTH_DAY, SelectModel.RANGE_MODEL) gives
			// DATE_RANGE_PICKER and so RANGE_MODEL here, while DATE_PICKER and
			// DATE_AND_TIEM_PICKER both end in SINGLE_MODEL.
			if(functionType == FunctionType.DATE_RANGE_PICKER){
				mPickerOptions.calendarModel.setSelectModel(SelectModel.RANGE_MODEL);
			}else if(functionType == FunctionType.DATE_MULTI_PICKER){
				mPickerOptions.calendarModel.setSelectModel(SelectModel.MULTI_MODEL);
			}else {
				mPickerOptions.calendarModel.setSelectModel(SelectModel.SINGLE_MODEL);
			}
			view = new DatePickerView(mPickerOptions);
		}else{
			// TIME_PICKER and TIMES_RANGE_PICKER both come here.
			view = new TimePickerView(mPickerOptions);
		}
		return view;
	}

}
