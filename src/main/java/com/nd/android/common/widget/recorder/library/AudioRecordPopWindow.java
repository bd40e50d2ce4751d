package com.nd.android.common.widget.recorder.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * The window in the middle of the screen while a press-to-talk recording runs: the seconds
 * recorded, the volume, and what letting go does (send, or cancel when slid away).
 */
public class AudioRecordPopWindow extends PopupWindow {

    private final TextView mTime;
    private final ProgressBar mVolume;
    private final TextView mHint;

    public AudioRecordPopWindow(Context context) {
        super(context);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xCC333333);
        mTime = new TextView(context);
        mTime.setTextColor(Color.WHITE);
        mVolume = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mVolume.setMax(100);
        mHint = new TextView(context);
        mHint.setTextColor(Color.WHITE);
        content.addView(mTime);
        content.addView(mVolume, new LinearLayout.LayoutParams(padding * 8, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(mHint);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        showNormal();
    }

    void show(View anchor) {
        if (!isShowing() && anchor.getWindowToken() != null) {
            showAtLocation(anchor.getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    void showNormal() {
        mHint.setText(R.string.recorder_slide_up_to_cancel);
    }

    void showCancel() {
        mHint.setText(R.string.recorder_release_to_cancel);
    }

    void setTime(long seconds, long maxTime) {
        mTime.setText(String.format(java.util.Locale.US, "%d\"/%d\"", seconds, maxTime / 1000));
    }

    void setVolume(double volume) {
        mVolume.setProgress((int) Math.max(0, Math.min(100, volume)));
    }

    /** Closes the window unless its screen is already gone. */
    public void patchDismiss() {
        try {
            dismiss();
        } catch (IllegalArgumentException ignored) {
            // the window's activity has already been destroyed
        }
    }
}
