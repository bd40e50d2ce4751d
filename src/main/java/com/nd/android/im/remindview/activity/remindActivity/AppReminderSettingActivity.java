package com.nd.android.im.remindview.activity.remindActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.android.im.remindview.bean.ReminderDuration;
import com.nd.android.im.remindview.bean.ReminderExpired;
import com.nd.app.factory.goodquestion.R;

/**
 * How the app reminds: vibration, bell, how long it rings and after how long an unanswered remind
 * expires. Opened for a result; leaving it hands the choice back under the same names the setting
 * page's address takes (isOpenVibration, isOpenBell, remindLength, timeoutValue). A page that is
 * not editable only shows the values.
 */
public class AppReminderSettingActivity extends BaseActivity {

    public static final String KEY_TITLE = "title";
    public static final String KEY_VIBRATION = "isOpenVibration";
    public static final String KEY_BELL = "isOpenBell";
    public static final String KEY_DURATION = "remindLength";
    public static final String KEY_EXPIRED = "timeoutValue";
    public static final String KEY_EDITABLE = "editable";

    private SwitchCompat mVibration;
    private SwitchCompat mBell;
    private TextView mDurationView;
    private TextView mExpiredView;
    private int mDuration;
    private int mExpired;

    public static void start(Activity activity, int requestCode, String title, boolean isVibration, boolean isBell,
                             int duration, int expired, boolean editable) {
        Intent intent = new Intent(activity, AppReminderSettingActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_VIBRATION, isVibration);
        intent.putExtra(KEY_BELL, isBell);
        intent.putExtra(KEY_DURATION, duration);
        intent.putExtra(KEY_EXPIRED, expired);
        intent.putExtra(KEY_EDITABLE, editable);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_remind_activity_app_setting);
        Intent intent = getIntent();
        String title = intent.getStringExtra(KEY_TITLE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(TextUtils.isEmpty(title) ? getString(R.string.im_remind_app_setting) : title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        boolean editable = intent.getBooleanExtra(KEY_EDITABLE, true);
        mDuration = intent.getIntExtra(KEY_DURATION, ReminderDuration.FIFTEEN_SECOND.getValue());
        mExpired = intent.getIntExtra(KEY_EXPIRED, ReminderExpired.FIFTEEN_MINUTE.getValue());
        if (savedInstanceState != null) {
            mDuration = savedInstanceState.getInt(KEY_DURATION, mDuration);
            mExpired = savedInstanceState.getInt(KEY_EXPIRED, mExpired);
        }

        mVibration = (SwitchCompat) findViewById(R.id.sc_remind_vibration);
        mVibration.setChecked(intent.getBooleanExtra(KEY_VIBRATION, true));
        mVibration.setEnabled(editable);
        mBell = (SwitchCompat) findViewById(R.id.sc_remind_bell);
        mBell.setChecked(intent.getBooleanExtra(KEY_BELL, true));
        mBell.setEnabled(editable);
        mDurationView = (TextView) findViewById(R.id.tv_remind_duration);
        mExpiredView = (TextView) findViewById(R.id.tv_remind_expired);
        showValues();
        if (editable) {
            mDurationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(ReminderDuration.getLabels(getContext()), ReminderDuration.getIndexByValue(mDuration), true);
                }
            });
            mExpiredView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(ReminderExpired.getLabels(getContext()), ReminderExpired.getIndexByValue(mExpired), false);
                }
            });
        }
    }

    private void choose(java.util.List<String> labels, int checked, final boolean duration) {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(labels.toArray(new String[labels.size()]), checked,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (duration) {
                                    mDuration = ReminderDuration.getByIndex(which).getValue();
                                } else {
                                    mExpired = ReminderExpired.getByIndex(which).getValue();
                                }
                                showValues();
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    private void showValues() {
        ReminderDuration duration = ReminderDuration.getByValue(mDuration);
        ReminderExpired expired = ReminderExpired.getByValue(mExpired);
        mDurationView.setText(getString(R.string.im_remind_app_setting_duration,
                duration == null ? String.valueOf(mDuration) : duration.getLabel(this)));
        mExpiredView.setText(getString(R.string.im_remind_app_setting_expired,
                expired == null ? String.valueOf(mExpired) : expired.getLabel(this)));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_DURATION, mDuration);
        outState.putInt(KEY_EXPIRED, mExpired);
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra(KEY_VIBRATION, mVibration != null && mVibration.isChecked());
        data.putExtra(KEY_BELL, mBell != null && mBell.isChecked());
        data.putExtra(KEY_DURATION, mDuration);
        data.putExtra(KEY_EXPIRED, mExpired);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
