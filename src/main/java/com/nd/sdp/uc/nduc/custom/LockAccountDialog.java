/*
 * Shows a lock notice, which the user cannot cancel, while the remaining lock time counts down.
 * show(seconds) first cancels and drops any earlier CounterDown, then starts a new one that ticks
 * each second and opens the dialog. Each tick writes two entries of toClock's result into the time
 * label, and the finish callback closes the dialog. Pressing the negative button or calling
 * dismiss() cancels the count.
 */
package com.nd.sdp.uc.nduc.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.util.CounterDown;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;

/**
 * 账户锁定弹框
 */
public class LockAccountDialog {

    private AlertDialog mDialog;
    private TextView mTvTime;
    private CounterDown mCounterDown;

    public LockAccountDialog(Context context) {
        initDialog(context);
    }

    private void initDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.nduc_dialog);
        View lockView = LayoutInflater.from(context).inflate(R.layout.nduc_view_lock_account, null);
        mTvTime = (TextView) lockView.findViewById(R.id.tv_time);
        builder.setTitle(R.string.nduc_lock_account);
        builder.setView(lockView);
        builder.setNegativeButton(R.string.nduc_got_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mCounterDown.cancel();
            }
        });
        mDialog = builder.create();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The time is in seconds; showCounterDown multiplies it by 1000 for the timer.
     */
    public void show(long time) {
        if (mDialog != null) {
            showCounterDown(time);
            mDialog.show();
        }
    }

    public void dismiss(){
        if (mDialog != null) {
            // The label is emptied before closing, so no old time remains in the view.
            mTvTime.setText("");
            mDialog.dismiss();
        }

        if (mCounterDown != null){
            mCounterDown.cancel();
        }
    }

    /**
     * The timer is cancelled before its reference is dropped so it stops writing to the shared
     * label. Because each show() calls this first, repeated shows never leave two timers running.
     */
    private void destroy() {
        if (null != mCounterDown) {
            mCounterDown.cancel();
            mCounterDown = null;
        }
    }

    private void showCounterDown(long time) {
        destroy();
        // Example: show(90) starts a 90000 ms count that ticks every 1000 ms.
        mCounterDown = new CounterDown(time*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                List<String> timeList = toClock(millisUntilFinished);
                // The format string is looked up through the application context, not the context
                // given to the constructor.
                String time = String.format(AppContextUtils.getContext().getString(R.string.nduc_lock_account_counter_down_time), timeList.get(1), timeList.get(2));
                mTvTime.setText(time);
            }

            @Override
            public void onFinish() {
                // The base finish logic of CounterDown runs before the dialog is closed.
                super.onFinish();
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        };
        mCounterDown.start();
    }
}
