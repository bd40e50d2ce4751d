/*
 * Measures time to interaction for React loads. registerTTI stores a start timestamp, and a
 * ReactMarker listener registered once in the static initializer logs the elapsed milliseconds
 * when the CONTENT_APPEARED marker arrives. The start and end times are shared static fields, so a
 * later registerTTI overwrites the start of any load still in progress.
 */
package com.nd.android.react.wrapper.Utils;

import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import javax.annotation.Nullable;

public class BenchMark {

    /**
     * Time to interact
     **/
    private static long mTTIStartTime;
    private static long mTTIEndTime;
    private static ReactMarker.MarkerListener mListenerForTTI = new ReactMarker.MarkerListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void logMarker(ReactMarkerConstants name, @Nullable String tag, int instanceKey) {
            // Other markers are ignored. Each CONTENT_APPEARED is measured against the latest
            // start: a start at 1000 and appearance at 1450 logs TTI=450.
            if (name == ReactMarkerConstants.CONTENT_APPEARED) {
                mTTIEndTime = System.currentTimeMillis();
                Logger.i("MeasureTTI", "TTI=" + (mTTIEndTime - mTTIStartTime));
            }
        }
    };


    static {
        // Runs when the class is initialized, which the first registerTTI call triggers, so the
        // listener is in place before the load it times.
        ReactMarker.addListener(mListenerForTTI);
    }

    public BenchMark() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void registerTTI() {
        mTTIStartTime = System.currentTimeMillis();
    }
}
