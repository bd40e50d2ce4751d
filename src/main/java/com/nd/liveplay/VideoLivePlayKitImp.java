/*
 * Implements the generic play kit on top of one media player manager, where each player is
 * identified by a path string. preInitKit creates the manager and initKit initializes it; preview
 * then creates a player for a path, attaches its display view to a container and starts it. The
 * other calls look that player up again by the same path. Most methods catch BaseVideoLiveError,
 * log it and return normally, lookups that find no player do nothing, and the two position getters
 * then return 0. preInitKit has to be called before any other method, since the manager field is
 * only assigned there.
 */
package com.nd.liveplay;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.nd.liveplay.core.VideoLiveMediaPlayerManagerImp;
import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.liveplay.common.LiveSdkDebugUtils;
import com.nd.sdp.liveplay.common.VideoLivePlayKit;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.core.config.MediaPlayerProviderType;
import com.nd.sdp.liveplay.common.core.view.VideoLiveDisplay;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoLivePlayKitImp extends VideoLivePlayKit<VideoLiveMediaPlayerManagerImp, VideoLivePlayConfigurationImp> {

    private static String TAG = "VideoLivePlayKitImp";

    public VideoLivePlayKitImp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void preInitKit(Context context) {
        // Each call replaces the manager with a new one, so players held by an earlier manager can
        // no longer be reached through this kit.
        mVideoLiveMediaPlayerManager = new VideoLiveMediaPlayerManagerImp();
        mVideoLiveMediaPlayerManager.preInitKit(context);
    }

    @Override
    public void initKit(Context context) {
        Logger.d(TAG, "initKit();");
        // The manager is used without a null check, so preInitKit must already have run.
        mVideoLiveMediaPlayerManager.init(context);
    }

    @Override
    public JSONObject getSdkVersion() {
        // Returns a fixed JSON object with the keys version and sdk_name parsed from a literal;
        // null would only come back if that parse failed, in which case the stack trace is
        // printed.
        JSONObject result = null;
        try {
            result = new JSONObject("{\"version\": \"2.2.0\",\"sdk_name\": \"aliyun\"}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void preview(Context context, String path, VideoLivePlayConfigurationImp configurion, ViewGroup container) {
        // Uses MediaPlayerProviderType.Ali as the provider when the caller gives none.
        preview(context, path, configurion, container, MediaPlayerProviderType.Ali);

    }

    @Override
    public void preview(Context context, String path, VideoLivePlayConfigurationImp configurion, ViewGroup container,
                        MediaPlayerProviderType type) {
        Logger.d(TAG, "preview(" + path + "," + type + ");");
        try {
            // createPlayer may throw BaseVideoLiveError; it is caught at the end of the method and
            // only logged, so the caller cannot tell the preview failed.
            VideoLiveMediaPlayer liveMediaPlayer = mVideoLiveMediaPlayerManager.createPlayer(context, path,
                    configurion, type);
            /**
             * 预览
             */
            if (liveMediaPlayer == null) {
                Logger.d(TAG, "没有找到LiveMediaPlayer");
            } else {
                VideoLiveDisplay vld = liveMediaPlayer.getVideoLiveDisplay();
                if (vld != null) {
                    ViewGroup vg = null;
                    // There are three attach cases. With no parent, the display view is added to
                    // container. With a ViewGroup parent other than container, the view is moved
                    // there. If it is already in container, it stays. Each case then resets and
                    // plays the player. If the parent is not a ViewGroup, vg stays null and
                    // nothing is attached or played.
                    ViewParent viewParent = vld.getDisplayView().getParent();
                    if (viewParent != null) {
                        if (viewParent instanceof ViewGroup) {
                            vg = (ViewGroup) viewParent;
                        }
                        if (vg != null) {
                            // The view is moved only when its current parent is not the container
                            // itself.
                            if (vg != container) {
                                // This clears every child of the old parent, not just the display
                                // view. The view has to be detached first because Android refuses
                                // to add a view that still has a parent.
                                vg.removeAllViews();
                                container.addView(vld.getDisplayView());
                            }
                            liveMediaPlayer.reset();
                            liveMediaPlayer.play();
                        }
                    } else {
                        container.addView(vld.getDisplayView());
                        liveMediaPlayer.reset();
                        liveMediaPlayer.play();
                    }
                } else {
                    Logger.d(TAG, "没有找到VideoLiveDisplay");
                }
            }
        } catch (BaseVideoLiveError videoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), videoLiveError);
        }
    }

    @Override
    public void play(String path) {
        Logger.d(TAG, "play(" + path + ")");
        try {
            // Finds the player that preview created under this path; an unknown path gives null
            // and the call does nothing.
            VideoLiveMediaPlayer liveMediaPlayer = mVideoLiveMediaPlayerManager.getPlayer(path);
            if (liveMediaPlayer != null) {
                liveMediaPlayer.play();
            }
        } catch (BaseVideoLiveError videoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), videoLiveError);
        }
    }

    @Override
    public void pause(String path) throws BaseVideoLiveError {
        Logger.d(TAG, "pause(" + path + ");");
        try {
            VideoLiveMediaPlayer liveMediaPlayer = mVideoLiveMediaPlayerManager.getPlayer(path);
            if (liveMediaPlayer != null) {
                liveMediaPlayer.pause();
            }
        } catch (BaseVideoLiveError videoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), videoLiveError);
        }
    }

    @Override
    public void seekTo(String path, float seek) {
        Logger.d(TAG, "seekTo(" + path + "," + seek + ");");
        try {
            VideoLiveMediaPlayer liveMediaPlayer = mVideoLiveMediaPlayerManager.getPlayer(path);
            if (liveMediaPlayer != null) {
                // Both seekTo overloads forward to the player's matching seekTo, and Java picks
                // between them by the argument's static type: seekTo(path, 5) reaches the int
                // version, seekTo(path, 5f) the float one.
                liveMediaPlayer.seekTo(seek);
            }
        } catch (BaseVideoLiveError videoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), videoLiveError);
        }
    }

    @Override
    public void seekTo(String path, int seek) {
        Logger.d(TAG, "seekTo(" + path + "," + seek + ");");
        try {
            VideoLiveMediaPlayer liveMediaPlayer = mVideoLiveMediaPlayerManager.getPlayer(path);
            if (liveMediaPlayer != null) {
                liveMediaPlayer.seekTo(seek);
            }
        } catch (BaseVideoLiveError videoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), videoLiveError);
        }
    }

    @Override
    public void setPlaySpeed(String path, float playSpeed) throws BaseVideoLiveError {
        Logger.d(TAG, "setPlaySpeed(" + path + "," + playSpeed + ");");
        try {
            VideoLiveMediaPlayer liveMediaPlayer = mVideoLiveMediaPlayerManager.getPlayer(path);
            if (liveMediaPlayer != null) {
                liveMediaPlayer.setPlaySpeed(playSpeed);
            }
        } catch (BaseVideoLiveError videoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), videoLiveError);
        }
    }

    @Override
    public void resume(String path) throws BaseVideoLiveError {
        Logger.d(TAG, "resume(" + path + ");");
        try {
            VideoLiveMediaPlayer liveMediaPlayer = mVideoLiveMediaPlayerManager.getPlayer(path);
            if (liveMediaPlayer != null) {
                liveMediaPlayer.resume();
            }
        } catch (BaseVideoLiveError videoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), videoLiveError);
        }
    }

    @Override
    public void stop(String path) {
        Logger.d(TAG, "stop(" + path + ");");
        try {
            VideoLiveMediaPlayer liveMediaPlayer = mVideoLiveMediaPlayerManager.getPlayer(path);
            if (liveMediaPlayer != null) {
                liveMediaPlayer.stop();
            }
        } catch (BaseVideoLiveError videoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), videoLiveError);
        }
    }

    @Override
    public void destory(String path) throws BaseVideoLiveError {
        Logger.d(TAG, "destory(" + path + ");");
        // Does nothing if preInitKit never ran. Unlike most methods here, errors are not caught
        // and reach the caller.
        if (mVideoLiveMediaPlayerManager != null) {
            // A null or empty path tears down the whole manager with all its players; any other
            // path removes only the player registered under it.
            if (path != null && path.length() > 0) {
                mVideoLiveMediaPlayerManager.removePlayer(path);
            } else {
                mVideoLiveMediaPlayerManager.destory();
            }
        }
    }

    @Override
    public void reset(String path) throws BaseVideoLiveError {
        Logger.d(TAG, "reset(" + path + ");");
        try {
            VideoLiveMediaPlayer liveMediaPlayer = mVideoLiveMediaPlayerManager.getPlayer(path);
            if (liveMediaPlayer != null) {
                liveMediaPlayer.reset();
            }
        } catch (BaseVideoLiveError videoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), videoLiveError);
        }
    }

    @Override
    public int getDuration(String path) {
        int duration = 0;
        // The manager is used without a null check, so preInitKit must have run; 0 is returned
        // when no player matches path.
        VideoLiveMediaPlayer liveMediaPlayer = mVideoLiveMediaPlayerManager.getPlayer(path);
        if (liveMediaPlayer != null) {
            duration = liveMediaPlayer.getDuration();
        }
        return duration;
    }

    @Override
    public int getCurrentPosition(String path) {
        int currentPos = 0;
        // Returns 0 both when the manager does not exist yet and when no player is registered
        // under path.
        if (mVideoLiveMediaPlayerManager != null) {
            VideoLiveMediaPlayer liveMediaPlayer = mVideoLiveMediaPlayerManager.getPlayer(path);
            if (liveMediaPlayer != null) {
                currentPos = liveMediaPlayer.getCurrentPosition();
            }
        }
        return currentPos;
    }

    @Override
    public void changeDisplayPath(String path, String changePath) {
        Logger.d(TAG, "changeDisplayPath(" + path + "," + changePath + ");");
        if (mVideoLiveMediaPlayerManager != null) {
            VideoLiveMediaPlayer liveMediaPlayer = mVideoLiveMediaPlayerManager.getPlayer(path);
            if (liveMediaPlayer != null) {
                // Nothing happens when the manager is missing or path has no player; otherwise
                // only that player's display path is set to changePath.
                liveMediaPlayer.setDisplayPath(changePath);
            }
        }
    }

}
