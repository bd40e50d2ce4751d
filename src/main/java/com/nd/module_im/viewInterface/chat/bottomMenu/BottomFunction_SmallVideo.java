/*
 * Adds a bottom-menu entry that opens the media recorder for a short video. A click with a
 * non-null context reaches takeSmallVideo, which resolves the context to an Activity. It then
 * calls the static toRecordVideoActivity with request code 20. That method fixes the recording
 * options and starts the recorder Activity for a result.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

import com.nd.android.social.mediaRecorder.MediaRecorderFactory;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 拍摄小视频
 */
@Keep
public class BottomFunction_SmallVideo extends BaseBottomFunction {

    public BottomFunction_SmallVideo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_small_video);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_shortvideo;
    }

    @Override
    public void onClick(Context context) {
        if (context != null) {
            takeSmallVideo(context);
        }
    }

    @Override
    public String getServerConfigCode() {
        return "video";
    }

    public void takeSmallVideo(Context context) {
        //使用自定义Activity
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        // The result of recording is matched by request code 20, so a handler in the launching
        // Activity must use the same value.
        toRecordVideoActivity(activity, 20);
    }

    public static void toRecordVideoActivity(final Activity activity, final int requestCode) {
        // The frame size is fixed at 480 by 320, and duration is bounded between 1 and 30 in the
        // recorder's units. Callers can only choose the Activity and the request code.
        int width = 480;
        int height = 320;
        RecorderOption recorderOption = new RecorderOption(width, height);
        recorderOption.setMaxVideoDuration(30);  // The max duration allowed for a video
        recorderOption.setMinVideoDuration(1);   // The min duration allowed for a video

        //启动RecorderActivity
        MediaRecorderFactory.toRecordVideoActivity(activity, recorderOption, requestCode);
    }

    /**
     * All instances compare equal and hash by class name.
     */
    @Override
    public boolean equals(Object o) {
        if(o != null && o instanceof BottomFunction_SmallVideo) {
            return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }
}
