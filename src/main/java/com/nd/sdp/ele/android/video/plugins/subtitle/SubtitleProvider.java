/*
 * Abstract subtitle source: implementations of load deliver a list of Subtitle objects through the
 * callback's onSubtitleGetFinish instead of returning it.
 */
package com.nd.sdp.ele.android.video.plugins.subtitle;

import com.nd.sdp.ele.android.video.core.model.Subtitle;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public abstract class SubtitleProvider {

    public SubtitleProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public interface OnSubtitleGetterListener {
        void onSubtitleGetFinish(List<Subtitle> subtitles);
    }

    public abstract void load(OnSubtitleGetterListener callback);
}
