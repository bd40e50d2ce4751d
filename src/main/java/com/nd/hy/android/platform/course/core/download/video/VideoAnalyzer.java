/*
 * Narrows a list of video file items to one quality and then filters or orders them by type,
 * supplying the steps AbsResourceAnalyzer runs. filterQuality keeps items of the requested
 * quality, else those of the nearest lower quality that has any, else the nearest higher one up to
 * 4. filterSize returns the list unchanged. filterType keeps only items whose type string equals
 * the set type; with TYPE_UNKNOWN it instead sorts the list in place by a preference order that
 * depends on the current video engine.
 */
package com.nd.hy.android.platform.course.core.download.video;

import android.util.Log;

import com.nd.hy.android.platform.course.core.download.base.AbsResourceAnalyzer;
import com.nd.hy.android.platform.course.core.model.resource.VideoFileItem;
import com.nd.sdp.ele.android.video.engine.VideoEngineManager;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Filters video file items by quality and type
 */
public class VideoAnalyzer extends AbsResourceAnalyzer<VideoFileItem> {

    private static final String TAG = VideoAnalyzer.class.getSimpleName();

    public static final int TYPE_UNKNOWN = -1;

    private int mType = TYPE_UNKNOWN;

    private int mQuality;

    public VideoAnalyzer(int quality, int type) {
        mQuality = quality;
        mType = type;
    }

    /**
     * Uses quality 0, so filterQuality first looks for quality 0 and then searches upward from 1.
     */
    public VideoAnalyzer(int type) {
        this(0, type);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected List<VideoFileItem> filterQuality(final List<VideoFileItem> resources) {

        List<VideoFileItem> fileList = new ArrayList<VideoFileItem>();

        for (VideoFileItem item : resources) {
            if (item.getQuality() == mQuality) {
                fileList.add(item);
            }
        }

        // Example: requested 2 with items of quality 0 and 3 finds nothing at 2 or 1, then keeps
        // the quality 0 items; the upward search below runs only when no lower quality matched.
        if (fileList.isEmpty() && mQuality > 0) {
            for (int i = mQuality - 1; i >= 0; i--) {

                for (VideoFileItem item : resources) {
                    if (item.getQuality() == i) {
                        fileList.add(item);
                    }
                }

                if (!fileList.isEmpty()) {
                    break;
                }
            }
        }

        if (fileList.isEmpty()) {
            // The upward search stops at 4, so items whose quality is above 4 or below 0 are kept
            // only when they equal mQuality exactly.
            for (int i = mQuality + 1; i <= 4; i++) {

                for (VideoFileItem item : resources) {
                    if (item.getQuality() == i) {
                        fileList.add(item);
                    }
                }

                if (!fileList.isEmpty()) {
                    break;
                }
            }
        }

        Log.d(TAG, "filterQuality result size = " + fileList.size());
        return fileList;
    }

    @Override
    protected List<VideoFileItem> filterSize(final List<VideoFileItem> resources) {
        return resources;
    }

    @Override
    protected List<VideoFileItem> filterType(final List<VideoFileItem> resources) {

        if (mType != TYPE_UNKNOWN) {

            List<VideoFileItem> fileList = new ArrayList<VideoFileItem>();

            for (VideoFileItem item : resources) {
                // The type is compared as its decimal string, e.g. mType 2 keeps items whose type
                // is "2".
                if (item.getType().equals(String.valueOf(mType))) {
                    fileList.add(item);
                }
            }
            Log.d(TAG, "filterType result size = " + fileList.size());

            return fileList;

        } else {
            EngineType type = VideoEngineManager.getEngineType();
            final String lowType, middleType, highType;
            // The ORIGINAL engine ranks "2", "3", "1" and any other engine "1", "3", "2"; the
            // names low, middle and high give the reverse of the sorted order.
            if (type == EngineType.ORIGINAL) {
                lowType = "1";
                middleType = "3";
                highType = "2";
            } else {
                lowType = "2";
                middleType = "3";
                highType = "1";
            }
            Collections.sort(resources, new Comparator<VideoFileItem>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public int compare(VideoFileItem l, VideoFileItem r) {
                    // Orders highType first, then middleType, then lowType, then any other type,
                    // which compare equal among themselves; e.g. for ORIGINAL the types "1", "5",
                    // "2", "3" sort to "2", "3", "1", "5".
                    if (l.getType().equals(lowType) || l.getType().equals(middleType)
                            || l.getType().equals(highType)) {
                        if (r.getType().equals(lowType) || r.getType().equals(middleType)
                                || r.getType().equals(highType)) {
                            if (l.getType().equals(lowType)) {
                                return r.getType().equals(lowType) ? 0 : 1;
                            } else if (l.getType().equals(middleType)) {
                                return r.getType().equals(lowType) ? -1 : (r.getType().equals(middleType) ? 0 : 1);
                            } else {
                                return r.getType().equals(highType) ? 0 : -1;
                            }
                        } else {
                            return -1;
                        }
                    }
                    return r.getType().equals(lowType) || r.getType().equals(middleType)
                            || r.getType().equals(highType) ? 1 : 0;
                }
            });
        }
        // The same list passed in is returned, sorted in place when no type was set.
        return resources;
    }
}
