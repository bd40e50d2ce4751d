/*
 * A settings dialog that lets the user pick between downloading now and an automatic download
 * starting after a chosen time. afterCreate finds the views and wires their listeners. It then
 * loads the saved choice and time for the current user from shared preferences and shows them. On
 * confirm, the new time and unit are saved, but only when the auto option is checked. The caller's
 * OnDownloadClickListener then gets the chosen mode and whether the time differs from what was
 * loaded when the dialog opened.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.platform.course.core.model.TimeUnit;
import com.nd.hy.android.platform.course.core.utils.ViewUtil;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseDialogFragment;
import com.nd.hy.android.platform.course.core.views.widget.TimeSelectView;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

/**
 * 下载类型弹层
 *
 */
public class DownloadTypeDialogFragment extends BaseCourseDialogFragment {

    public static final String TAG = "DownloadTypeDialogFragment";

    private Button mBtnCancel;
    private Button mBtnConfirm;
    private ImageView mIvClose;
    private TimeSelectView mTimeSelectView;
    private RadioButton mRbDownloadAuto;
    private RadioButton mRbDownloadNow;
    private RadioGroup mRadioGroup;
    private SharedPreferencesUtil sharedUtil;
    /**
     * Time and unit code as loaded when the dialog opened; the confirm handler compares the user's
     * new selection against these to build isTimeChanged.
     */
    private int time;
    private int timeUnit;
    /**
     * Must be set through setOnDownloadClickListener before the user presses confirm, because the
     * confirm handler calls it with no null check.
     */
    private OnDownloadClickListener onDownloadClickListener;

    public DownloadTypeDialogFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override protected int getAnimStyle() {
        return 0;
    }

    @Override protected View createView(LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        // Because a non-null root is passed, inflate attaches the layout to viewGroup and returns
        // that root rather than the layout's own top view.
        return layoutInflater.inflate(R.layout.e_course_dialog_download_type, viewGroup);
    }

    @Override protected void afterCreate(Bundle savedInstanceState) {
        mIvClose = findViewById(R.id.iv_close, ImageView.class);
        mTimeSelectView = findViewById(R.id.tsv_select, TimeSelectView.class);
        mBtnCancel = findViewById(R.id.btn_cancel, Button.class);
        mBtnConfirm = findViewById(R.id.btn_confirm, Button.class);
        mRbDownloadAuto = findViewById(R.id.rb_download_auto, RadioButton.class);
        mRbDownloadNow = findViewById(R.id.rb_download_now, RadioButton.class);
        mRadioGroup = findViewById(R.id.rg_group, RadioGroup.class);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override public void onClick(View v) {
                DownloadTypeDialogFragment.this.dismiss();
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override public void onClick(View v) {
                DownloadTypeDialogFragment.this.dismiss();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override public void onClick(View v) {
                // Reads the selection from the time picker, which may differ from the loaded time
                // and timeUnit fields if the user changed it.
                int newTime = mTimeSelectView.getTime();
                int newTimeUnit = mTimeSelectView.getTimeUnit()
                        .getCode();
                // Only the auto option writes the time and unit to preferences. With download now
                // checked, the stored values stay as they were, but isTimeChanged is still
                // computed and reported.
                if (mRbDownloadAuto.isChecked()) {
                    sharedUtil.putInt("course_auto_download_start_time", newTime);
                    sharedUtil.putInt("course_auto_download_start_time_unit", newTimeUnit);
                    ToastUtil.showShort(R.string.ele_cs_auto_download_tip);
                }
                // For example, loaded time 1 with unit code 0 and a new pick of 2 with the same
                // unit gives isTimeChanged true. Picking 1 again gives false. The enable flag is
                // read in this class but never written here, so storing the mode is left to the
                // listener.
                onDownloadClickListener.onConfirm(mRbDownloadNow.isChecked(),
                        newTime != time || newTimeUnit != timeUnit);
                DownloadTypeDialogFragment.this.dismiss();
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keeps the time picker usable only while the auto option is checked; choosing
                // download now disables all of it.
                if (checkedId == R.id.rb_download_auto) {
                    ViewUtil.setWholeViewEnable(mTimeSelectView, true);
                } else {
                    ViewUtil.setWholeViewEnable(mTimeSelectView, false);
                }
            }
        });
        // Preferences are stored per user, since the user id is part of the file name. With no
        // context, nothing is loaded, time and timeUnit stay 0, and sharedUtil is not created.
        if (getContext() != null) {
            sharedUtil = new SharedPreferencesUtil(getContext(), "sp_course_regular_download_setting_" + UCManagerUtil
                    .getUserId());
            boolean autoDownloadEnable = sharedUtil.getBoolean("course_enable_auto_download" , true);
            time = sharedUtil.getInt("course_auto_download_start_time", 1);
            timeUnit = sharedUtil.getInt("course_auto_download_start_time_unit", 0);
            // Any stored unit code other than DAY's code is shown as HOUR, including the default 0
            // when that is not DAY's code.
            mTimeSelectView.setTime(time, timeUnit == TimeUnit.DAY.getCode() ? TimeUnit.DAY : TimeUnit.HOUR);

            mRbDownloadAuto.setChecked(autoDownloadEnable);
            mRbDownloadNow.setChecked(!autoDownloadEnable);
            // Sets the picker's enabled state directly, matching the restored radio choice,
            // instead of relying on the group callback from setChecked.
            ViewUtil.setWholeViewEnable(mTimeSelectView, autoDownloadEnable);
        }
    }

    public void setOnDownloadClickListener(
            OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }

    public interface OnDownloadClickListener {
        /**
         * downloadNow is true when the download now option was checked at confirm; isTimeChanged
         * is true when either the time or its unit code differs from the loaded values.
         */
        void  onConfirm(boolean downloadNow, boolean isTimeChanged);
    }


}
