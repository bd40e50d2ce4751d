package com.nd.hy.android.lesson.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * The screenings list's enrolment status filter: "all" (-1) or "enrolled" (1); the current one is
 * marked, a tap tells the listener the chosen status and closes the popup, a tap outside closes it.
 */
public class ELessonScreeningStatusFilter extends PopupWindow {

    public interface OnStatusChangedListener {
        void onStatusChanged(int status);
    }

    private static final int STATUS_ALL = -1;
    private static final int STATUS_ENTERED = 1;

    private OnStatusChangedListener mListener;

    public ELessonScreeningStatusFilter(Context context, int currentStatus) {
        super(LayoutInflater.from(context).inflate(R.layout.e_lesson_popup_screening_status_filter, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
        View root = getContentView();
        bind((TextView) root.findViewById(R.id.tv_status_all), STATUS_ALL, currentStatus);
        bind((TextView) root.findViewById(R.id.tv_status_entered), STATUS_ENTERED, currentStatus);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void bind(TextView view, final int status, int currentStatus) {
        view.setSelected(status == currentStatus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onStatusChanged(status);
                }
            }
        });
    }

    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        mListener = listener;
    }
}
