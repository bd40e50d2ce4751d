package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A publish page's end time row: its title and the chosen time; a tap picks a day, then an hour,
 * not before the earliest time (now when none), and writes it into the view model value.
 */
public class PublishSelectTimeItemView extends LinearLayout {

    private final TextView mTime;
    private MutableLiveData<Date> mLiveData;
    private Date mMinDate;

    public PublishSelectTimeItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TextView title = new TextView(context);
        title.setText(R.string.ndvote_time_closing_time);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTime = new TextView(context);
        addView(mTime);
        setOnClickListener(v -> pickTime());
    }

    public void setData(MutableLiveData<Date> liveData, Date minDate) {
        mLiveData = liveData;
        mMinDate = minDate;
    }

    public void setTime(Date time) {
        mTime.setText(time == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(time));
    }

    private void pickTime() {
        if (mLiveData == null) {
            return;
        }
        long min = mMinDate == null ? System.currentTimeMillis() : mMinDate.getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mLiveData.getValue() != null ? mLiveData.getValue() : new Date(min));
        DatePickerDialog dateDialog = new DatePickerDialog(getContext(), (dateView, year, month, day) -> {
            calendar.set(year, month, day);
            new TimePickerDialog(getContext(), (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                mLiveData.setValue(calendar.getTimeInMillis() < min ? new Date(min) : calendar.getTime());
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dateDialog.getDatePicker().setMinDate(min);
        dateDialog.show();
    }
}
