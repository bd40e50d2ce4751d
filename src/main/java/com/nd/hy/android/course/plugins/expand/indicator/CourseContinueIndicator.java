package com.nd.hy.android.course.plugins.expand.indicator;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;

/**
 * The view of the study page's start / continue studying entry (CourseContinuePlugin), named by the
 * page's expander configuration (e_course_study_expand.xml).
 */
public class CourseContinueIndicator extends AbsIndicator {

    @Override
    public int genLayoutId(Plugin plugin) {
        return R.layout.e_course_plugin_continue;
    }
}
