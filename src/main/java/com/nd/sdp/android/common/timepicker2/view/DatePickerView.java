package com.nd.sdp.android.common.timepicker2.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.timepicker2.config.TimePickerConfig;
import com.nd.sdp.android.common.timepicker2.view.time.BasePickerView;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.SelectModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The date pickers (one day, a range of days, several days): a month calendar whose taps select days
 * in the configured calendar model, with the picker's title, cancel and confirm. Confirming hands the
 * selected days (sorted) and their text to the result listeners.
 */
public class DatePickerView extends BasePickerView {

    private final TimePickerConfig mPickerOptions;
    private final ICalendarModel mCalendarModel;

    public DatePickerView(TimePickerConfig pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        mCalendarModel = pickerOptions.calendarModel;
        setPickerOptions(pickerOptions);
        initView(pickerOptions.context);
    }

    private void initView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(mPickerOptions.title);
        title.setVisibility(TextUtils.isEmpty(mPickerOptions.title) ? View.GONE : View.VISIBLE);
        root.addView(title);
        CalendarView calendarView = new CalendarView(context);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar day = Calendar.getInstance();
                day.clear();
                day.set(year, month, dayOfMonth);
                mCalendarModel.addSelect(day);
            }
        });
        root.addView(calendarView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(TextUtils.isEmpty(mPickerOptions.cancel) ? context.getString(R.string.nd_picker_cancel) : mPickerOptions.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.onCancelListener != null) {
                    mPickerOptions.onCancelListener.onCancel();
                }
                dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText(TextUtils.isEmpty(mPickerOptions.comfirm) ? context.getString(R.string.nd_picker_confirm) : mPickerOptions.comfirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        contentContainer.addView(root);
    }

    private void confirm() {
        List<Calendar> days = mCalendarModel.getSortingSelectResult();
        if (days.isEmpty() || !mCalendarModel.isSelectFinished()) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        StringBuilder text = new StringBuilder();
        for (Calendar day : days) {
            if (text.length() > 0) {
                text.append(mCalendarModel.selectModel() == SelectModel.RANGE_MODEL ? "~" : ",");
            }
            text.append(format.format(day.getTime()));
        }
        if (mCalendarModel.selectModel() == SelectModel.RANGE_MODEL && mPickerOptions.selectTimeListener != null) {
            mPickerOptions.selectTimeListener.onSelectResultTime(days.get(0), days.get(days.size() - 1), text.toString());
        }
        if (mPickerOptions.resultListener != null) {
            mPickerOptions.resultListener.onResultTime(days, text.toString());
        }
        dismiss();
    }
}
