/*
 * Returns the shared default MaterialDialog builder. On tablets it first sets course colors for
 * the title, content and positive, negative and neutral buttons; on other devices the default
 * builder comes back unchanged.
 */
package com.nd.hy.android.course.widget.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.ele.common.widget.dialog.CommonDialog;

public class CourseCommonDialog {
    public CourseCommonDialog() {
    }

    public static MaterialDialog.Builder getBuilder(Context context) {
        MaterialDialog.Builder builder = CommonDialog.getDefaultBuilder(context);

        if (CourseDeviceModeUtil.isPad()) {
            // Each color setter returns the builder, so chaining and reassigning keeps the same
            // configured instance.
            builder = builder.titleColorRes(R.color.e_course_color_333333)
                    .contentColorRes(R.color.e_course_color_666666)
                    .positiveColorRes(R.color.e_course_color_3478f6)
                    .negativeColorRes(R.color.e_course_color_666666)
                    .neutralColorRes(R.color.e_course_color_666666);
        }

        return builder;
    }
}
