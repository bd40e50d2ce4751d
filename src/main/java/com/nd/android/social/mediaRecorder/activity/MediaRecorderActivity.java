/*
 * Runs a camera screen that records one video, shows its thumbnail and hands the result back to
 * the caller through the activity result. onCreate checks camera access and the required
 * RecorderOption extra, then builds a camera preview view whose RecorderCommand does the actual
 * capture and calls back into this activity through MediaRecordListener (onPrepared, onStart,
 * onRecordingUpdate, onStop, onError). Progress ticks travel through a static Handler to the main
 * thread, which updates the timer text and progress bar. The shared state is mVideoFile,
 * mVideoThumbBitmap and mIsPreViewMode: a finished recording sets the file and thumbnail,
 * re-recording or giving up deletes them, and OK packs path, size, duration and thumbnail data
 * into the result intent.
 */
package com.nd.android.social.mediaRecorder.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.PermissionChecker;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.file.ExStoreHelper;
import com.nd.android.social.mediaRecorder.MediaRecorderFactory;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.BaseRecorder;
import com.nd.android.social.mediaRecorder.internal.MediaRecordListener;
import com.nd.android.social.mediaRecorder.internal.RecorderCommand;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.android.social.mediaRecorder.internal.RecorderSurfaceView;
import com.nd.android.social.mediaRecorder.internal.RecorderTextureView;
import com.nd.android.social.mediaRecorder.internal.RecorderViewChangeListener;
import com.nd.android.social.mediaRecorder.util.CameraHelper;
import com.nd.android.social.mediaRecorder.util.CommonUitls;
import com.nd.android.social.mediaRecorder.util.MediaRecorderUtils;
import com.nd.android.social.mediaRecorder.view.CommonDialog;
import com.nd.android.social.mediaRecorder.view.NoDoubleClickListener;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 录制视频的Activity
 */
public class MediaRecorderActivity extends FragmentActivity implements MediaRecordListener, RecorderViewChangeListener {

    private static final String TAG = "MediaRecorderActivity";

    /**
     * Both camera and microphone must be granted on newer SDKs, or onCreate finishes the screen at
     * once.
     */
    private static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    private static final String MICROPHONE_PERMISSION = Manifest.permission.RECORD_AUDIO;

    /**
     * 屏幕亮度恢复值
     */
    private static final int DEFAULT_BRIGHT = 165;

    /**
     * The only message code ProgressHandler acts on; updateAfterRecordedFinish removes pending
     * ones so a late tick cannot overwrite the final time.
     */
    private static final int MSG_PROGRESS_UPDATED = 111;

    private RecorderCommand mRecorderCommand;
    private ProgressHandler mHandler;
    private RecorderOption mRecorderOption;
    /**
     * True when the screen opened on an existing video, from the "video_info" extra or restored
     * state; back then returns RESULT_CANCELED instead of asking about the recording.
     */
    private boolean mIsPreViewMode = false;
    /**
     * Never changed in the shown code, so only the SDK-23 check below can block the screen.
     */
    private boolean mIsDynamicPermissionGrantedV15 = true;
    private boolean mIsDynamicPermissionGrantedV23V1 = true;
    /**
     * Set from the locale in initComponent; it flips the progress bar fill and, on older SDKs,
     * where the seconds mark goes in the timer text.
     */
    private boolean isRtl = false;

    /**
     * Thumbnail of the finished video; it is shown in mIvVideoThumb, written to disk by saveBitmap
     * and freed by recycleBitmap.
     */
    private Bitmap mVideoThumbBitmap;

    private ImageButton mIbStartRecord;
    private TextView mTvOpMsg;
    private Button mBtReRecord;
    private Button mBtOk;
    private TextView mTvTime;
    private TextView mTvCancel;
    private ImageView mIvFlashLight;
    private ImageView mIvSwitchCamera;
    private ImageView mIvVideoThumb;
    private ProgressBar mProgressBar;
    private RelativeLayout mPreviewContainer;

    /**
     * Set only once a recording has finished, and cleared at each new start or reset; OK, play and
     * delete all act on it.
     */
    private File mVideoFile;

    /**
     * 是否支持闪光灯
     */
    private boolean mIsFlashLightEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permissions are only checked on newer SDKs; on older ones the flag keeps its
        // default of true.
        if (CommonUitls.isSdkOver23()) {
            boolean cameraCheckResult = PermissionChecker.checkSelfPermission(this, CAMERA_PERMISSION) == PermissionChecker.PERMISSION_GRANTED;
            boolean microPhoneCheckResult = PermissionChecker.checkSelfPermission(this, MICROPHONE_PERMISSION) == PermissionChecker.PERMISSION_GRANTED;
            mIsDynamicPermissionGrantedV23V1 = cameraCheckResult && microPhoneCheckResult;
        }
        // Each failure path shows a toast and finishes before any layout is set, so the view
        // fields stay null in that case.
        if (CameraHelper.checkIsHasCamera(this)) {
            if (!mIsDynamicPermissionGrantedV15 || !mIsDynamicPermissionGrantedV23V1 || !CameraHelper.checkIsCameraValid()) {
                toastAndFinish(R.string.recorder_other_app_used_camera);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // A null map counts as full screen; with a map, only a "fullScreen" value of
                // exactly "1" turns it on.
                HashMap<String, String> extendMap = (HashMap<String, String>) getIntent().getSerializableExtra("extendmap");
                if(extendMap == null || (extendMap != null && TextUtils.equals("1", extendMap.get("fullScreen")))) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                setContentView(R.layout.recorder_activity_main);
                // RecorderOption is required, because the progress bar maximum, the minimum
                // duration and the thumbnail path all come from it.
                mRecorderOption = (RecorderOption) getIntent().getSerializableExtra("record_option");
                if (mRecorderOption == null) {
                    finish();
                } else {
                    // initComponent must come first, since initEvent and initOrResetView use the
                    // views it looks up.
                    initComponent(savedInstanceState);
                    initEvent();
                    initOrResetView();
                    WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
                    int brightness = android.provider.Settings.System.getInt(getContentResolver(),
                            android.provider.Settings.System.SCREEN_BRIGHTNESS, DEFAULT_BRIGHT);
                    // The system brightness is read on a 0 to 255 scale, and a missing value
                    // counts as 165. Anything lower is raised for this window only, to 165/255,
                    // about 0.65 of full brightness.
                    if (brightness < DEFAULT_BRIGHT) {
                        localLayoutParams.screenBrightness = 165F / 255F;
                        getWindow().setAttributes(localLayoutParams);
                    }
                }
            }
        } else {
            toastAndFinish(R.string.recorder_camera_unable);
        }
    }

    private void toastAndFinish(int msgId) {
        if (msgId != 0) {
            Toast.makeText(this, msgId, Toast.LENGTH_LONG).show();
        }
        finish();
    }

    private void initComponent(Bundle savedInstanceState) {
        // Right-to-left locales swap the progress drawable below, reverse the progress value in
        // setProgressBarProgressLtr and force the timer to read left to right.
        isRtl = (TextUtilsCompat.getLayoutDirectionFromLocale(getResources().getConfiguration().locale) == ViewCompat.LAYOUT_DIRECTION_RTL);
        mIbStartRecord = (ImageButton) findViewById(R.id.recorder_btn_start);
        mTvOpMsg = (TextView) findViewById(R.id.recorder_tv_operate_msg);
        mBtReRecord = (Button) findViewById(R.id.recorder_btn_redo);
        mBtOk = (Button) findViewById(R.id.recorder_btn_ok);
        mTvTime = (TextView) findViewById(R.id.recorder_tv_time);
        mTvCancel = (TextView) findViewById(R.id.recorder_tv_cancel);
        mIvFlashLight = (ImageView) findViewById(R.id.recorder_iv_flashlight);
        mIvSwitchCamera = (ImageView) findViewById(R.id.recorder_iv_cam_switch);
        mIvVideoThumb = (ImageView) findViewById(R.id.recorder_iv_video_thumb);
        mProgressBar = (ProgressBar) findViewById(R.id.recorder_progress_bar);
        mProgressBar.setProgressDrawable(getResources().getDrawable(isRtl ? R.drawable.recorder_progress_drawable_rtl : R.drawable.recorder_progress_drawable));
        mPreviewContainer = (RelativeLayout) findViewById(R.id.recorder_previewer_container);
        BaseRecorder recorder;

        // The choice depends on whether Camera2 is in use: a TextureView-based recorder for
        // Camera2, a SurfaceView-based one otherwise. Both expose the same BaseRecorder and
        // RecorderCommand.
        if (CommonUitls.isUseCamera2()) {
            recorder = new RecorderTextureView(this);
        } else {
            recorder = new RecorderSurfaceView(this);
        }

        if (isRtl && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            mTvTime.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        recorder.setMediaRecorderListener(this);
        recorder.setRecorderViewChangeListener(this);
        mRecorderCommand = recorder.getRecorderCommand();
        mRecorderCommand.setMediaRecordListener(this);
        mRecorderCommand.setRecorderOption(mRecorderOption);
        // Added at index 0 so the preview draws beneath the controls and the thumbnail in the
        // container.
        mPreviewContainer.addView(recorder.getView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIsFlashLightEnable = CameraHelper.checkIsFlashLightValid(this);

        // A restored state takes priority over the intent's "video_info"; either one can put the
        // screen into preview mode.
        if (savedInstanceState != null) {
            mRecorderCommand.onRestoreInstanceState(savedInstanceState);
            mIsPreViewMode = savedInstanceState.getBoolean("isPreViewMode");
        } else {
            VideoInfo videoInfo = (VideoInfo) getIntent().getSerializableExtra("video_info");
            if (videoInfo != null) {
                mRecorderCommand.setVideoInfo(videoInfo);
                mIsPreViewMode = true;
            }
        }
        // The device's flash capability has to be passed on before the flash button's description
        // is set from the current mode.
        mRecorderCommand.setFlashModeEnable(mIsFlashLightEnable);
        mProgressBar.setMax(mRecorderOption.getMaxVideoDuration());
        mHandler = new ProgressHandler(this);

        if (!mIsFlashLightEnable) {
            mIvFlashLight.setVisibility(View.GONE);
        } else {
            mIvFlashLight.setContentDescription(getString(getDefaultFlashDescription()));
        }

        if(mRecorderCommand.isFontCamera()){
            mIvSwitchCamera.setContentDescription(getString(R.string.recorder_access_switch_to_back));
        } else {
            mIvSwitchCamera.setContentDescription(getString(R.string.recorder_access_switch_to_front));
        }
    }

    /**
     * Returns the description of what the next tap will do, following the OFF, TORCH, AUTO cycle
     * in onFlashButtonClick. Any other or null mode falls back to the "open" text.
     */
    private int getDefaultFlashDescription(){
        int flashDescription = R.string.recorder_access_flash_open;
        String mode = mRecorderCommand.getFlashMode();
        if (Camera.Parameters.FLASH_MODE_OFF.equals(mode)) {
            flashDescription = R.string.recorder_access_flash_open;
        } else if (Camera.Parameters.FLASH_MODE_TORCH.equals(mode)) {
            flashDescription = R.string.recorder_access_flash_auto;
        } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(mode)) {
            flashDescription = R.string.recorder_access_flash_close;
        }
        return flashDescription;
    }

    private void initEvent() {
        mIbStartRecord.setOnClickListener(btnClickListener);
        mBtReRecord.setOnClickListener(btnClickListener);
        mBtOk.setOnClickListener(btnClickListener);
        mTvCancel.setOnClickListener(btnClickListener);
        mIvSwitchCamera.setOnClickListener(btnClickListener);
        mIvFlashLight.setOnClickListener(btnClickListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mRecorderCommand != null) {
            mRecorderCommand.onSaveInstanceState(outState);
        }
        outState.putSerializable("isPreViewMode", mIsPreViewMode);
    }

    /**
     * Gives the thumbnail the recorder view's measured size so the still image covers the live
     * preview exactly.
     */
    @Override
    public void onRecorderViewSizeChange(final int width, final int height) {
        if (mIvVideoThumb != null) {
            ViewGroup.LayoutParams params = mIvVideoThumb.getLayoutParams();
            params.width = width;
            params.height = height;
            mIvVideoThumb.setLayoutParams(params);
        }
    }

    /**
     * One listener handles all six controls and dispatches on the view that was clicked.
     */
    private NoDoubleClickListener btnClickListener = new NoDoubleClickListener() {

        @Override
        protected void onNoDoubleClick(View v) {
            if (v == mBtReRecord) {
                onReRecordBtnClick();
            } else if (v == mBtOk) {
                onOkButtonClick();
            } else if (v == mIbStartRecord) {
                onStartButtonClick();
            } else if (v == mIvFlashLight) {
                onFlashButtonClick();
            } else if (v == mIvSwitchCamera) {
                // A front camera gets the prohibit icon and a disabled flash button; going back to
                // the rear camera only re-enables the button and does not change its icon.
                if (mRecorderCommand.switchCamera()) {
                    if (mRecorderCommand.isFontCamera()) {
                        mIvFlashLight.setImageResource(R.drawable.social_publish_icon_flashlight_prohibit);
                        setFlashLightEnable(false);
                        mIvSwitchCamera.setContentDescription(getString(R.string.recorder_access_switch_to_back));
                    } else {
                        setFlashLightEnable(true);
                        mIvSwitchCamera.setContentDescription(getString(R.string.recorder_access_switch_to_front));
                    }
                } else {
                    Toast.makeText(MediaRecorderActivity.this, R.string.recorder_camera_switch_fail, Toast.LENGTH_SHORT).show();
                }
            } else if (v == mTvCancel) {
                doBack();
            }
        }
    };

    /**
     * Sets the bar and the text together. With time 7 the text is 7 followed by a double quote; on
     * RTL at Jelly Bean or lower the quote goes first, because text direction cannot be forced
     * there.
     */
    private void setTime(int time) {
        setProgressBarProgressLtr(time);
        if (isRtl && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            mTvTime.setText("\"" + time);
        } else {
            mTvTime.setText(time + "\"");
        }
        mTvTime.setContentDescription(String.format(getString(R.string.recorder_access_long_time_of_record), time));
    }

    @Override
    public void onBackPressed() {
        doBack();
    }

    /**
     * While recording, the recording is stopped first so isRecorded reflects the clip just
     * captured. Confirming the dialog deletes it and returns RESULT_OK with an empty intent.
     */
    private void doBack() {
        if (mIsPreViewMode) {
            doBackWithCancel();
        } else {
            if (mRecorderCommand != null && mRecorderCommand.isRecording()) {
                mRecorderCommand.stopRecordMedia(false);
            }

            if (mRecorderCommand != null && mRecorderCommand.isRecorded()) {
                new CommonDialog.Builder(this).setMessage(R.string.recorder_confirm_give_up_video).setNegativeButton(R.string.recorder_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.recorder_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteVideoFile();
                        doNoneBack();
                    }

                }).create().show();
            } else {
                doNoneBack();
            }
        }
    }

    private void doNoneBack(){
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Used only in preview mode, so a caller that supplied an existing video receives
     * RESULT_CANCELED.
     */
    private void doBackWithCancel(){
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Cycles OFF to TORCH to AUTO to OFF, each time setting the icon for the new mode and the
     * description for the next tap. Any other mode leaves everything unchanged.
     */
    private void onFlashButtonClick() {
        String mode = mRecorderCommand.getFlashMode();

        if (Camera.Parameters.FLASH_MODE_OFF.equals(mode)) {
            mRecorderCommand.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mIvFlashLight.setImageResource(R.drawable.social_publish_icon_flashlight_open);
            mIvFlashLight.setContentDescription(getString(R.string.recorder_access_flash_auto));
        } else if (Camera.Parameters.FLASH_MODE_TORCH.equals(mode)) {
            mRecorderCommand.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            mIvFlashLight.setImageResource(R.drawable.social_publish_icon_flashlight_auto);
            mIvFlashLight.setContentDescription(getString(R.string.recorder_access_flash_close));
        } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(mode)) {
            mRecorderCommand.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mIvFlashLight.setImageResource(R.drawable.social_publish_icon_flashlight_prohibit);
            mIvFlashLight.setContentDescription(getString(R.string.recorder_access_flash_open));
        }
    }

    /**
     * Status 2 means recording and 3 means recorded, as the case comments say; any other status
     * starts a new recording and shows the progress bar.
     */
    private void onStartButtonClick() {
        switch (mRecorderCommand.getRecordStatus()) {
            case 2: //action == it is recoding
                mRecorderCommand.stopRecordMedia(false);
                mProgressBar.setVisibility(View.INVISIBLE);
                break;
            case 3: //recorded, play the video
                // mVideoFile is set by updateAfterRecordedFinish when the recorder reports the
                // finished state.
                MediaRecorderFactory.playVideo(this, mVideoFile.getAbsolutePath());
                break;
            default:
                mRecorderCommand.startRecordMedia();
                mProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Static, holding only a weak reference, so queued progress messages do not keep a finished
     * activity alive; ticks that arrive after the activity has been collected are dropped.
     */
    private static class ProgressHandler extends Handler {

        private WeakReference<MediaRecorderActivity> mActivityWf;

        public ProgressHandler(final MediaRecorderActivity activity) {
            mActivityWf = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS_UPDATED:
                    MediaRecorderActivity activity = mActivityWf.get();
                    if (activity != null) {
                        // msg.obj is the boxed int placed there by onRecordingUpdate.
                        int time = (Integer) msg.obj;
                        activity.setTime(time);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Without an existing file it returns RESULT_OK with an empty intent. Otherwise it builds a
     * VideoInfo, writes the thumbnail and parses the duration string, keeping 0 if the string is
     * not a number.
     */
    private void onOkButtonClick() {
        VideoInfo info = null;
        if (isVideoFileExist()) {
            info = new VideoInfo();
            info.setVideoFilePath(mVideoFile.getAbsolutePath());
            info.setVideoFilePathUri(Uri.fromFile(new File(mVideoFile.getAbsolutePath())).toString());
            info.setVideoSize(mVideoFile.length());
            String sDuration = MediaRecorderUtils.getVideoDuration(mVideoFile.getAbsolutePath());
            saveBitmap(info);
            int duration = 0;
            try {
                duration = Integer.valueOf(sDuration);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            info.setVideoDuration(duration);
        }

        final Intent intent = new Intent();
        if (info == null)
        {
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        intent.putExtra("videoUUID", JsTempFileManager.instance().getUUid(mVideoFile.getAbsolutePath()));
        intent.putExtra("videoSize", mVideoFile.length() + "");
        // The duration is in milliseconds, and integer division truncates: 12345 gives "12" here
        // and "12345" in videoDurationMillion.
        intent.putExtra("videoDuration", (info.getVideoDuration()/1000) + "");
        intent.putExtra("videoDurationMillion", info.getVideoDuration() + "");
        // saveBitmap has already set the thumbnail path that this UUID is looked up for.
        intent.putExtra("imageUUID", JsTempFileManager.instance().getUUid(info.getVideoThumbImgPath()));

        HashMap<String, String> extendMap = (HashMap<String, String>) getIntent().getSerializableExtra("extendmap");
        // With "imagebase64" set to "1" the result is delivered later from readImageBase64. The
        // map must then carry numeric thumbWidth and thumbHeight, since parseInt throws on
        // anything else.
        if(extendMap != null && TextUtils.equals("1", extendMap.get("imagebase64"))){
            readImageBase64(intent, info, Integer.parseInt(extendMap.get("thumbWidth")), Integer.parseInt(extendMap.get("thumbHeight")));
        }else{
            saveFile(mVideoFile);
            intent.putExtra("video_info", info);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * A copy failure is only logged; the result is still delivered.
     */
    private void saveFile(File mVideoFile) {
        try {
            ExStoreHelper.copy2Public(this, Uri.fromFile(mVideoFile));
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Encodes the thumbnail off the main thread on the io scheduler and finishes on the main
     * thread. On success the video is copied, and the intent gets the Base64 string but no
     * "video_info". A missing thumbnail file only shows a toast, so the screen stays open and OK
     * can be tapped again.
     */
    private void readImageBase64(final Intent intent, final VideoInfo videoInfo, final int reqWidth, final int reqHeight){
        Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber<? super String> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(CommonUitls.getBase64(videoInfo.getVideoThumbImgPath(), reqWidth, reqHeight));
                } catch (FileNotFoundException e) {
                    singleSubscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                saveFile(mVideoFile);
                intent.putExtra("imageBase64String", value);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable error) {
                Toast.makeText(MediaRecorderActivity.this, R.string.recorder_read_thumb_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes the thumbnail as PNG to the option's path, generating it first if it was never built
     * or was already freed. It records the bitmap's size and then frees it, which also clears the
     * thumbnail view. The path is stored even if nothing could be written.
     */
    private void saveBitmap(VideoInfo vInfo) {
        String currentPath = mRecorderOption.getVideoThumbPath(MediaRecorderActivity.this);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(currentPath);
            if (mVideoThumbBitmap == null) {
                generateVideoThumbnail();
            }
            if (mVideoThumbBitmap != null) {
                mVideoThumbBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                vInfo.setWidth(mVideoThumbBitmap.getWidth());
                vInfo.setHeight(mVideoThumbBitmap.getHeight());
                recycleBitmap();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        vInfo.setVideoThumbImgPath(currentPath);
        vInfo.setVideoThumbImgPathUri(Uri.fromFile(new File(currentPath)).toString());
    }

    /**
     * Asks before discarding; only the positive button resets, and the reset restarts the camera
     * preview.
     */
    private void onReRecordBtnClick() {
        new CommonDialog.Builder(this).setMessage(R.string.recorder_confirm_give_up_video).setNegativeButton(R.string.recorder_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.recorder_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                resetAction(false);
            }

        }).create().show();
    }

    /**
     * The file must be deleted before initOrResetView, since that sets mVideoFile to null and a
     * later delete would find nothing. Passing true skips restarting the preview, as onStop does
     * for an interrupted recording.
     */
    private void resetAction(Boolean isBacktoDesktop) {
        mIsPreViewMode = false;
        deleteVideoFile();
        initOrResetView();
        mRecorderCommand.release();
        if(!isBacktoDesktop)
            mRecorderCommand.startCameraPreview();
    }

    /**
     * Returns every control to the ready-to-record state; it does not touch the camera itself.
     */
    private void initOrResetView() {
        mVideoFile = null;
        setFlashLightEnable(true);
        setSwitchCameraEnable(true);
        mIvVideoThumb.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.INVISIBLE);
        setProgressBarProgressLtr(0);
        mTvTime.setVisibility(View.INVISIBLE);
        mTvOpMsg.setText(getString(R.string.recorder_click_to_record));
        mIbStartRecord.setImageResource(R.drawable.recorder_btn_start_record_selector);
        mIbStartRecord.setContentDescription(getString(R.string.recorder_access_begin_to_record));
        mBtReRecord.setVisibility(View.INVISIBLE);
        mBtOk.setVisibility(View.INVISIBLE);
    }

    /**
     * On RTL the value is mirrored against the maximum: with a maximum of 10 and a progress of 3
     * the bar gets 7, which the RTL drawable renders as 3 filled from the right.
     */
    private void setProgressBarProgressLtr(int progress){
        if(isRtl){
            mProgressBar.setProgress(mRecorderOption.getMaxVideoDuration() - progress);
        }else {
            mProgressBar.setProgress(progress);
        }
    }

    /**
     * Does nothing on devices without flash, where the button is already hidden.
     */
    private void setFlashLightEnable(boolean enable) {
        if (mIsFlashLightEnable) {
            mIvFlashLight.setEnabled(enable);
            mIvFlashLight.setAlpha(enable ? 1f : 0.2f);
        }
    }

    private void setSwitchCameraEnable(boolean enable) {
        mIvSwitchCamera.setEnabled(enable);
        mIvSwitchCamera.setAlpha(enable ? 1f : 0.2f);
    }

    /**
     * Called when the recorder view is ready. A clip that is already recorded, for example after
     * restore or when a video was passed in, goes straight to the result UI; otherwise the preview
     * starts, and if it fails the camera is released and the screen closes.
     */
    @Override
    public void onPrepared() {
        if (mRecorderCommand.isRecorded()) {
            //视频已录制完成
            mTvTime.setVisibility(View.VISIBLE);
            setTime(mRecorderCommand.getRecordDuration());
            updateAfterRecordedFinish(mRecorderCommand.getVideoFilePath());
        } else {
            if (mRecorderOption != null) {
                mRecorderCommand.setRecorderOption(mRecorderOption);
            }
            mIvVideoThumb.setVisibility(View.GONE);

            if (!mRecorderCommand.startCameraPreview()) {
                Toast.makeText(this, R.string.recorder_camera_preview_err, Toast.LENGTH_SHORT).show();
                mRecorderCommand.release();
                finish();
            }
        }
    }

    /**
     * Puts the screen into its finished state: thumbnail over the preview, the start button turned
     * into play, re-record and OK shown, and the camera and flash controls locked.
     */
    public void updateAfterRecordedFinish(String filePath) {
        mVideoFile = new File(filePath);
        displayVideoThumbnail();
        mIbStartRecord.setImageResource(R.drawable.recorder_btn_play_record_selector);
        mIbStartRecord.setContentDescription(getString(R.string.recorder_access_begin_to_play_record));
        mTvOpMsg.setText(getString(R.string.recorder_click_to_play));
        mBtReRecord.setVisibility(View.VISIBLE);
        mBtOk.setVisibility(View.VISIBLE);
        setSwitchCameraEnable(false);
        setFlashLightEnable(false);
        mHandler.removeMessages(MSG_PROGRESS_UPDATED);
    }

    /**
     * Clears any earlier file reference so OK and delete cannot act on an older clip while the new
     * one is being written.
     */
    @Override
    public void onStart(final String filePath) {
        mVideoFile = null;
        setSwitchCameraEnable(false);
        setProgressBarProgressLtr(0);
        if (isRtl && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            mTvTime.setText("\"0");
        } else {
            mTvTime.setText("0\"");
        }
        mTvTime.setVisibility(View.VISIBLE);
        mIbStartRecord.setImageResource(R.drawable.recorder_btn_stop_record_selector);
        mIbStartRecord.setContentDescription(getString(R.string.recorder_access_stop_to_record));
        mTvOpMsg.setText(getString(R.string.recorder_click_to_stop));
        mBtReRecord.setVisibility(View.INVISIBLE);
        mBtOk.setVisibility(View.INVISIBLE);
    }

    /**
     * May run off the main thread, so the tick is posted to the handler rather than touching views
     * here.
     */
    @Override
    public void onRecordingUpdate(final String filePath, int time) {
        Message msg = mHandler.obtainMessage(MSG_PROGRESS_UPDATED);
        msg.obj = time;
        msg.sendToTarget();
    }

    /**
     * A clip shorter than the option's minimum is discarded with a toast and the screen resets;
     * isBacktoDesktop decides whether the preview restarts.
     */
    @Override
    public void onStop(final String filePath, boolean isTooShort, Boolean isBacktoDesktop) {
        if (!isTooShort) {
            updateAfterRecordedFinish(filePath);
        } else {
            Toast.makeText(MediaRecorderActivity.this, String.format(getString(R.string.recorder_min_time_limit), mRecorderOption.getMinVideoDuration()), Toast.LENGTH_SHORT).show();
            resetAction(isBacktoDesktop);
        }
    }

    @Override
    public void onError(String filePath, String what, String extra) {
        Logger.e(TAG, what);
        // resetAction changes views, so a callback on a worker thread is moved to the UI thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resetAction(false);
                }
            });
        } else {
            resetAction(false);
        }
    }

    /**
     * An ongoing recording is stopped with the true flag; otherwise the camera is released so
     * other apps can use it while this screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mRecorderCommand != null) {
            if (mRecorderCommand.isRecording()) {
                mRecorderCommand.stopRecordMedia(true);
            } else {
                mRecorderCommand.release();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview is only restarted for status 1 or 4, so a screen paused after recording
        // keeps its finished state.
        if (mRecorderCommand != null && (mRecorderCommand.getRecordStatus() == 1 || mRecorderCommand.getRecordStatus() == 4)) {
            mRecorderCommand.startCameraPreview();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleBitmap();
    }

    private boolean isVideoFileExist() {
        return mVideoFile != null && mVideoFile.exists();
    }

    /**
     * The bitmap is freed together with the file so a stale thumbnail is never shown or saved for
     * the next recording.
     */
    private void deleteVideoFile() {
        if (isVideoFileExist()) {
            mVideoFile.delete();
            recycleBitmap();
        }
    }

    /**
     * The view is cleared before recycle so it never draws a recycled bitmap; the null check makes
     * repeated calls harmless.
     */
    private void recycleBitmap() {
        if (mVideoThumbBitmap != null && !mVideoThumbBitmap.isRecycled()) {
            if (mIvVideoThumb != null) {
                mIvVideoThumb.setImageBitmap(null);
            }
            mVideoThumbBitmap.recycle();
            mVideoThumbBitmap = null;
        }
    }

    /**
     * If the thumbnail cannot be built the user gets a toast and the live preview stays visible.
     */
    private void displayVideoThumbnail() {
        if (isVideoFileExist()) {
            generateVideoThumbnail();
            if (mVideoThumbBitmap != null) {
                mIvVideoThumb.setImageBitmap(mVideoThumbBitmap);
                mIvVideoThumb.bringToFront();
                mIvVideoThumb.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this, R.string.recorder_create_video_thumb_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Relies on mVideoFile being non-null; both callers ensure this by first checking that the
     * file exists or is about to be saved.
     */
    private void generateVideoThumbnail() {
        mVideoThumbBitmap = MediaRecorderUtils.getVideoThumbnail(mVideoFile.getAbsolutePath());
    }
}
