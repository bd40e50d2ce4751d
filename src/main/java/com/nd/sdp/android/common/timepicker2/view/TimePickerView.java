/*
 * Shows a wheel-based time picker in a popup, either for one time or for a start/end range that is
 * chosen in two steps. Each wheel scroll comes back through OnTimeChangeListener and is written
 * both into the header TimeView and into the TimeData of the step being edited (startData or
 * endData). That TimeData drives the confirm button state and the duration label. In range mode,
 * clicking a step swaps the repository's disabled-time map: oldMap is used for the start step and
 * newMap for the end step. changeEnableMap rebuilds newMap whenever the start value changes.
 * Confirm sends the chosen times as Calendars and as text to the configured listeners.
 */
package com.nd.sdp.android.common.timepicker2.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.timepicker2.config.FunctionType;
import com.nd.sdp.android.common.timepicker2.config.TimePickerConfig;
import com.nd.sdp.android.common.timepicker2.config.TimeUnit;
import com.nd.sdp.android.common.timepicker2.config.WheelType;
import com.nd.sdp.android.common.timepicker2.config.source.TimeData;
import com.nd.sdp.android.common.timepicker2.config.source.TimeRepository;
import com.nd.sdp.android.common.timepicker2.listener.OnTimeChangeListener;
import com.nd.sdp.android.common.timepicker2.utils.TimeUtil;
import com.nd.sdp.android.common.timepicker2.utils.WheelUtils;
import com.nd.sdp.android.common.timepicker2.view.time.BasePickerView;
import com.nd.sdp.android.common.timepicker2.view.time.TimeView;
import com.nd.sdp.android.common.timepicker2.view.time.WheelTimeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TimePickerView extends BasePickerView implements View.OnClickListener {

    private TimePickerConfig mPickerOptions;
    private String startTime, endTime;
    private TimeData startData, endData;
    private boolean isBetween;
    private RelativeLayout rlTitle, rlStep;
    private TextView tvSure, tvStartTip, tvEndTip, tvDuration;
    private TimeView timeView, tvStart, tvEnd;
    private WheelTimeView wheelTime;
    private LinearLayout lyStepStart, lyStepEnd;
    private ImageView ivNext;
    private boolean isFirstStep = true;
    /**
     * Copy of the configured disabled ranges, mapping each range's start to its end in insertion
     * order; used while the start step is active.
     */
    private Map<TimeData, TimeData> oldMap = new LinkedHashMap<>();
    /**
     * Disabled ranges for the end step, derived from oldMap and the current start by
     * changeEnableMap.
     */
    private Map<TimeData, TimeData> newMap = new LinkedHashMap<>();
    private TimeUnit timeUnit;
    private TimeRepository repository;
    private String curDuration;
    /**
     * isChangeEndTime marks the end as unset ("--"), so the next switch to the end step copies the
     * start values into endData first.
     */
    private boolean isChangeEndTime, isSelectStartTime = true;

    public TimePickerView(TimePickerConfig pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        setPickerOptions(mPickerOptions);
        initView(pickerOptions.context);
        // isBetween is only set inside initView, so this check must come after it; the posted
        // click switches to the end step once the constructor has returned.
        if (isBetween && !mPickerOptions.selectStartTime) {
            lyStepEnd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lyStepEnd.performClick();
                }
            }, 50);
        }
    }

    /**
     * Order matters: initWheelView must run before initFunctionView, which reads wheel data
     * through wheelTime.getRealTime.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_time_pickerview, contentContainer);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_head);
        timeView = (TimeView) findViewById(R.id.tv_nd_timeview);
        wheelTime = (WheelTimeView) findViewById(R.id.nd_wtv);
        rlStep = (RelativeLayout) findViewById(R.id.rl_step);
        lyStepStart = (LinearLayout) findViewById(R.id.ly_nd_step1);
        lyStepEnd = (LinearLayout) findViewById(R.id.ly_nd_step2);
        tvStartTip = (TextView) findViewById(R.id.tv_nd_start_time_tip);
        tvEndTip = (TextView) findViewById(R.id.tv_nd_end_time_tip);
        tvStart = (TimeView) findViewById(R.id.tv_nd_start_time);
        tvEnd = (TimeView) findViewById(R.id.tv_nd_end_time);
        tvDuration = (TextView) findViewById(R.id.tv_nd_duration);
        ivNext = (ImageView) findViewById(R.id.iv_nd_next);

        rlTitle.setVisibility(mPickerOptions.showTitleBar ? View.VISIBLE : View.GONE);
        TextView tvTitle = (TextView) findViewById(R.id.tv_nd_picker_title);
        TextView tvCancel = (TextView) findViewById(R.id.tv_nd_cancel);
        tvSure = (TextView) findViewById(R.id.tv_nd_sure);
        tvTitle.setText(mPickerOptions.title);
        // A color of 0 means not configured, so the layout's own color is kept.
        if (mPickerOptions.titleColor != 0) tvTitle.setTextColor(mPickerOptions.titleColor);
        if (!TextUtils.isEmpty(mPickerOptions.cancel)) tvCancel.setText(mPickerOptions.cancel);
        if (mPickerOptions.cancelColor != 0) tvCancel.setTextColor(mPickerOptions.cancelColor);
        if (!TextUtils.isEmpty(mPickerOptions.comfirm)) tvSure.setText(mPickerOptions.comfirm);
        if (mPickerOptions.comfirmColor != 0) tvSure.setTextColor(mPickerOptions.comfirmColor);
        if (!mPickerOptions.showDuration) tvDuration.setVisibility(View.GONE);
        timeUnit = mPickerOptions.timeUnit;
        initTitleTime();
        initWheelView();
        initFunctionView();

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        lyStepStart.setOnClickListener(this);
        lyStepEnd.setOnClickListener(this);
        rlTitle.setOnClickListener(this);
    }

    private void initTitleTime() {
        timeView.setVisibility(mPickerOptions.showTitleTime ? View.VISIBLE : View.GONE);
        timeView.setViewType(mPickerOptions.timeUnit);
    }

    /**
     * In range mode the title TimeView is hidden and the start step is shown as selected, with
     * confirm disabled until a valid end exists.
     */
    private void initFunctionView() {
        switch (functionType) {
            case TIME_PICKER:
                rlStep.setVisibility(View.GONE);
                isBetween = false;
                break;
            case TIMES_RANGE_PICKER:
                isBetween = true;
                tvStart.setViewType(mPickerOptions.timeUnit);
                tvEnd.setViewType(mPickerOptions.timeUnit);
                timeView.setVisibility(View.GONE);
                rlStep.setVisibility(View.VISIBLE);
                setSelected(true, lyStepStart, tvStart, tvStartTip, ivNext);
                tvSure.setEnabled(false);
                endData = wheelTime.getRealTime(mPickerOptions.endTime);
                // Without a configured end time, the end shows dashes and the flags make the end
                // step start from the start value.
                if (mPickerOptions.endTime == null) {  //结束时间选项
                    tvEnd.setYearOrHour("--", false);
                    tvEnd.setMonthOrMinute("--", false);
                    tvEnd.setDayOrSecond("--", false);
                    tvEnd.setHour("--", false);
                    tvEnd.setMin("--", false);

                    isChangeEndTime = true;
                    isSelectStartTime = true;
                } else {
                    setEndTime();
                }
                break;
        }
    }

    /**
     * 设置结束时间：有默认值时
     */
    private void setEndTime() {
        switch (timeUnit) {
            case YEAR_MONTH_DAY:
            case YEAR_MONTH:
            case YEAR:
            case MONTH_DAY:
            case YEAR_MONTH_DAY_HOURS_MINS:
                tvEnd.setYearOrHour(getNumToStr(endData.year), false);
                tvEnd.setMonthOrMinute(WheelUtils.monthToOtherLan(endData.month, mPickerOptions.mMonthTextArray), false);
                tvEnd.setDayOrSecond(getNumToStr(endData.day), false);
                if (timeUnit == TimeUnit.YEAR_MONTH_DAY_HOURS_MINS) {
                    tvEnd.setHour(getNumToStr(endData.hour), false);
                    tvEnd.setMin(getNumToStr(endData.minute), false);
                }
                break;
            case HOURS_MINS_SECOND:
            case HOURS_MINS:
            case MINS_SECOND:
                tvEnd.setYearOrHour(getNumToStr(endData.hour), false);
                tvEnd.setMonthOrMinute(getNumToStr(endData.minute), false);
                tvEnd.setDayOrSecond(getNumToStr(endData.second), false);
                break;
        }
        endTime = tvEnd.getString();
        setComfirmEnable(false);
        setDurationTime();

        isSelectStartTime = mPickerOptions.selectStartTime;
    }

    private void initWheelView() {
        // startData must be set before changeEnableMap runs at the end of this method, because
        // changeEnableMap returns early when startData is null.
        oldMap.putAll(mPickerOptions.disableTimeMap);
        repository = new TimeRepository(mPickerOptions);
        repository.setTimeMap(oldMap);
        wheelTime.setData(mPickerOptions, repository);
        startData = wheelTime.getCurTimeData();
        wheelTime.setTimeChangeListener(new OnTimeChangeListener() {
            @Override
            public void onSelectTime(String time) {
                timeView.resetView();
                tvStart.resetView();
                tvEnd.resetView();

                // A change counts only when an earlier start string exists and differs, so the
                // very first selection does not rebuild newMap; the call at the end of
                // initWheelView covers the initial start.
                boolean haveChange = false;
                if (!TextUtils.isEmpty(TimePickerView.this.startTime)
                        && !TimePickerView.this.startTime.equals(time)) {
                    haveChange = true;
                }
                if (isFirstStep) {
                    startTime = time;
                } else {
                    endTime = time;
                }
                if (isBetween && isFirstStep && haveChange) {  //只有旧的开始和新开始才走
                    changeEnableMap();
                }
            }

            @Override
            public void onWheelScrollSelected(WheelType type, String timeStr, boolean isEnable, boolean changeSize) {
                // Wheel labels may contain non-digit text, such as a localized month, so only the
                // numeric part is parsed.
                if (TextUtils.isEmpty(timeStr)) return;
                int time = Integer.parseInt((WheelUtils.isDigit(timeStr) ? timeStr : WheelUtils.getNumbers(timeStr)));
                if (functionType == FunctionType.TIME_PICKER) {
                    setTimeViewData(timeView, type, time, startData, changeSize);
                    // In single mode the flag from the wheel directly disables confirm.
                    tvSure.setEnabled(!isEnable);
                } else if (functionType == FunctionType.TIMES_RANGE_PICKER) {
                    if (isFirstStep) {
                        setTimeViewData(tvStart, type, time, startData, changeSize);
                    } else {
                        setTimeViewData(tvEnd, type, time, endData, changeSize);
                    }
                    setComfirmEnable(isEnable);
                    setDurationTime();
                }
            }
        });
        if (functionType == FunctionType.TIMES_RANGE_PICKER) {
            changeEnableMap();
        }

    }

    /**
     * Confirm stays disabled when the wheel flag is set, when the start is not before the end, or
     * while the end still shows its dash placeholder. Example: start 10:00 and end 09:30 give a
     * positive difference, so confirm is disabled.
     */
    private void setComfirmEnable(boolean isEnable) {
        long result = startData.getMillis() - endData.getMillis();
        if (isEnable || result >= 0 || tvEnd.getString().contains("--:--")) {
            tvSure.setEnabled(false);
        } else {
            tvSure.setEnabled(true);
        }
    }

    /**
     * With no end yet, the label falls back to zero in days or hours, depending on the unit.
     */
    private void setDurationTime() {
        if (startData == null || endData == null || tvEnd.getString().contains("--:--")) {
            if (timeUnit == TimeUnit.YEAR_MONTH_DAY) {
                tvDuration.setText("0D");
            } else {
                tvDuration.setText("0H");
            }
            return;
        }
        long result = startData.getMillis() - endData.getMillis();
        if (mPickerOptions.showDuration) {
            String unit = "H";
            // Because start minus end is negative for a valid range, only the absolute value is
            // shown. Example: 09:00 to 10:30 gives -5400000 / 3600000 = -1.5, which is displayed
            // as "1.5H".
            double duration = TimeUtil.divs(result, 3600000, 1);
            if (timeUnit == TimeUnit.YEAR_MONTH_DAY) {
                duration = TimeUtil.divs(result, 86400000, 1);
                unit = "D";
            }
            curDuration = TimeUtil.subZeroAndDot("" + Math.abs(duration));  //去掉多余的0
            tvDuration.setText(curDuration + unit);
        }
    }

    /**
     * Writes one wheel value both to its display slot and to the matching field of timeData, which
     * keeps startData or endData in step with the wheel. In hour, minute and second units, the
     * year/month/day slots hold hour/minute/second. Only YEAR_MONTH_DAY_HOURS_MINS uses the
     * separate hour and minute slots.
     */
    private void setTimeViewData(TimeView timeView, WheelType type, int timeStr, TimeData timeData, boolean changeSize) {
        switch (type) {
            case YEAR:
                timeView.setYearOrHour(getNumToStr(timeStr), changeSize);
                timeData.year = timeStr;
                break;
            case MONTH:
                String showTime = WheelUtils.monthToOtherLan(timeStr, mPickerOptions.mMonthTextArray);
                timeView.setMonthOrMinute(showTime, changeSize);
                timeData.month = timeStr;
                break;
            case DAY:
                timeView.setDayOrSecond(getNumToStr(timeStr), changeSize);
                timeData.day = timeStr;
                break;
            case HOURS:
                if (timeUnit == TimeUnit.YEAR_MONTH_DAY_HOURS_MINS) {
                    timeView.setHour(getNumToStr(timeStr), changeSize);
                } else {
                    timeView.setYearOrHour(getNumToStr(timeStr), changeSize);
                }
                timeData.hour = timeStr;
                break;
            case MINS:
                if (timeUnit == TimeUnit.YEAR_MONTH_DAY_HOURS_MINS) {
                    timeView.setMin(getNumToStr(timeStr), changeSize);
                } else {
                    timeView.setMonthOrMinute(getNumToStr(timeStr), changeSize);
                }
                timeData.minute = timeStr;
                break;
            case SECOND:
                timeView.setDayOrSecond(getNumToStr(timeStr), changeSize);
                timeData.second = timeStr;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_nd_cancel) {
            if (mPickerOptions.onCancelListener != null) {
                mPickerOptions.onCancelListener.onCancel();
            }
            this.dismiss();
        } else if (id == R.id.tv_nd_sure) {
            // In range mode the text result joins the two step strings with " ~ ".
            String resultTime = startTime;
            if (functionType == FunctionType.TIMES_RANGE_PICKER) {
                resultTime = startTime + " ~ " + endTime;
            }
            if (mPickerOptions.selectTimeListener != null) {
                mPickerOptions.selectTimeListener.onSelectResultTime(TimeUtil.timeToCalendar(startData),
                        TimeUtil.timeToCalendar(endData), resultTime);
            }
            if (mPickerOptions.resultListener != null) {
                List<Calendar> list = new ArrayList<>();
                // The result list only includes the non-null TimeData values, so it may hold fewer
                // than two entries.
                if (startData != null) {
                    list.add(TimeUtil.timeToCalendar(startData));
                }
                if (endData != null) {
                    list.add(TimeUtil.timeToCalendar(endData));
                }
                mPickerOptions.resultListener.onResultTime(list, resultTime);
            }
            this.dismiss();
        } else if (id == R.id.ly_nd_step1) {
            // The step styling is refreshed on every click, but the state change only happens when
            // the step actually switches.
            setSelected(true, lyStepStart, tvStart, tvStartTip, ivNext);
            setSelected(false, lyStepEnd, tvEnd, tvEndTip);
            if (isFirstStep) {
                return;
            }
            isFirstStep = true;
            // When choosing inside disabled ranges is not allowed, the start step gets the
            // original disabled ranges back, and changeDisableTime tells the wheel to apply them.
            if (!mPickerOptions.allowChoose) {
                mPickerOptions.changeDisableTime = true;
                repository.setTimeMap(oldMap);
            }
            wheelTime.setSelectionTime(startData);
        } else if (id == R.id.ly_nd_step2) {
            setSelected(false, lyStepStart, tvStart, tvStartTip, ivNext);
            setSelected(true, lyStepEnd, tvEnd, tvEndTip);
            if (!isFirstStep) {
                return;
            }
            isFirstStep = false;
            if (!mPickerOptions.allowChoose) {
                mPickerOptions.changeDisableTime = true;
                repository.setTimeMap(newMap);
            }
            // An unset end is seeded from the start, so the end wheel opens at the start value.
            if (isChangeEndTime && isSelectStartTime) {
                endData = WheelUtils.copyValue(endData, startData);
                isChangeEndTime = false;
            }
            // startData is replaced with a copy of the wheel's current values before the wheel
            // moves to endData.
            startData = getRealTime();
            wheelTime.setSelectionTime(endData);
        }
    }

    /**
     * Returns a new TimeData filled from the wheel's current values, or an empty one if there is
     * no wheel.
     */
    private TimeData getRealTime() {
        TimeData data = new TimeData();
        if (wheelTime != null) {
            TimeData curTime = wheelTime.getCurTimeData();
            data = WheelUtils.copyValue(data, curTime);  //更改data值
        }
        return data;
    }

    /**
     * Full date units set allowChoose, so onClick never swaps the disabled maps for them. For the
     * other units, the end step is limited to the gap around the start. Example: with disabled
     * ranges 12:00→13:00 and 18:00→19:00 and a start of 14:00, the first range fails the test and
     * its end 13:00 is remembered. The second range matches, so newMap becomes {default→13:00,
     * 18:00→last time}.
     */
    private void changeEnableMap() {
        if (timeUnit == TimeUnit.YEAR_MONTH_DAY_HOURS_MINS || timeUnit == TimeUnit.YEAR_MONTH_DAY) {
            mPickerOptions.allowChoose = true;
            return;
        }
        if (mPickerOptions.allowChoose || oldMap == null || oldMap.size() == 0 || startData == null) {
            return;
        }
        long time = TimeUtil.getCurTime();
        long startTime = startData.getMillis();
        TimeData tempEndTime = null;
        // The previous newMap is kept only to detect whether the rebuild changed anything.
        Map<TimeData, TimeData> tempMap = new LinkedHashMap<>();
        tempMap.putAll(newMap);
        newMap.clear();
        int index = 0;
        for (TimeData start : oldMap.keySet()) {
            TimeData end = oldMap.get(start);
            index++;
            // This only matches when the start is not before the current time and lies before this
            // range's start; if the start is in the past, the loop always runs to the end.
            if (startTime >= time && startTime < start.getMillis()) {  //第一个
                if (tempEndTime == null) {
                    // There is no earlier range, so only everything from this range's start onward
                    // is blocked.
                    newMap.put(start, TimeUtil.getLastTimeData(timeUnit));  //第一段，第一个才出现
                } else {  //第2、n个
                    newMap.put(new TimeData(), tempEndTime);  //第一段
                    newMap.put(start, TimeUtil.getLastTimeData(timeUnit));  //第二段
                }
                break;
            }
            tempEndTime = WheelUtils.copyValue(tempEndTime, end);
            // No range begins after the start, so everything up to the last range's end is
            // blocked.
            if (index == oldMap.size()) {
                newMap.put(new TimeData(), end);
            }
        }
        // If the blocked ranges changed, any end chosen earlier may no longer be valid, so the end
        // is reset to dashes and must be picked again.
        if (!newMap.equals(tempMap)) {
            tvEnd.setYearOrHour("--", false);
            tvEnd.setMonthOrMinute("--", false);
            tvEnd.setDayOrSecond("--", false);
            tvEnd.setHour("--", false);
            tvEnd.setMin("--", false);
            tvSure.setEnabled(false);
            tvDuration.setText("0H");
            isChangeEndTime = true;
            isSelectStartTime = true;
        }
    }
}
