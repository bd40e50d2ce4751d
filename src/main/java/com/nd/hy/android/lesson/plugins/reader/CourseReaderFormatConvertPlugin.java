/*
 * Shows the reader's format-conversion control only when the course allows it. show() reads the
 * course info from the reader's argument bundle and calls the base show only when
 * isShowFormatConvert approves. When the reader has no argument bundle, the check is skipped and
 * the base show runs.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Bundle;

import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.InkDisplayUtil;
import com.nd.sdp.ele.android.reader.image.FormatConvertPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseReaderFormatConvertPlugin extends FormatConvertPlugin {
    public CourseReaderFormatConvertPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void show() {
        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle != null) {
            PlatformCourseInfo courseInfo = (PlatformCourseInfo)
                    bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
            // Returning here skips super.show(), so the control stays hidden for this call.
            if (!isShowFormatConvert(courseInfo)) {
                return;
            }
        }
        super.show();
    }

    /**
     * 是否显示格式转换按钮
     */
    private boolean isShowFormatConvert(PlatformCourseInfo courseInfo) {
        // Starts false, so every path not matched below hides the control.
        boolean is = false;

        // Ink displays never get the control, whatever the course data says.
        if (!InkDisplayUtil.isInk() && courseInfo != null) {
            // Assumes the extend data is non-null; a bundle without the course info entry hides
            // the button.
            ExtendData extendData = courseInfo.getExData();
            if (extendData.containsKey("courseInfo_document_copyable")) {
                Object obj = extendData.get("courseInfo_document_copyable");
                // Only an Integer value counts. For example, Integer 1 shows the control, while
                // Integer 0, the String "1" or a Long 1 leave it hidden.
                if (obj instanceof Integer) {
                    switch ((Integer) obj) {
                        case 1:
                            is = true;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        return is;
    }
}
