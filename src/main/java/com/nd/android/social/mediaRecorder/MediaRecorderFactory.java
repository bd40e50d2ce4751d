/*
 * Launches the recording screen or a local-video player, but only after a runtime permission
 * request succeeds. The four toRecordVideoActivity overloads all pass through to the five-argument
 * one. It checks the options, asks for audio, camera and storage permissions, and only in the
 * success callback builds the intent and calls startActivityForResult. playVideo works the same
 * way with read-storage permission and hands one file URI to the photo viewer. A static
 * initializer sets up the image loader once, when the class is loaded.
 */
package com.nd.android.social.mediaRecorder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nd.android.sdp.common.photoviewpager.pojo.Info;
import com.nd.android.social.mediaRecorder.activity.MediaRecorderActivity;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;

import permissioncheck.BasePermissionClient;
import permissioncheck.PermissionUtil;

/**
 * 录像组件管理器：提供类似于startActivity等便捷方式调用录像组件，启动前会先申请所需权限
 *
 */
public class MediaRecorderFactory {

    private static final String TAG = "MediaRecorderFactory";

    //启动录像的请求参数 Key
    public static final String PARAM_RECORD_OPTION = "record_option";
    //可向录像页面传入 ExtendMap (仅提数据传递，并不使用其中包含的内容)
    public static final String PARAM_EXTENDMAP = "extendmap";
    /**
     * 录像的结果
     * 从Activity result中读取，key为此常量
     * */
    public static final String DATA_VIDEO_INFO = "video_info";

    public MediaRecorderFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    static {
        // Runs once, when the class is first loaded, so the image loader is initialized before
        // playVideo opens the viewer.
        ImageLoaderIniter.INSTANCE.init();
    }

    /**
     * 直接启动录像功能
     * @param activity
     * @param recorderOption 录像参数设置
     * @param requestCode startActivityForResult的请求值，返回的结果data中将携带视频相关信息，详见{@link #DATA_VIDEO_INFO }
     */
    public static boolean toRecordVideoActivity(Activity activity, RecorderOption recorderOption, int requestCode) {
        // Passes no prior video, so the intent gets no DATA_VIDEO_INFO extra, and a null extend
        // map.
        return toRecordVideoActivity(activity, recorderOption, null, requestCode, null);
    }

    /**
     * 直接启动录像功能
     * @param activity
     * @param recorderOption 录像参数设置
     * @param requestCode startActivityForResult的请求值，返回的结果data中将携带视频相关信息，详见{@link #DATA_VIDEO_INFO }
     * @param extendMap 包含的内容可在录像页面获取做相关应用，但内容并无本组件使用
     */
    public static boolean toRecordVideoActivity(Activity activity, RecorderOption recorderOption, int requestCode, final HashMap<String, String> extendMap) {
        return toRecordVideoActivity(activity, recorderOption, null, requestCode, extendMap);
    }

    /**
     * 直接启动录像功能，并传入已录制完成但未曾发送的视频信息实例(如一个已存在的录像被用户编辑了，然后用户又想重新拍摄)
     * @param activity
     * @param recorderOption 录像参数设置
     * @param requestCode startActivityForResult的请求值，返回的结果data中将携带视频相关信息，详见{@link #DATA_VIDEO_INFO }
     * @param videoInfo 已录制的视频的描述信息，若没有可为null
     */
    public static boolean toRecordVideoActivity(Activity activity, RecorderOption recorderOption, VideoInfo videoInfo, int requestCode) {
        return toRecordVideoActivity(activity, recorderOption, videoInfo, requestCode, null);
    }

    /**
     * 直接启动录像功能，并传入已录制完成但未曾发送的视频信息实例(如一个已存在的录像被用户编辑了，然后用户又想重新拍摄)
     * @param activity
     * @param recorderOption 录像参数设置
     * @param videoInfo 已录制的视频的描述信息，若没有可为null
     * @param extendMap 包含的内容可在录像页面获取做相关应用，但内容并无本组件使用
     * @param requestCode startActivityForResult的请求值，返回的结果data中将携带视频相关信息，详见{@link #DATA_VIDEO_INFO }
     */
    public static boolean toRecordVideoActivity(final Activity activity, final RecorderOption recorderOption, final VideoInfo videoInfo, final int requestCode, final HashMap<String, String> extendMap) {
        // A null activity or null option returns false without asking for any permission.
        if (activity != null && recorderOption != null) {
            // Size is checked before the permission dialog, so an invalid width or height fails at
            // once with false rather than after the user grants access.
            if (!recorderOption.checkIsValidSize()) {
                Log.d(TAG, "RecorderOption Size is invalid width=" + recorderOption.getVideoWidth()
                        + ", height=" + recorderOption.getVideoHeight());
                return false;
            }
            // The request returns straight away and the screen is launched later, only if
            // onSuccess is called. So true below means the request was issued, not that recording
            // started.
            PermissionUtil.request(activity, new BasePermissionClient(){
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onSuccess(Context context) {
                    // The captured activity, not the callback's context, starts the screen, so the
                    // result comes back to that caller under requestCode.
                    Intent intent = new Intent(activity, MediaRecorderActivity.class);
                    intent.putExtra(PARAM_RECORD_OPTION, recorderOption);
                    if (videoInfo != null) {
                        // Omitted when null, so this extra is present only when an existing video
                        // is passed in for re-shooting.
                        intent.putExtra(DATA_VIDEO_INFO, videoInfo);
                    }
                    //默认传递extendmap，需要业务自行处理判空的处理了
                    intent.putExtra(PARAM_EXTENDMAP, extendMap);
                    activity.startActivityForResult(intent, requestCode);
                }
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            return true;
        }
        return false;
    }

    /**
     * 播放本地视频(仅用于播放未上传视频)
     * @param activity
     * @param localPath 视频下载到本地的路径
     */
    public static void playVideo(final FragmentActivity activity, final String localPath) {
        // A null activity or a null or empty path does nothing and reports nothing.
        if (activity != null && !TextUtils.isEmpty(localPath)) {
            PermissionUtil.request(activity, new BasePermissionClient() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onSuccess(Context context) {
                    ArrayList<Info> infos = new ArrayList<>();
                    infos.add(com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo.newBuilder()
                            .videoUrl("file://" + localPath).build());
                    try {
                        // Opens the viewer on the single item at index 0. Any failure is logged
                        // rather than thrown, because this runs inside the permission callback.
                        PhotoViewPagerManager.startView(activity, null, infos, 0, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "PhotoViewPagerManager.startView error :" + e.getMessage());
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * errMsg is ignored; callers get exactly what the two-argument overload does.
     */
    @Deprecated
    public static void playVideo(FragmentActivity activity, String localPath, String errMsg) {
        playVideo(activity, localPath);
    }
}
