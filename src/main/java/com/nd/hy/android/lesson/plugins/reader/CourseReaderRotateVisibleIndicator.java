/*
 * Decides plugin visibility after a screen-mode change: any ReaderPlugin stays visible only when
 * it is not in full screen, and other plugins follow the base indicator's rule.
 */
package com.nd.hy.android.lesson.plugins.reader;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.sdp.ele.android.reader.core.indicator.RotateVisibleIndicator;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseReaderRotateVisibleIndicator extends RotateVisibleIndicator {

    public CourseReaderRotateVisibleIndicator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean getVisibleOnModeChanged(Plugin plugin) {
        if (plugin instanceof ReaderPlugin) {
            return !((ReaderPlugin) plugin).isFullScreen();
        }
        return super.getVisibleOnModeChanged(plugin);
    }
}
