/*
 * Makes reader plugins visible after a rotation mode change only when they are not full screen;
 * other plugins use the inherited rule.
 */
package com.nd.hy.android.course.plugins.reader;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.sdp.ele.android.reader.core.indicator.RotateVisibleIndicator;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

public class CourseReaderRotateVisibleIndicator extends RotateVisibleIndicator {

    @Override
    public boolean getVisibleOnModeChanged(Plugin plugin) {
        return (plugin instanceof ReaderPlugin) ? !((ReaderPlugin) plugin).isFullScreen() : super.getVisibleOnModeChanged(plugin);
    }
}
