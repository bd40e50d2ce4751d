package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nd.android.social.mediaRecorder.MediaRecorderFactory;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.editwidget.pickerbar.IActivityRelate;

/**
 * The picker bar's video button: opens the recorder with the provider's option and hands the
 * recorded video back to the provider.
 */
public abstract class VideoRecordPicker extends BasePicker implements View.OnClickListener, IActivityRelate {

    public interface IVideoRecordInfoProvider {
        int getVideoRecordReqeustCode();

        int getVideoRecordPermissionRequestCode();

        boolean preRecordCheck();

        void doStuffBeforeRecordVideo();

        RecorderOption getVideoRecordConfig();

        void onVideoRecorded(VideoInfo videoInfo);
    }

    protected final IVideoRecordInfoProvider mProvider;

    public VideoRecordPicker(Context context, IVideoRecordInfoProvider pProvider) {
        super(context);
        mProvider = pProvider;
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!mProvider.preRecordCheck()) {
            return;
        }
        mProvider.doStuffBeforeRecordVideo();
        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        if (activity != null) {
            MediaRecorderFactory.toRecordVideoActivity(activity, mProvider.getVideoRecordConfig(),
                    mProvider.getVideoRecordReqeustCode());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == mProvider.getVideoRecordReqeustCode() && resultCode == Activity.RESULT_OK && data != null) {
            mProvider.onVideoRecorded((VideoInfo) data.getSerializableExtra(MediaRecorderFactory.DATA_VIDEO_INFO));
        }
    }
}
