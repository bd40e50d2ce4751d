/*
 * A drop-down PopupWindow that edits three download preferences: the Wi-Fi-only switch, up to two
 * daily regular-download time ranges, and an auto-download interval. The constructor builds
 * everything through initPop, which shows the regular and auto sections only when their feature
 * flags are on. The on/off switches of those sections are written to a per-user
 * SharedPreferencesUtil as soon as they are clicked, while picked times stay in Calendar fields
 * and the TimeSelectView until the window closes. showPopupWindow reloads the views from storage
 * before each display, or closes the window if it is already showing. dismiss is the commit point:
 * it writes the ranges and interval to storage, reschedules alarms and switches the download
 * waiting list, then closes the window.
 */
package com.nd.hy.android.course.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.utils.UCManagerUtil;
import com.nd.hy.android.course.widget.dialog.CourseCommonDialog;
import com.nd.hy.android.elearning.course.data.log.Logger;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.cache.AutoDownloadConfig;
import com.nd.hy.android.platform.course.core.cache.WifiSetCache;
import com.nd.hy.android.platform.course.core.download.DownloadAlarmHelper;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.download.DownloadTimerHelper;
import com.nd.hy.android.platform.course.core.model.TimeUnit;
import com.nd.hy.android.platform.course.core.utils.LayoutDirectionUtil;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.hy.android.platform.course.core.utils.ViewUtil;
import com.nd.hy.android.platform.course.core.views.widget.TimeSelectView;
import com.nd.sdp.android.common.timepicker2.config.DisplayType;
import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.common.timepicker2.listener.OnResultListener;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.Calendar;
import java.util.List;

public class DownloadWifiPopupWindow extends PopupWindow {

    private Context  context;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvStartTime2;
    private TextView tvEndTime2;
    private TextView tvConnect;
    private View     contentView;
    /**
     * Preference store opened in initPop under a name that ends with the current user id, so each
     * user keeps separate switch and time-range values.
     */
    SharedPreferencesUtil sharedUtil;
    private ImageButton ibTimeSwitch;
    private ImageButton    ibSwitch;
    private LinearLayout   llTimeRange1;
    private LinearLayout   llTimeRange2;
    /**
     * Bounds of the first and second daily ranges. The first pair always has values, preset to
     * 19:00–23:00. A null pair for the second range means no second range is set, and the remove
     * icon returns it to null.
     */
    Calendar               startCld1;
    Calendar               startCld2;
    Calendar               endCld1;
    Calendar               endCld2;
    private LinearLayout   llTimeUp;
    private LinearLayout   llTimeBottom;
    private ImageView      ivTimeAdd;
    private ImageView      ivTimeRemove;
    private LinearLayout   llClockSetting;
    private LinearLayout   llAutoDlSetting;

    private ImageButton    ibAutoDlSwitch;
    private TimeSelectView timeSelectView;
    /**
     * Auto-download interval as last loaded from storage by refreshAutoDownloadView. dismiss
     * compares the TimeSelectView values against these to decide whether the timer alarm must be
     * reset.
     */
    int timeUnit;
    int time;

    /**
     * All views and listeners are wired here, so showPopupWindow can be called straight after
     * construction.
     */
    public DownloadWifiPopupWindow(Context context) {
        super(context);
        this.context = context;
        initPop();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @SuppressWarnings("deprecation")
    public void initPop() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.e_course_wifi_menu_popwindow, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable but touchable outside, so a tap outside the window dismisses it, which
        // runs the saving logic in the overridden dismiss.
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        this.update();
        // A fully transparent ColorDrawable gives the window a background without painting
        // anything. Dismissing on an outside touch relies on a background being set.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        ibSwitch = (ImageButton) contentView.findViewById(R.id.ib_switch);

        llClockSetting = (LinearLayout) contentView.findViewById(R.id.ll_clock_download_setting);
        llAutoDlSetting = (LinearLayout) contentView.findViewById(R.id.ll_auto_download_setting);
        // Opened before either optional section is initialised, because both read their saved
        // state from it during setup.
        sharedUtil = new SharedPreferencesUtil(context, "sp_course_regular_download_setting_" + UCManagerUtil.getUserId());

        // Each optional section is initialised only when its feature flag is on. Otherwise its
        // fields stay null, which refreshAutoDownloadView and showPopupWindow guard against.
        if (CourseLaunchUtil.isOpenPreDownload()) {
            initRegularDownloadSetting();
            llClockSetting.setVisibility(View.VISIBLE);
        } else {
            llClockSetting.setVisibility(View.GONE);
        }

        if (AutoDownloadConfig.isOpenAutoDownload()) {
            initAutoDownloadSetting();
            llAutoDlSetting.setVisibility(View.VISIBLE);
        } else {
            llAutoDlSetting.setVisibility(View.GONE);
        }

        // The Wi-Fi button image is drawn from WifiSetCache, the same value switchSet flips.
        boolean downloadOnlyWifi = WifiSetCache.get();
        updateBtn(downloadOnlyWifi);

        ibSwitch.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The window closes first, so dismiss saves pending range and interval edits
                // before the Wi-Fi change is confirmed.
                dismiss();
                // Turning Wi-Fi-only off asks for confirmation through a dialog whose positive
                // button calls switchSet, while turning it on applies at once. This check reads
                // DownloadManager, but switchSet itself reads WifiSetCache.
                boolean downloadOnlyWifi = DownloadManager.getInstance().isDownloadOnlyWifi();
                if (downloadOnlyWifi) {
                    CourseCommonDialog.getBuilder(context)
                            .title(R.string.e_course_download_resource)
                            .content(R.string.e_course_close_wifi_download_confirm)
                            .positiveText(R.string.course_confirm_sure)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    switchSet();
                                }
                            })
                            .negativeText(R.string.course_confirm_cancel)
                            .show();
                } else {
                    switchSet();
                }
            }
        });
    }

    private void initAutoDownloadSetting() {
        ibAutoDlSwitch = (ImageButton) contentView.findViewById(R.id.ib_auto_download_switch);
        timeSelectView = (TimeSelectView) contentView.findViewById(R.id.tsv_select);

        ibAutoDlSwitch.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Reads the stored flag (default true) and writes its negation, so each click
                // flips it. The view enabling and the image level follow the new state, with level
                // 1 meaning off, matching refreshAutoDownloadView.
                boolean autoDownloadEnable = sharedUtil.getBoolean("course_enable_auto_download", true);
                ViewUtil.setWholeViewEnable(timeSelectView, !autoDownloadEnable);
                ibAutoDlSwitch.setImageLevel(autoDownloadEnable ? 1 : 0);
                sharedUtil.putBoolean("course_enable_auto_download", !autoDownloadEnable);
            }
        });

        refreshAutoDownloadView();
    }

    private void refreshAutoDownloadView() {
        // ibAutoDlSwitch is non-null only when the auto-download section was initialised.
        if (ibAutoDlSwitch != null) {
            boolean autoDownloadEnable = sharedUtil.getBoolean("course_enable_auto_download", true);
            // Defaults are a time of 1 with unit code 0. The loaded values are kept in time and
            // timeUnit for the change check in dismiss.
            time = sharedUtil.getInt("course_auto_download_start_time", 1);
            timeUnit = sharedUtil.getInt("course_auto_download_start_time_unit", 0);
            ibAutoDlSwitch.setImageLevel(autoDownloadEnable ? 0 : 1);
            // Any stored unit code other than the DAY code is shown as hours.
            timeSelectView.setTime(time, timeUnit == TimeUnit.DAY.getCode() ? TimeUnit.DAY : TimeUnit.HOUR);
            ViewUtil.setWholeViewEnable(timeSelectView, autoDownloadEnable);
        }
    }

    @SuppressWarnings("deprecation")
    private void initRegularDownloadSetting() {
        ibTimeSwitch = (ImageButton) contentView.findViewById(R.id.ib_time_switch);
        llTimeRange1 = (LinearLayout) contentView.findViewById(R.id.ll_time_range1);
        llTimeRange2 = (LinearLayout) contentView.findViewById(R.id.ll_time_range2);
        tvStartTime = (TextView) contentView.findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) contentView.findViewById(R.id.tv_end_time);
        tvStartTime2 = (TextView) contentView.findViewById(R.id.tv_start_time2);
        tvEndTime2 = (TextView) contentView.findViewById(R.id.tv_end_time2);
        ivTimeAdd = (ImageView) contentView.findViewById(R.id.iv_time_add);
        ivTimeRemove = (ImageView) contentView.findViewById(R.id.iv_time_remove);
        llTimeUp = (LinearLayout) contentView.findViewById(R.id.ll_time_range_up);
        llTimeBottom = (LinearLayout) contentView.findViewById(R.id.ll_time_range_bottom);
        tvConnect = (TextView) contentView.findViewById(R.id.tv_bottom_connect);

        // The regular-download flag defaults to false. Switch image level 0 shows it enabled,
        // level 1 disabled.
        boolean regularDownloadEnable = sharedUtil.getBoolean("course_enable_regular_download", false);
        ibTimeSwitch.setImageLevel(regularDownloadEnable ? 0 : 1);
        llTimeBottom.setVisibility(View.GONE);
        // The first range is preset to 19:00–23:00, so startCld1 and endCld1 are set even when
        // nothing is stored or the feature is off.
        startCld1 = TimeUtil.getHmCalender("19:00");
        endCld1 = TimeUtil.getHmCalender("23:00");
        if (regularDownloadEnable) {
            ViewUtil.setWholeViewEnable(llTimeRange1,true);
            String start1 = sharedUtil.getString("download_start_time1", "");
            String end1 = sharedUtil.getString("download_end_time1", "");
            String start2 = sharedUtil.getString("download_start_time2", "");
            String end2 = sharedUtil.getString("download_end_time2", "");
            // A saved range is restored only when both its start and end strings are non-empty.
            // Otherwise the preset calendars remain for range one, or null remains for range two.
            if (!TextUtils.isEmpty(start1) && !TextUtils.isEmpty(end1)) {
                tvStartTime.setText(start1);
                tvEndTime.setText(end1);
                startCld1 = TimeUtil.getHmCalender(start1);
                endCld1 = TimeUtil.getHmCalender(end1);
            }
            if (!TextUtils.isEmpty(start2) && !TextUtils.isEmpty(end2)) {
                tvStartTime2.setText(start2);
                tvEndTime2.setText(end2);
                tvConnect.setText("~");
                startCld2 = TimeUtil.getHmCalender(start2);
                endCld2 = TimeUtil.getHmCalender(end2);
                // With a second range present the add icon is hidden, since at most two ranges
                // exist.
                llTimeBottom.setVisibility(View.VISIBLE);
                ivTimeAdd.setVisibility(View.GONE);
            } else {
                llTimeBottom.setVisibility(View.GONE);
                ivTimeAdd.setVisibility(View.VISIBLE);
            }
        } else {
            // When disabled, the first range is shown but not clickable, and neither the second
            // row nor the add icon is offered.
            ViewUtil.setWholeViewEnable(llTimeRange1,false);
            ivTimeAdd.setVisibility(View.GONE);
            llTimeBottom.setVisibility(View.GONE);
        }

        llTimeRange1.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                // Hour-and-minute picker with 15-minute steps, opened on the current first range.
                // A non-null result list supplies the start at index 0 and the end at index 1,
                // which replace the fields and labels. Nothing is saved here; dismiss persists the
                // values.
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context).setDisplayType(DisplayType.HOURS_MINS, true)
                        .setHourStep(1)
                        .setMintueStep(15)
                        .setStartTime(startCld1).setEndTime(endCld1)
                        .setDialog(true)
                        .setTitle(AppContextUtil.getString(R.string.course_download_regular_time))
                        .setOnResultListener(new OnResultListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onResultTime(List<Calendar> calendarList, String time) {
                                Log.i("DownloadWifiPop", time);

                                if (calendarList != null) {
                                    startCld1 = calendarList.get(0);
                                    endCld1 = calendarList.get(1);
                                    tvStartTime.setText(TimeUtil.getHmStr(startCld1));
                                    tvEndTime.setText(TimeUtil.getHmStr(endCld1));
                                }
                            }
                        });
                timePickerBuilder.build().show();
            }
        });

        llTimeRange2.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                // Without a chosen second range, the picker opens on the same 19:00–23:00 preset
                // used for the first range.
                Calendar startTime;
                Calendar endTime;
                if (startCld2 != null && endCld2 != null) {
                    startTime = startCld2;
                    endTime = endCld2;
                } else {
                    startTime = TimeUtil.getHmCalender("19:00");
                    endTime = TimeUtil.getHmCalender("23:00");
                }
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context).setDisplayType(DisplayType.HOURS_MINS, true)
                        .setHourStep(1)
                        .setMintueStep(15)
                        .setStartTime(startTime).setEndTime(endTime)
                        .setDialog(true)
                        .setTitle(AppContextUtil.getString(R.string.course_download_regular_time))
                        .setOnResultListener(new OnResultListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onResultTime(List<Calendar> calendarList, String time) {
                                Log.i("DownloadWifiPop", time);

                                if (calendarList != null) {
                                    startCld2 = calendarList.get(0);
                                    endCld2 = calendarList.get(1);
                                    tvStartTime2.setText(TimeUtil.getHmStr(startCld2));
                                    tvEndTime2.setText(TimeUtil.getHmStr(endCld2));
                                    // The tilde between the second range's labels is set only once
                                    // that range has values.
                                    tvConnect.setText("~");
                                }
                            }
                        });
                timePickerBuilder.build().show();
            }
        });

        ivTimeAdd.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                // Only reveals the second row. startCld2 and endCld2 stay null until a time is
                // picked in it.
                llTimeBottom.setVisibility(View.VISIBLE);
                ivTimeAdd.setVisibility(View.GONE);
            }
        });

        ivTimeRemove.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                llTimeBottom.setVisibility(View.GONE);
                ivTimeAdd.setVisibility(View.VISIBLE);
                // Clearing the calendars makes dismiss save and schedule without a second range,
                // and makes refreshDownloadState skip it.
                startCld2 = null;
                endCld2 = null;
            }
        });

        ibTimeSwitch.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                // Flips the stored regular-download flag in the same way as the auto-download
                // switch. Enabling shows the remove icon, and also the add icon when the second
                // row is hidden. Disabling hides both icons and makes the two range rows
                // unclickable.
                boolean regularDownloadEnable = sharedUtil.getBoolean("course_enable_regular_download", false);
                ViewUtil.setWholeViewEnable(llTimeRange1, !regularDownloadEnable);
                ViewUtil.setWholeViewEnable(llTimeRange2, !regularDownloadEnable);
                ivTimeRemove.setVisibility(regularDownloadEnable ? View.GONE : View.VISIBLE);
                ivTimeAdd.setVisibility(llTimeBottom.getVisibility() == View.GONE && !regularDownloadEnable ? View.VISIBLE : View.GONE);
                ibTimeSwitch.setImageLevel(regularDownloadEnable ? 1 : 0);
                sharedUtil.putBoolean("course_enable_regular_download", !regularDownloadEnable);
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void updateBtn(boolean downloadOnlyWifi) {
        // Image level 0 marks Wi-Fi-only download as on, level 1 as off.
        ibSwitch.setImageLevel(downloadOnlyWifi ? 0 : 1);
    }

    private void switchSet() {
        // Negates the cached flag, writes the new value to both DownloadManager and WifiSetCache,
        // then redraws the button from it.
        boolean downloadOnlyWifi = WifiSetCache.get();
        DownloadManager.getInstance().setDownloadOnlyWifi(!downloadOnlyWifi);
        WifiSetCache.set(!downloadOnlyWifi);

        updateBtn(!downloadOnlyWifi);
    }

    public void showPopupWindow(View parent) {
        // The time selector receives the anchor view before each showing.
        if (timeSelectView != null)
            timeSelectView.setParent(parent);

        // Calling this while the window is showing acts as a toggle and closes it, which also runs
        // the saving in dismiss. Before showing, the switch states are reloaded from storage.
        if (!this.isShowing()) {
            refreshView();
            // In RTL the popup is shifted left by a fixed dimension. In LTR its right edge is
            // lined up with the anchor's right edge, using the measured width of the content view.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            showAsDropDown(parent, LayoutDirectionUtil.isLayoutDirectionRtl(context) ? -context.getResources().getDimensionPixelSize(R.dimen.e_course_pad_84px) : (parent.getWidth() - contentView.getMeasuredWidth()), 0);
        } else {
            this.dismiss();
        }
    }

    @SuppressWarnings("deprecation")
    private void refreshView() {
        boolean downloadOnlyWifi = WifiSetCache.get();
        updateBtn(downloadOnlyWifi);
        refreshAutoDownloadView();
    }

    @Override
    public void dismiss() {
        // Alarms are cleared whenever the regular-download feature is available, and new ones are
        // started only when the stored flag is on. With the flag off, closing clears the alarms
        // and starts none.
        if (CourseLaunchUtil.isOpenPreDownload()) {
            DownloadAlarmHelper.clearAlarm(context);
            if (sharedUtil.getBoolean("course_enable_regular_download", false)) {
                // Ranges are saved as hour:minute strings, which initRegularDownloadSetting parses
                // back the next time the window is built.
                sharedUtil.putString("download_start_time1", TimeUtil.getHmStr(startCld1));
                sharedUtil.putString("download_end_time1", TimeUtil.getHmStr(endCld1));
                sharedUtil.putString("download_start_time2", TimeUtil.getHmStr(startCld2));
                sharedUtil.putString("download_end_time2", TimeUtil.getHmStr(endCld2));
                // The calendars are moved to today's date before scheduling, so that only their
                // hour and minute decide the comparison with the current time in
                // refreshDownloadState.
                adjustCalenderForCompare();
                DownloadAlarmHelper.startAlarm(context, startCld1, endCld1, startCld2, endCld2);
                refreshDownloadState();
            }
        }

        // Interval values are stored whenever auto download is available and enabled, but the
        // timer alarm is reset only if they differ from the values loaded at show time.
        if (AutoDownloadConfig.isOpenAutoDownload() && sharedUtil.getBoolean("course_enable_auto_download", true)) {
            int newTime = timeSelectView.getTime();
            int newTimeUnit = timeSelectView.getTimeUnit().getCode();
            sharedUtil.putInt("course_auto_download_start_time", newTime);
            sharedUtil.putInt("course_auto_download_start_time_unit", newTimeUnit);
            if (newTime != time || newTimeUnit != timeUnit) {
                // Unit code 0 means hours and any other code means days, in milliseconds. For
                // example, 2 with code 0 gives 2 × 3,600,000 = 7,200,000 ms, and 2 days gives 2 ×
                // 86,400,000 = 172,800,000 ms.
                int intervalTime = newTimeUnit == 0 ? 60 * 60 * 1000 : 24 * 60 * 60 * 1000;
                intervalTime = intervalTime * newTime;
                DownloadTimerHelper.resetAlarm(context, intervalTime);
            }
        }

        // The base dismiss runs last, after all settings are saved.
        super.dismiss();
    }

    /**
     *  根据当前时间是否处于预下载时段，切换下载等待队列
     */
    private void refreshDownloadState() {
        // Now is compared strictly inside each range, and either range is enough. For 19:00–23:00
        // adjusted to today, 20:30 falls inside and the waiting list is turned on, while 23:30
        // turns it off. A range with a null bound is skipped.
        Calendar cldNow = Calendar.getInstance();
        cldNow.setTimeInMillis(System.currentTimeMillis());
        if (startCld1 != null && endCld1 != null && cldNow.after(startCld1) && cldNow.before(endCld1)) {
            DownloadHelper.toggerDownloadWaitingList(true);
        } else if (startCld2 != null && endCld2 != null && cldNow.after(startCld2) && cldNow.before(endCld2)) {
            DownloadHelper.toggerDownloadWaitingList(true);
        } else {
            DownloadHelper.toggerDownloadWaitingList(false);
        }
    }

    /**
     * 调整日历相关的年、月、日、秒。
     */
    private void adjustCalenderForCompare() {
        // Only year, month and day are copied from now, and seconds are set to 0, while the chosen
        // hour and minute are kept. The calendars are changed in place, so the same objects passed
        // to startAlarm carry today's date.
        Calendar cldNow = Calendar.getInstance();
        cldNow.setTimeInMillis(System.currentTimeMillis());
        if (startCld1 != null) {
            startCld1.set(cldNow.get(Calendar.YEAR), cldNow.get(Calendar.MONTH), cldNow.get(Calendar.DAY_OF_MONTH));
            startCld1.set(Calendar.SECOND, 0);
        }
        if (startCld2 != null) {
            startCld2.set(cldNow.get(Calendar.YEAR), cldNow.get(Calendar.MONTH), cldNow.get(Calendar.DAY_OF_MONTH));
            startCld2.set(Calendar.SECOND, 0);
        }
        if (endCld1 != null) {
            endCld1.set(cldNow.get(Calendar.YEAR), cldNow.get(Calendar.MONTH), cldNow.get(Calendar.DAY_OF_MONTH));
            endCld1.set(Calendar.SECOND, 0);
        }
        if (endCld2 != null) {
            endCld2.set(cldNow.get(Calendar.YEAR), cldNow.get(Calendar.MONTH), cldNow.get(Calendar.DAY_OF_MONTH));
            endCld2.set(Calendar.SECOND, 0);
        }
    }

    /**
     * 返回当前 Activity；若其父 Activity 为 MainContainerActivity，则返回父 Activity
     */
    private Activity getAvailableActivity() {
        // Returns null when the context is not an Activity. Otherwise it returns the context
        // itself, or its parent when the parent's local class name contains MainContainerActivity.
        Activity act = null;
        Context context = this.context;

        if (context instanceof Activity) {
            Logger.d("download context instanceof Activity");
            act = (Activity) context;
            Activity parent = act.getParent();
            Logger.d("me parent:" + parent);
            if (parent != null && parent.getLocalClassName().contains("MainContainerActivity")) {
                act = parent;
            }
            return act;
        }

        return act;
    }
}
