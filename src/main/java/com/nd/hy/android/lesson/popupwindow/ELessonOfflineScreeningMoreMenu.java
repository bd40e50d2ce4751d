package com.nd.hy.android.lesson.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.app.factory.goodquestion.R;

/**
 * The "more" menu of an offline class (screening) page: its one entry leaves the class.
 */
public class ELessonOfflineScreeningMoreMenu extends PopupWindow {

    public interface OnQuitClickListener {
        void onQuitClick();
    }

    private OnQuitClickListener mListener;

    public ELessonOfflineScreeningMoreMenu(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.e_lesson_popup_offline_screening_more, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tv_quit_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onQuitClick();
                }
            }
        });
    }

    public void setOnQuitClickListener(OnQuitClickListener listener) {
        mListener = listener;
    }
}
