/*
 * Adapts the QuanoRioLive streamer library to the shared capture-assembler interface. The
 * constructor turns the generic push config into a SeniorConfig. init then lazily creates the GL
 * display view and the streamer, configures the streamer from SeniorConfig and registers this
 * object for the streamer's info and error callbacks. startPreview only places the display view in
 * the container. The camera starts when the view's surface is created and stops when the surface
 * is destroyed. Push methods throw VideoLiveError until init has created the streamer. Streamer
 * errors pause the push and then stop the camera, schedule a timed reconnect, or switch encode
 * method, depending on the error code.
 */
package com.nd.livepush.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.quanorio.media.live.QuanoRioLive;
import com.quanorio.media.live.base.opengl.GLRender;
import com.quanorio.media.live.listener.ErrorListener;
import com.quanorio.media.live.listener.InfoListener;
import com.quanorio.mt.log.ILogCallback;
import com.quanorio.mt.log.JDCLogUtil;
import com.quanorio.mt.log.LogData;
import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.livepush.core.config.jd.MockJDLivePushConfig;
import com.nd.livepush.core.config.jd.SeniorConfig;
import com.nd.livepush.core.view.JDLiveDisplayView;
import com.nd.livepush.exception.VideoLiveError;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.common.core.VideoLiveCaptureAssembler;
import com.nd.sdp.livepush.common.core.event.ISnapshotListener;
import com.nd.sdp.livepush.common.core.event.IStatisticsListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushInfoListener;
import com.nd.sdp.livepush.common.core.view.VideoLiveDisplay;
import com.nd.sdp.livepush.common.execption.BaseError;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class JDLiveCaptureAssembler extends VideoLiveCaptureAssembler<VideoLivePushConfigurationImp>
        implements JDLiveDisplayView.IJDLiveDisplayCallback, InfoListener, ErrorListener, GLRender.ScreenShotListener {

    private static final String TAG = "JDLiveCaptureAssembler";
    /**
     * Null until init runs; most push methods check it and throw VideoLiveError, while
     * switchCamera just logs and returns.
     */
    public QuanoRioLive mStreamer;
    /**
     * Derived once in the constructor; later changes to the generic config are not copied into it.
     */
    public SeniorConfig seniorConfig;

    public JDLiveCaptureAssembler(Context context, VideoLivePushConfigurationImp videoLivePushConfigurationImp) {
        super(context, videoLivePushConfigurationImp);

        // 由通用推流配置生成京东云推流配置
        this.seniorConfig = new MockJDLivePushConfig().toJDLivePushConfig(videoLivePushConfigurationImp);
        // Called from the constructor, so the library log callback is installed as soon as the
        // assembler exists.
        preInit(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void preInit(Context context) {
        // The callback's onLog body is empty, so log records handed to it are dropped.
        JDCLogUtil.INSTANCE.setLogCallback(new ILogCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onLog(LogData logData) {
            }
        });
    }

    @Override
    public void init(Context context) {

        // Both the display view and the streamer are created only on the first init; later calls
        // reuse them.
        if (this.videoLiveDisplay == null) {
            videoLiveDisplay = new JDLiveDisplayView(context);

            // 注册回调
            ((JDLiveDisplayView) videoLiveDisplay).addJDLiveDisplayCallback(this);
        }

        if (mStreamer == null) {
            // The settings below are applied only when the streamer is created, so a second init
            // does not reapply them.
            mStreamer = new QuanoRioLive(context);

            mStreamer.setPreviewResolution(seniorConfig.mResolution);       // 预览分辨率
            mStreamer.setTargetResolution(seniorConfig.mResolution);        // 推流分辨率
            // handleEncodeError logs method 2 as the hardware encoder and switches it to 3 after
            // an encoder error.
            mStreamer.setEncodeMethod(2);
            mStreamer.setVideoEncodeProfile(1);
            mStreamer.setPreviewFps(seniorConfig.mFrameRate);                // 预览帧率
            mStreamer.setTargetFps(seniorConfig.mFrameRate);                // 推流帧率
            // Arguments are passed in the order initial, maximum, minimum.
            mStreamer.setVideoKBitrate(seniorConfig.mInitBitRate, seniorConfig.mMaxBitRate, seniorConfig.mMinBitRate);
            mStreamer.setAudioKBitrate(seniorConfig.mAudioBitrate);
            mStreamer.setAudioSampleRate(seniorConfig.mAudioSampleRate);

            // Example: mOrientation 0 rotates the output by 90 degrees; any other value leaves it
            // at 0.
            if (seniorConfig.mOrientation == 0) {
                mStreamer.setRotateDegrees(90);
            } else {
                mStreamer.setRotateDegrees(0);
            }
            mStreamer.setCameraFacing(seniorConfig.mCameraPattern);

            // 设置显示窗口
            GLSurfaceView mPreview = ((JDLiveDisplayView) videoLiveDisplay).getDisplayView();
            // The streamer renders into the display's GLSurfaceView; the camera preview itself
            // starts later, in surfaceCreated.
            mStreamer.setDisplayPreview(mPreview);
        }

        // Runs on every init, outside the creation guards, so listeners are set again even when
        // the streamer already existed.
        registerListener();
    }

    private void registerListener() {
        // Requires mStreamer to be non-null, which holds only after init.
        mStreamer.setOnInfoListener(this);
        mStreamer.setOnErrorListener(this);
    }

    private void unRegisterListener() {
        mStreamer.setOnInfoListener(null);
        mStreamer.setOnErrorListener(null);
    }

    private void attachDisplayShow(ViewGroup container) {

        // Removing the view from its old parent first is needed because Android throws
        // IllegalStateException when addView gets a view that already has a parent.
        View liveDisplay = videoLiveDisplay.getDisplayView();

        if (liveDisplay != null) {
            ViewParent parent = liveDisplay.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(liveDisplay);
            }

            container.addView(liveDisplay);
        } else {
            Logger.w(TAG, "attachDisplayShow();build view is null");
        }
    }

    private void detachDisplayShow() {
        if (videoLiveDisplay != null) {
            // The display view is used without a null check here, unlike in attachDisplayShow.
            View liveDisplay = videoLiveDisplay.getDisplayView();
            ViewParent parent = liveDisplay.getParent();
            // Only the display view is removed; other children of the container stay.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(liveDisplay);
            }
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void destroy() {
        // Cancels a pending reconnect timer so resumePush does not fire after destroy; the
        // reference is cleared so a second destroy skips this.
        if (mReconnectSubscription != null) {
            mReconnectSubscription.unsubscribe();
            mReconnectSubscription = null;
        }
        // destroy only drops the callbacks and removes the view; it does not stop the streamer or
        // reset the reconnect count.
        unRegisterListener();
        detachDisplayShow();

    }

    @Override
    public void onNetWorkChange(Object netImpl) {

    }

    @Override
    public void startPreview() throws BaseError {
        Logger.w(TAG, "startPreview()");
        // The container comes from the push config, and the camera starts only when the surface
        // callback fires after the view is attached.
        attachDisplayShow(pushConfig.getContainer());
    }

    @Override
    public void stopPreview() {

        Logger.w(TAG, "stopPreview()");
        if (mStreamer != null) {
            mStreamer.stopCameraPreview();
        }
    }

    @Override
    public void startPush(Context context) throws BaseError {
        // The config is checked before the streamer, so an invalid config is reported even when
        // init never ran.
        if (!pushConfig.isValid()) {
            throw new VideoLiveError("startPush():直播配置无效!!!");
        }

        if (mStreamer == null) {
            throw new VideoLiveError("startPush();mStreamer is null");
        }

        // The URL is read from the config on every start, so a URL changed in the config takes
        // effect on the next start or resume.
        mStreamer.setUrl(pushConfig.getPushURL());
        mStreamer.startPush();
    }

    @Override
    public void stopPush() throws BaseError {

        Logger.w(TAG, "stopPush()");
        if (mStreamer == null) {
            throw new VideoLiveError("stopPush();mStreamer is null");
        }

        try {
            // Stopping only while pushing avoids a stop on an idle streamer; any exception from
            // the library is logged and not rethrown.
            if (mStreamer.isPushing()) {
                mStreamer.stopPush();
            }

        } catch (Exception e) {
            Logger.e(TAG, "stopPush();e=" + e);
        }

    }

    @Override
    public void pausePush() throws BaseError {
        Logger.w(TAG, "pausePush()");
        if (mStreamer == null) {
            throw new VideoLiveError("pausePush();mStreamer is null");
        }

        // Pause is a plain stop on the streamer; resumePush starts a new push with the URL.
        if (mStreamer.isPushing()) {
            mStreamer.stopPush();
        }
    }

    @Override
    public void resumePush() throws BaseError {

        Logger.w(TAG, "resumePush()");
        if (mStreamer == null) {
            throw new VideoLiveError("resumePush();mStreamer is null");
        }
        // Unlike startPush, resume does not check pushConfig.isValid().
        mStreamer.setUrl(pushConfig.getPushURL());
        mStreamer.startPush();
    }

    @Override
    public void showWaterMask() {

    }

    @Override
    public void hideWaterMask() {
    }

    @Override
    public void switchCamera() {
        Logger.w(TAG, "switchCamera()");
        if (mStreamer == null) {
            // Missing streamer is logged rather than thrown, because this method declares no
            // BaseError.
            Logger.w(TAG, "switchCamera();mStreamer is null");
            return;
        }

        mStreamer.switchCamera();
    }

    @Override
    public void orientationCamera(int p) {
        // Only logs; the orientation value is ignored.
        Logger.w(TAG, "orientationCamera()");
    }

    @Override
    public VideoLiveDisplay getVideoLiveDisplay() {
        return videoLiveDisplay;
    }

    @Override
    public void surfaceCreated(Surface surface, SurfaceHolder holder) {
        Logger.w(TAG, "surfaceCreated()");

        // Errors, including the VideoLiveError thrown when init has not run, are caught and
        // logged, so the surface callback never throws.
        try {

            if (mStreamer == null) {
                throw new VideoLiveError("preview();mStreamer is null");
            }

            if (videoLiveDisplay == null) {
                throw new VideoLiveError("preview();videoLiveDisplay is null");
            }
            // Image capture is stopped before the camera preview is started.
            mStreamer.stopImageCapture();
            mStreamer.startCameraPreview(true);
        } catch (Exception error) {
            Logger.e(TAG, "surfaceCreated();error=" + error);
        }


    }

    @Override
    public void surfaceChanged(Surface surface, SurfaceHolder holder, int format, int width, int height) {
        Logger.w(TAG, "surfaceChanged()");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.w(TAG, "surfaceDestroyed()");

        // Tying the camera stop to surface loss keeps the camera from previewing into a surface
        // that no longer exists.
        stopPreview();

    }

    @Override
    public void onError(int what, int msg1, int msg2) {
        // Both callbacks delegate to protected methods so subclasses can override the handling.
        onStreamerError(what, msg1, msg2);
    }

    @Override
    public void onInfo(int what, int msg1, int msg2) {
        onStreamerInfo(what, msg1, msg2);
    }

    protected void onStreamerInfo(int what, int msg1, int msg2) {
        Logger.d(TAG, "OnInfo: " + what + " msg1: " + msg1 + " msg2: " + msg2);
        // Codes not listed below are only logged.
        switch (what) {
            case 0:
                Logger.d(TAG, "LIVE_OPEN_SUCCESS");

                // 以就绪为准
                if (mInfoListeners != null) {
                    for (OnLivePushInfoListener l : mInfoListeners) {
                        // Code 0, logged as LIVE_OPEN_SUCCESS, reaches each info listener as state
                        // 23 with null extras.
                        l.onStateChange(23, null, null);
                    }
                }

                break;
            case 1000:
                if (mStreamer != null) {
                    // Code 1000, logged as LIVE_CAMERA_INIT_DONE, applies the 50 Hz anti-banding
                    // setting once the camera is ready.
                    setCameraParam();
                }
                Logger.d(TAG, "LIVE_CAMERA_INIT_DONE");
                break;

            case 1002:
                Logger.d(TAG, "LIVE_CAMERA_FACING_CHANGED");
                break;

            case 3001:
                Logger.d(TAG, "LIVE_FRAME_SEND_SLOW " + msg1 + "ms");
                break;

            case 3002:
                Logger.d(TAG, "LIVE_EST_BW_RAISE " + msg1 / 1000 + "kbps");

                if (mStatisticsListeners != null) {
                    for (IStatisticsListener l : mStatisticsListeners) {
                        // Integer division: msg1 2500000 gives onSpeed(2500), and msg1 999 gives
                        // 0.
                        l.onSpeed(msg1 / 1000);
                    }
                }

                break;

            case 3003:
                Logger.d(TAG, "LIVE_EST_BW_DROP " + msg1 / 1000 + "kpbs");
                break;
        }
    }

    protected void onStreamerError(int what, int msg1, int msg2) {
        Logger.e(TAG, "streaming error: what=" + what
                + " msg1=" + msg1 + " msg2=" + msg2);
        // The hint is used only for the log line below; it has no effect on the recovery steps
        // that follow.
        String hint = "";
        switch (what) {
        /* Video Part */
            case -1003:
                hint = "STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN";
                break;
            case -1004:
                hint = "STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED";
                break;
        /* Audio Part */
            case -1011:
                hint = "STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN";
                break;
            case -1008:
                hint = "STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED";
                break;

            case -2005:
                hint = "STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN";
                break;
            case -2003:
                hint = "请打开麦克风权限，重新推流";
                break;

            case -2004:
                hint = "STREAMER_ERROR_AV_ASYNC " + msg1 + "ms";
                break;
            case -1009:
                hint = "STREAMER_ERROR_DNS_PARSE_FAILED";
                break;
            case -1006:
                hint = "连接失败，请检查网络是否断开";
                break;
            case -1010:
                hint = "STREAMER_ERROR_PUBLISH_FAILED";
                break;

            case -1007:
                hint = "连接失败，请修改推流地址重试";
                break;

            // custom hint
            case -3102:
                hint = "签名不匹配";
                break;
            case -3101:
                hint = "流名相同 请更换";
                break;
            case -3103:
                hint = "refer鉴权失败";
                break;
            case -3104:
                hint = "流被拒绝";
                break;
            case -3105:
                hint = "无效的AccessKey";
                break;
            case -3106:
                hint = "缺少access key";
                break;
            case -3107:
                hint = "推流失败 未知原因";
                break;
            default:
                // Unknown codes still get a hint that carries the three raw numbers.
                hint = "what=" + what + " msg1=" + msg1 + " msg2=" + msg2;
        }
        Logger.e(TAG, hint);

        //停止推流
        try {
            // Every error, including unknown codes, first stops the push through pausePush; a
            // BaseError there means mStreamer is null and is printed.
            pausePush();
        } catch (BaseError baseError) {
            baseError.printStackTrace();
        }
        // 按错误类型停止预览、重连或切换编码方式
        switch (what) {
            // These four codes also stop the camera preview; no retry is scheduled for them.
            case -2007:
            case -2006:
            case -2002:
            case -2001:
                if (mStreamer != null) {
                    mStreamer.stopCameraPreview();
                }
                break;
            // Codes whose hints name AV sync, DNS, publish or connection failures schedule a
            // delayed resumePush, limited by mRetryCount.
            case -2004:
            case -1010:
            case -1009:
            case -1007:
            case -1006:
                rePush();
                break;
            // Encoder error codes hand over to handleEncodeError, which may switch the encode
            // method and push again.
            case -1004:
            case -1003:
                handleEncodeError();
                break;
        }
    }

    /**
     * Counts scheduled retries; it rises when a retry is scheduled, whether or not the retry
     * succeeds, and is not reset in this class.
     */
    private int mRetryCount = 0;  //已自动重连的次数
    private Subscription mReconnectSubscription;
    private void rePush() {

        // 判定是否需要重试一下
        if (seniorConfig != null && seniorConfig.mReconnectCount > 0 && seniorConfig.mReconnectTime > 0) {

            // Example: mReconnectCount 2 with mReconnectTime 5000 lets the first two network
            // errors each schedule a resume 5 s later; a third error schedules nothing.
            if (mRetryCount < seniorConfig.mReconnectCount) {

                // 等待mReconnectTime毫秒后自动重连
                mReconnectSubscription = Observable.timer(seniorConfig.mReconnectTime, TimeUnit.MILLISECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(new Action1<Long>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Long aLong) {
                                try {
                                    // A failed resume is printed; it schedules nothing by itself,
                                    // so further retries depend on the streamer reporting another
                                    // error.
                                    resumePush();
                                } catch (BaseError baseError) {
                                    baseError.printStackTrace();
                                }
                            }
                        });
                mRetryCount++;
            }
        } else {
            // 默认连接3次
            if (mRetryCount < 3) {

                // 等待3秒后自动重连
                mReconnectSubscription = Observable.timer(3000, TimeUnit.MILLISECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(new Action1<Long>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Long aLong) {
                                try {
                                    resumePush();
                                } catch (BaseError baseError) {
                                    baseError.printStackTrace();
                                }
                            }
                        });
                mRetryCount++;
            }
        }
    }

    protected void handleEncodeError() {
        // Only methods 2 and 3 are handled; any other value leads to no action.
        int encodeMethod = mStreamer.getVideoEncodeMethod();
        if (encodeMethod == 2) {
            mStreamer.setEncodeMethod(3);
            Logger.e(TAG, "Got HW encoder error, switch to SOFTWARE mode");
            try {
                // The push restarts at once with the new encode method, without a delay and
                // without touching mRetryCount.
                resumePush();
            } catch (BaseError baseError) {
                baseError.printStackTrace();
            }
        } else if (encodeMethod == 3) {
            // With method 3 there is no further fallback, so the push stays stopped.
            Logger.e(TAG, "Got SW encoder error, we have nothing to do...");
        }
    }

    private void setCameraParam() {
        // The parameters can come back null, for example before the camera is open, hence the
        // check.
        Camera.Parameters params = mStreamer.getCameraCapture().getCameraParameters();

        if (params != null) {
            /* set anti banding as 50 hz to mininize the screen flickers */
            params.setAntibanding(Camera.Parameters.ANTIBANDING_50HZ);
            // Parameters must be written back to the camera capture, or the anti-banding change
            // has no effect.
            mStreamer.getCameraCapture().setCameraParameters(params);
        }
    }

    @Override
    public void onBitmapAvailable(Bitmap bitmap) {
        // Each screenshot bitmap from the GL renderer goes to every snapshot listener; nothing
        // happens when the list is null.
        if (mSnapshotListeners != null) {
            for (ISnapshotListener l : mSnapshotListeners) {
                l.onSnapshot(bitmap);
            }
        }
    }

}
