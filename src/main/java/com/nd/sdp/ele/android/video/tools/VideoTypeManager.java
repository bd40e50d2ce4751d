/*
 * Keeps the list of video types a playback engine can play. The list is persisted in the
 * "video_type_manager" SharedPreferences as one comma-joined string, under a key chosen by engine
 * type. The constructors load the saved list, falling back to defaults when nothing is saved.
 * Removing a type drops it from the in-memory list, writes the list back and filters a play list,
 * so later checks and later managers for the same engine skip that type. The Context is held
 * weakly and is read on every load and save.
 */
package com.nd.sdp.ele.android.video.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.EngineType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视频类型管理器
 */

public class VideoTypeManager {
    private List<String> mSupportVideoTypes; // 播放器支持的视频类型
    private EngineType mEngineType; // 播放引擎类型
    private WeakReference<Context> mContext;
    /**
     * Default list used when nothing is saved; splitting it gives four entries.
     */
    private final String DEFAULT_SUPPORT_TYPE = "f4v,flv,mp4,mp3";

    public VideoTypeManager(Context context, EngineType engineType) {
        mContext = new WeakReference<>(context);
        mEngineType = engineType;
        mSupportVideoTypes = loadSupportVideoType(getSupportVideoTypes(DEFAULT_SUPPORT_TYPE));
    }

    public VideoTypeManager(Context context, EngineType engineType, List<String> defaultVideoTypes) {
        mContext = new WeakReference<>(context);
        mEngineType = engineType;
        mSupportVideoTypes = loadSupportVideoType(defaultVideoTypes);
    }

    /**
     * 判断视频类型是否支持
     *
     * @param videoType 格式为mp4 mp3 f4v等
     * @return 是否支持
     */
    public boolean isSupportVideoType(String videoType) {
        return isSupport(videoType);
    }

    /**
     * 判断是否支持播放
     *
     * @return true 可以播放 false,不可以播放
     */
    private boolean isSupport(String type) {
        // Matching is exact and case-sensitive; a null type matches nothing, so the result is
        // false.
        for (String videoType : mSupportVideoTypes) {
            if (videoType.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移除指定的视频类型并保存
     *
     * @param removeVideoType 移除的格式类型
     * @param playList        播放列表
     * @return 移除该种视频类型后的播放列表
     */
    public List<Video> removeVideoType(String removeVideoType, List<Video> playList) {
        // The supported list is changed and saved before the play list is filtered, so the removal
        // persists. The returned list is new and the passed list is left as is.
        removeVideoTypeAndSave(removeVideoType);
        return removeVideoTypeFromPlayList(removeVideoType, playList);
    }

    /**
     * 移除某种视频类型
     *
     * @param removeVideoType 移除的视频类型
     * @param videos          当前播放列表
     * @return 移除某种视频类型后的播放列表
     */
    public List<Video> removeVideoTypeFromPlayList(String removeVideoType, List<Video> videos) {
        List<Video> ableVideos = new ArrayList<>();
        for (Video video : videos) {
            // Compares against each video's type name, so the argument must be spelled exactly as
            // that name is.
            if (!removeVideoType.equals(video.getType().getTypeName())) {
                ableVideos.add(video);
            }
        }
        return ableVideos;
    }

    /**
     * 移除某种视频类型并保存
     *
     * @param removeVideoType 移除的视频类型
     */
    private void removeVideoTypeAndSave(String removeVideoType) {
        for (String type : mSupportVideoTypes) {
            if (removeVideoType.equals(type)) {
                // The break right after removal stops the for-each loop before its iterator sees
                // the changed list, which would otherwise throw ConcurrentModificationException.
                mSupportVideoTypes.remove(removeVideoType);
                break;
            }
        }
        // Saves even when the type was not in the list.
        saveSupportVideoType();
    }

    /**
     * 保存支持的视频类型列表
     */
    private void saveSupportVideoType() {
        SharedPreferences sharedPreferences = mContext.get().getSharedPreferences("video_type_manager", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(getKey(), getVideoTypesValue(mSupportVideoTypes));
        editor.apply();
    }

    /**
     * 加载保存在SP里面的视频类型列表
     *
     * @return 保存在SP里面的视频类型列表
     */
    public List<String> loadSupportVideoType() {
        return loadSupportVideoType(getSupportVideoTypes(DEFAULT_SUPPORT_TYPE));
    }

    /**
     * 加载保存在SP里面的视频类型列表
     *
     * @return 保存在SP里面的视频类型列表
     */
    public List<String> loadSupportVideoType(List<String> defaultVideoTypes) {
        SharedPreferences sharedPreferences = mContext.get().getSharedPreferences("video_type_manager", Context.MODE_PRIVATE);
        String videoTypesValue = sharedPreferences.getString(getKey(), "");
        // With nothing saved, the given defaults are returned as is and not written back;
        // otherwise the saved list replaces them entirely.
        if (TextUtils.isEmpty(videoTypesValue)) {
            LogUtil.supportVideoType(mContext.get(), getVideoTypesValue(defaultVideoTypes));
        } else {
            defaultVideoTypes = getSupportVideoTypes(videoTypesValue);
            LogUtil.supportVideoType(mContext.get(), videoTypesValue);
        }
        return defaultVideoTypes;
    }

    private String getKey() {
        // VLC and VLC_NEW share one stored list; any other engine type uses "none".
        switch (mEngineType) {
            case VLC:
            case VLC_NEW:
                return "vlc_type_list";
            case ORIGINAL:
                return "original_type_list";
            default:
                return "none";
        }
    }

    /**
     * Joins with commas and no trailing separator, e.g. ["mp4", "mp3"] becomes "mp4,mp3". An empty
     * list gives an empty string, which the loader treats as nothing saved.
     */
    private String getVideoTypesValue(List<String> videoTypes) {
        StringBuilder videoTypeSb = new StringBuilder();
        for (int i = 0; i < videoTypes.size(); i++) {
            videoTypeSb.append(videoTypes.get(i));
            if (i < videoTypes.size() - 1) {
                videoTypeSb.append(",");
            }
        }
        return videoTypeSb.toString();
    }

    private List<String> getSupportVideoTypes(String videoTypesValue) {
        String[] videoTypeArray = videoTypesValue.split(",");
        List<String> videoTypes = new ArrayList<String>();
        // Copies into an ArrayList so entries can later be removed, e.g. "f4v,flv,mp4,mp3" gives
        // four entries.
        Collections.addAll(videoTypes, videoTypeArray);
        return videoTypes;
    }
}
