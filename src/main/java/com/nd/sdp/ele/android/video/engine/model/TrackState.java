package com.nd.sdp.ele.android.video.engine.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tracks an engine found in the playing file; and, by address, whether a file was found to
 * hold a picture, so a sound-only file shows its background at once the next time.
 */
public class TrackState {
    private static final Map<String, Boolean> sContainsVideo = new ConcurrentHashMap<>();

    private final boolean mHasVideo;
    private final boolean mHasAudio;

    public TrackState(boolean hasVideo, boolean hasAudio) {
        mHasVideo = hasVideo;
        mHasAudio = hasAudio;
    }

    public boolean hasVideo() {
        return mHasVideo;
    }

    public boolean hasAudio() {
        return mHasAudio;
    }

    /** Whether the file at the address held a picture, or null if not yet known. */
    public static Boolean get(String url) {
        return url == null ? null : sContainsVideo.get(url);
    }

    public static void set(String url, Boolean containsVideo) {
        if (url != null && containsVideo != null) {
            sContainsVideo.put(url, containsVideo);
        }
    }

    /** Whether the tracks hold a picture; unknown tracks count as a picture. */
    public static boolean containVideo(TrackState state) {
        return state == null || state.mHasVideo;
    }
}

