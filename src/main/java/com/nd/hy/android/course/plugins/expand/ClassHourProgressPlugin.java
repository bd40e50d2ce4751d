/*
 * Shows a course's study progress as a bar and a caption, both filled from the course's extension
 * data on each course update. onCreated looks up the two views and sets a flag, and onCourseUpdate
 * does nothing until that flag is set, so updates that arrive before creation never touch null
 * views. In VR/LAN learning mode the bar shows the share of finished resources. Otherwise a status
 * code, an optional percent and an optional display type choose the bar value and the caption
 * format.
 */
package com.nd.hy.android.course.plugins.expand;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * Class 进度显示
 */
public class ClassHourProgressPlugin extends AbsCsPlugin {
    /**
     * Values of "courseInfo_prpgress_status". Only the complete value is tested; it forces the bar
     * to 100 whatever percent is stored.
     */
    public static final int PROGRESS_STATUS_COMPLETE  = 2;
    public static final int PROGRESS_STATUS_STUDYING  = 1;
    public static final int PROGRESS_STATUS_NOTSTART  = 0;

    /**
     * Values of "courseInfo_period_display_type" that choose the caption format in onCourseUpdate.
     */
    public static final int PERIOD_DISPLAY_TYPE_TIMES =0;
    public static final int PERIOD_DISPLAY_TYPE_PERCENT =1;
    public static final int PERIOD_DISPLAY_TYPE_AMOUNT =2;

    /**
     * Set only in onCreated. It keeps onCourseUpdate away from the views before findViewById has
     * filled them.
     */
    private boolean              afterCreat;
    private ProgressBar          trainProgressBar;
    private TextView             trainProgressDesc;

    public ClassHourProgressPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        trainProgressBar = (ProgressBar) findViewById(R.id.course_train_progress_bar);
        trainProgressDesc = (TextView) findViewById(R.id.course_train_progress_desc_tv);
        afterCreat = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        if(afterCreat){
            int resourcesLearned=0;
            int resourcesTotal;

            ExtendData extendData = platformCourseInfo.getExData();

            // Both counts are cast and unboxed into int, so a missing key throws
            // NullPointerException instead of defaulting to zero.
            resourcesTotal = (Integer)extendData.get("courseInfo_resource_total_count");
            resourcesLearned=(Integer)extendData.get("courseInfo_finish_resource_count");

            if(CourseLaunchUtil.isVrLanLearn()){
                // Multiplying before dividing keeps integer division from truncating to 0. For
                // example, 3 of 8 gives 300/8 = 37. A total of 0 gives 0 instead of dividing by
                // zero.
                trainProgressBar.setProgress(resourcesTotal==0?0:100*resourcesLearned/resourcesTotal);
                trainProgressDesc.setText(AppContextUtil.getString(R.string.course_train_course_status, String.valueOf(resourcesLearned), String.valueOf(resourcesTotal), AppContextUtil.getString(R.string.course_tab_title_task)));
            }
            else {
                // These are unboxed too, so the non-VR path needs both period values and the
                // status code to be present. Only the percent and the display type may be absent.
                float effectiveProgress = (Float) extendData.get("courseInfo_effective_period");
                float totalPeriod = (Float) extendData.get("courseInfo_total_period");
                int statusCode = (Integer) extendData.get("courseInfo_prpgress_status");
                Integer progressPercent = (Integer) extendData.get("courseInfo_progress_percent");
                int persent;
                // Completion overrides any stored percent, and a missing percent counts as 0. For
                // example, status 1 with percent 45 gives 45, and status 2 with percent 45 gives
                // 100.
                if (statusCode == PROGRESS_STATUS_COMPLETE) {
                    persent = 100;
                } else if (progressPercent == null) {
                    persent = 0;
                } else {
                    persent = progressPercent;
                }
                Integer periodDisplayType = (Integer) extendData.get("courseInfo_period_display_type");
                // A missing display type falls back to the hours caption. An unknown type leaves
                // the caption text unchanged but still updates the bar.
                if (periodDisplayType != null) {
                    switch (periodDisplayType) {
                        case PERIOD_DISPLAY_TYPE_TIMES:
                            setDescPercent(persent, totalPeriod);
                            break;
                        case PERIOD_DISPLAY_TYPE_PERCENT:
                            trainProgressDesc.setText(StringUtil.getAppContextString(R.string.course_schedule_percent, persent));
                            break;
                        case PERIOD_DISPLAY_TYPE_AMOUNT:
                            trainProgressDesc.setText(StringUtil.getAppContextString(R.string.course_schedule_amount, resourcesLearned, resourcesTotal));
                            break;
                        default:
                            break;
                    }
                } else {
                    setDescPercent(persent, totalPeriod);
                }
                // The bar always shows the chosen percent, whichever caption format was used.
                trainProgressBar.setProgress(persent);
            }
        }
    }

    /**
     * Builds the hours caption from the percent with a "%" suffix, the total period as a float
     * string, and the unit word. For example, 45 and 12.0f give "45%" and "12.0".
     */
    private void setDescPercent(int persent, float totalPeriod) {
        String word = StringUtil.getAppContextString(R.string.course_train_course_unit);
        trainProgressDesc.setText(StringUtil.getAppContextString(R.string.course_schedule_hours, persent + "%", String.valueOf(totalPeriod),word));
    }
}
