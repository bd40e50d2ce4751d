package com.nd.android.common.widget.recorder.library;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;

import java.util.concurrent.TimeoutException;

/**
 * The usual screen side of a press-to-talk recording: the recording window over the screen while
 * it runs (time, volume, cancel hint), a note when it was too short or failed.
 */
public class DefaultAudioRecordCallback implements IAudioRecordCallback {

    private final Context mContext;
    private AudioRecordPopWindow mPopupWindow;
    private android.view.View mAnchor;

    public DefaultAudioRecordCallback(Context context) {
        mContext = context;
    }

    /** For a recording started in a dialog: the window shows over the dialog's screen. */
    public DefaultAudioRecordCallback(android.app.Dialog dialog) {
        this(dialog.getContext());
    }

    void setAnchor(android.view.View anchor) {
        mAnchor = anchor;
    }

    public AudioRecordPopWindow getPopupWindow() {
        return mPopupWindow;
    }

    @Override
    public void startRecord() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (mPopupWindow == null) {
            mPopupWindow = new AudioRecordPopWindow(mContext);
        }
        mPopupWindow.showNormal();
        if (mAnchor != null) {
            mPopupWindow.show(mAnchor);
        }
    }

    @Override
    public void normalRecord() {
        if (mPopupWindow != null) {
            mPopupWindow.showNormal();
        }
    }

    @Override
    public void tryToCancelRecord() {
        if (mPopupWindow != null) {
            mPopupWindow.showCancel();
        }
    }

    @Override
    public void updateTime(long seconds, long maxTime) {
        if (mPopupWindow != null) {
            mPopupWindow.setTime(seconds, maxTime);
        }
    }

    @Override
    public void updateVolumeView(double volume) {
        if (mPopupWindow != null) {
            mPopupWindow.setVolume(volume);
        }
    }

    @Override
    public void recordSuccess(String filePath) {
        dismiss();
    }

    @Override
    public void recordTooLong(String filePath, TimeoutException exception) {
        dismiss();
    }

    @Override
    public void recordError(Throwable exception) {
        dismiss();
        if (exception instanceof AudioRecordTouchListener.RecordTooShortException) {
            Toast.makeText(mContext, R.string.recorder_too_short, Toast.LENGTH_SHORT).show();
        } else if (!(exception instanceof AudioRecordTouchListener.RecordCancelledException)) {
            Toast.makeText(mContext, R.string.recorder_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.patchDismiss();
        }
    }
}
