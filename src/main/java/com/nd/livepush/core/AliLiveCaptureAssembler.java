/*
 * Adapts an AlivcLivePusher to the generic capture-assembler contract. The constructor turns the
 * project's push configuration into an AlivcLivePushConfig. init then builds the display view and
 * the pusher and registers this object as the pusher's error, network and info listener.
 * startPreview only attaches the view; the camera preview begins when that view reports its
 * surface created. startPush sets focus and mirroring, streams to the configured URL and starts a
 * DataStatisticsManager. Pusher and statistics callbacks become numeric state changes,
 * VideoLiveError objects, speed values or snapshots, fanned out to listener lists held by the base
 * class. After destroy the pusher is gone, so init must run again before any push call.
 */
package com.nd.livepush.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushLogLevel;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcSnapshotListener;
import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.livepush.core.config.ali.MockAlivcLivePushConfig;
import com.nd.livepush.core.datastatistics.DataStatisticsManager;
import com.nd.livepush.core.view.AliLiveDisplayView;
import com.nd.livepush.exception.VideoLiveError;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.common.core.VideoLiveCaptureAssembler;
import com.nd.sdp.livepush.common.core.event.ISnapshotListener;
import com.nd.sdp.livepush.common.core.event.IStatisticsListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushErrorListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushInfoListener;
import com.nd.sdp.livepush.common.core.view.VideoLiveDisplay;
import com.nd.sdp.livepush.common.execption.BaseError;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Serves as its own callback target for six interfaces: display surface events, pusher errors,
 * network events, push info, snapshots and statistics. No separate listener objects are needed,
 * but every callback runs on this instance.
 */
public class AliLiveCaptureAssembler extends VideoLiveCaptureAssembler<VideoLivePushConfigurationImp> implements AliLiveDisplayView.IVideoLiveDisplayCallback, AlivcLivePushErrorListener, AlivcLivePushNetworkListener, AlivcLivePushInfoListener, AlivcSnapshotListener, DataStatisticsManager.Callback {
    private static final String TAG = "AliLiveCaptureAssembler";
    /**
     * Null before init and after destroy. Most push-control methods throw VideoLiveError when it
     * is null, while switchCamera and orientationCamera only log a warning and return.
     */
    private AlivcLivePusher mAlivcLivePusher;
    /**
     * Built once in the constructor and reused by every init, so a pusher re-created after destroy
     * gets the same settings as the first one.
     */
    private AlivcLivePushConfig alivcLivePushConfig;
    /**
     * Created lazily by the first startPush and released by destroy. stopPush only stops it and
     * keeps the instance, so a later startPush restarts the same manager.
     */
    private DataStatisticsManager dataStatisticsManager;

    public AliLiveCaptureAssembler(Context context, VideoLivePushConfigurationImp configurationImp) {
        super(context, configurationImp);
        MockAlivcLivePushConfig mockAlivcLivePushConfig = new MockAlivcLivePushConfig();
        // The configuration is converted before preInit, so the pusher settings exist before any
        // init call can use them.
        alivcLivePushConfig = mockAlivcLivePushConfig.toAlivcLivePushConfig(configurationImp);
        preInit(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void preInit(Context context) {
    }

    @Override
    public void init(Context context) {
        // destroy only detaches the display view and never clears this field. A second init
        // therefore reuses the existing view and does not add its callback a second time.
        if (videoLiveDisplay == null) {
            videoLiveDisplay = new AliLiveDisplayView(context);
            ((AliLiveDisplayView)videoLiveDisplay).addVideoLiveDisplayCallback(this);
        }
        // Calling init twice does not create a second pusher. After destroy the field is null, and
        // a new pusher is built here from the stored config.
        if (mAlivcLivePusher == null) {
            mAlivcLivePusher = new AlivcLivePusher();
            mAlivcLivePusher.init(context, alivcLivePushConfig);
        }
        // Runs on every init, even when the pusher already existed, so repeated calls set the same
        // three listeners again.
        registerListener();
    }

    /**
     * The snapshot listener is not registered here. It is passed with each snapshot request in
     * onFirstAVFramePushed.
     */
    private void registerListener() {
        mAlivcLivePusher.setLivePushErrorListener(this);
        mAlivcLivePusher.setLivePushNetworkListener(this);
        mAlivcLivePusher.setLivePushInfoListener(this);
    }

    /**
     * Listeners are detached before the pusher is destroyed, and a missing pusher makes the whole
     * method a no-op. The field itself is cleared separately by setAlivcLivePusherNull.
     */
    private void unRegisterListener() {
        if (mAlivcLivePusher == null) {
            return;
        }
        mAlivcLivePusher.setLivePushErrorListener(null);
        mAlivcLivePusher.setLivePushNetworkListener(null);
        mAlivcLivePusher.setLivePushInfoListener(null);
        mAlivcLivePusher.destroy();
    }

    /**
     * Android throws IllegalStateException when a view that already has a parent is added
     * elsewhere. The view is therefore removed from any current parent before being added to the
     * container, so repeated startPreview calls or a new container both work. A null view only
     * logs a warning and leaves the container untouched.
     */
    private void attachDisplayShow(ViewGroup container) {
        View view = videoLiveDisplay.getDisplayView();
        if (view != null) {
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup vg = (ViewGroup) vp;
                vg.removeView(view);
            }
            container.addView(view);
        } else {
            Logger.w(TAG, "attachDisplayShow();build view is null");
        }
    }

    /**
     * Assumes getDisplayView returns a non-null view whenever videoLiveDisplay is set, because its
     * parent is read without a check.
     */
    private void detachDisplayShow() {
        if (videoLiveDisplay != null) {
            ViewParent vp = videoLiveDisplay.getDisplayView().getParent();
            if (vp != null && vp instanceof ViewGroup) {
                ((ViewGroup) vp).removeView(videoLiveDisplay.getDisplayView());
            }
        }
    }

    public AlivcLivePusher getAlivcLivePusher() {
        return mAlivcLivePusher;
    }

    /**
     * Drops the reference without destroying the pusher. Inside destroy, that has already happened
     * in unRegisterListener.
     */
    public void setAlivcLivePusherNull() {
        mAlivcLivePusher = null;
    }

    @Override
    public void reset() {

    }

    @Override
    public void destroy() {
        // Statistics stop first because the manager was built around the current pusher, which is
        // destroyed in the next step.
        if (dataStatisticsManager != null) {
            dataStatisticsManager.stop();
            dataStatisticsManager = null;
        }
        unRegisterListener();
        setAlivcLivePusherNull();
        // The display view is detached last. Only the display view is removed from its parent
        // container; other views placed in the same container stay.
        detachDisplayShow();
    }

    @Override
    public void onNetWorkChange(Object netWorkInfo) {
    }

    @Override
    public void stopPreview() {
        getAlivcLivePusher().stopPreview();
    }

    @Override
    public void startPush(Context ctx) throws BaseError {
        // Validity is checked before the pusher, so an invalid config throws even when init has
        // run.
        if (!pushConfig.isValid()) {
            throw new VideoLiveError("startPush():直播配置无效!!!");
        }
        if (getAlivcLivePusher() == null) {
            throw new VideoLiveError("startPush();getAlivcLivePusher is null");
        }
        // The debug flag is read only when the key exists. Without the key, neither the log level
        // nor the debug view is touched. The stored value must be a non-null Boolean, since it is
        // cast and unboxed.
        if (pushConfig.containsKey("KEY_IS_DEBUG")) {
            boolean isDebug = (Boolean) pushConfig.get("KEY_IS_DEBUG");
            if (isDebug) {
                getAlivcLivePusher().showDebugView(context);
                getAlivcLivePusher().setLogLevel(AlivcLivePushLogLevel.AlivcLivePushLogLevelAll);
            } else {
                getAlivcLivePusher().setLogLevel(AlivcLivePushLogLevel.AlivcLivePushLogLevelError);
            }
        }
        //1,autofocus
        getAlivcLivePusher().setAutoFocus(true);
        //2,预览镜像
        getAlivcLivePusher().setPreviewMirror(false);
        //3,推流镜像
        getAlivcLivePusher().setPushMirror(false);
        // Focus and mirror settings are applied before pushing starts, so every startPush begins
        // with autofocus on and both preview and push mirroring off.
        getAlivcLivePusher().startPush(pushConfig.getPushURL());
        // The statistics manager is created once and bound to the pusher that exists at that
        // moment. Destroy releases it, so after a new init it is bound to the new pusher.
        if (dataStatisticsManager == null) {
            dataStatisticsManager = new DataStatisticsManager(getAlivcLivePusher(), this);
        }
        dataStatisticsManager.start();
    }

    @Override
    public void stopPush() throws BaseError {
        Logger.w(TAG, "stopPush()");
        if (getAlivcLivePusher() == null) {
            throw new VideoLiveError("stopPush();getAlivcLivePusher is null");
        }
        // Failures from the pusher or the statistics manager are logged and swallowed here.
        // stopPush therefore throws only when no pusher exists. The isPushing check avoids
        // stopping a stream that is not running.
        try {
            if (getAlivcLivePusher().isPushing()) {
                getAlivcLivePusher().stopPush();
            }
            if (dataStatisticsManager != null) {
                dataStatisticsManager.stop();
            }
        } catch (Exception e) {
            Logger.e(TAG, "stopPush();e=" + e);
        }
    }

    @Override
    public void pausePush() throws BaseError {
        Logger.w(TAG, "pausePush()");
        if (getAlivcLivePusher() == null) {
            throw new VideoLiveError("pausePush();getAlivcLivePusher is null");
        }
        // Pausing stops the push outright and leaves the statistics manager running. resumePush
        // then starts a new push to the same URL.
        if (getAlivcLivePusher().isPushing()) {
            getAlivcLivePusher().stopPush();
        }
    }

    @Override
    public void resumePush() throws BaseError {
        Logger.w(TAG, "resumePush()");
        if (getAlivcLivePusher() == null) {
            throw new VideoLiveError("resumePush();getAlivcLivePusher is null");
        }
        // Unlike startPush, this skips the validity check, the debug and mirror setup and the
        // statistics start. It relies on the state left by the earlier startPush.
        getAlivcLivePusher().startPush(pushConfig.getPushURL());
    }

    @Override
    public void showWaterMask() {
        //TODO 待完善
    }

    @Override
    public void hideWaterMask() {
        //TODO 待完善
    }

    @Override
    public void switchCamera() {
        Logger.w(TAG, "switchCamera()");
        if (getAlivcLivePusher() == null) {
            Logger.w(TAG, "switchCamera();getAlivcLivePusher is null");
            return;
        }
        getAlivcLivePusher().switchCamera();
    }

    @Override
    public void orientationCamera(int director) {
        Logger.w(TAG, "orientationCamera()");
        if (getAlivcLivePusher() == null) {
            Logger.w(TAG, "orientationCamera();getAlivcLivePusher is null");
            return;
        }
        //TODO 转化director
        if (director == 0) {
            getAlivcLivePusher().setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
        }
        if (director == 90) {
            getAlivcLivePusher().setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);
        }
        if (director == 270) {
            getAlivcLivePusher().setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT);
        }
    }

    @Override
    public VideoLiveDisplay getVideoLiveDisplay() {
        return videoLiveDisplay;
    }

    @Override
    public void startPreview() throws BaseError {
        Logger.w(TAG, "startPreview()");
        // Only places the view in the configured container; the camera starts later in
        // surfaceCreated, once the attached SurfaceView has a surface. The container from the
        // config must be non-null.
        attachDisplayShow(pushConfig.getContainer());
    }

    @Override
    public void surfaceCreated(Surface surface, SurfaceHolder holder) {
        Logger.w(TAG, "surfaceCreated()");
        // Both null checks throw into the local catch, so a missing pusher or view is only logged
        // and never reaches the caller. Preview is started on the display SurfaceView itself; the
        // Surface argument is not used.
        try {
            if (getAlivcLivePusher() == null) {
                throw new VideoLiveError("preview();getAlivcLivePusher is null");
            }
            if (videoLiveDisplay == null) {
                throw new VideoLiveError("preview();videoLiveDisplay is null");
            }
            SurfaceView view = ((AliLiveDisplayView) videoLiveDisplay).getDisplayView();
            getAlivcLivePusher().startPreview(view);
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
        // Pairs with surfaceCreated, so detaching and reattaching the view stops and later
        // restarts the camera preview. Errors are logged because this runs inside a view callback.
        if (getAlivcLivePusher() != null) {
            try {
                getAlivcLivePusher().stopPreview();
            } catch (Exception e) {
                Logger.e(TAG, "surfaceDestroyed();e=" + e);
            }
        }
    }

    @Override
    public void onSpeed(float speed) {
        // Speed and video cache-frame counts from DataStatisticsManager are passed unchanged to
        // each statistics listener. A null list means nothing is sent.
        if (mStatisticsListeners != null) {
            for (IStatisticsListener iStatisticsListener : mStatisticsListeners) {
                iStatisticsListener.onSpeed(speed);
            }
        }
    }

    @Override
    public void onVideoCacheFrame(int count) {
        if (mStatisticsListeners != null) {
            for (IStatisticsListener iStatisticsListener : mStatisticsListeners) {
                iStatisticsListener.onVideoCacheFrame(count);
            }
        }
    }

    @Override
    public void onVoiceCacheFrame(int count) {
        //TODO 缓存格式不一样
    }

    @Override
    public void onBufferCount(int videoBufferCountT, int audoBufferCountT) {
        //TODO 缓存格式不一样
    }


    @Override
    public void onSystemError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
        Logger.w(TAG, "onSystemError();" + alivcLivePushError.toString());
        // Only ALIVC_COMMON_INVALID_PARAM gets its own code, -22; every other system error becomes
        // code 0. One error instance is built and the same object goes to each listener.
        if (mErrorListeners != null) {
            VideoLiveError error;
            switch (alivcLivePushError) {
                case ALIVC_COMMON_INVALID_PARAM:
                    error = new VideoLiveError(-22, "未知错误");
                    break;
                default:
                    error = new VideoLiveError(0, "未知错误");
                    break;
            }
            for (OnLivePushErrorListener listener : mErrorListeners) {
                listener.onError(error);
            }
        }
    }

    @Override
    public void onSDKError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
        Logger.w(TAG, "onSDKError();" + alivcLivePushError.toString());
        // Camera and microphone open failures carry their enum name as the message and distinct
        // codes. Any other SDK error is reported with code 0, so listeners cannot tell those
        // errors apart.
        if (mErrorListeners != null) {
            VideoLiveError error;
            switch (alivcLivePushError) {
                case ALIVC_PUSHER_ERROR_SDK_CAPTURE_CAMERA_OPEN_FAILED:
                    error = new VideoLiveError(268455939, alivcLivePushError.name());
                    break;
                case ALIVC_PUSHER_ERROR_SDK_CAPTURE_MIC_OPEN_FAILED:
                    error = new VideoLiveError(268455940, alivcLivePushError.name());
                    break;
                default:
                    error = new VideoLiveError(0, "未知错误");
                    break;
            }
            for (OnLivePushErrorListener listener : mErrorListeners) {
                listener.onError(error);
            }
        }
    }

    @Override
    public void onNetworkPoor(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onNetworkPoor()");
        // Network and push events become numeric states passed to onStateChange with null extras.
        // Reconnect start and network recovery both send 13, so listeners see the same state for
        // both.
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener listener : mInfoListeners) {
                listener.onStateChange(11, null, null);
            }
        }
    }

    @Override
    public void onNetworkRecovery(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onNetworkRecovery()");
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener listener : mInfoListeners) {
                listener.onStateChange(13, null, null);
            }
        }
    }

    @Override
    public void onReconnectStart(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onReconnectStart()");
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener listener : mInfoListeners) {
                listener.onStateChange(13, null, null);
            }
        }
    }

    @Override
    public void onConnectionLost(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onConnectionLost()");
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener listener : mInfoListeners) {
                listener.onStateChange(16, null, null);
            }
        }
    }

    @Override
    public void onReconnectFail(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onReconnectFail()");
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener listener : mInfoListeners) {
                listener.onStateChange(15, null, null);
            }
        }
    }

    @Override
    public void onReconnectSucceed(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onReconnectSucceed()");
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener listener : mInfoListeners) {
                listener.onStateChange(14, null, null);
            }
        }
    }

    @Override
    public void onSendDataTimeout(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onSendDataTimeout()");
        // Send timeouts and connect failures are reported as errors with codes -110 and -111, not
        // as state changes.
        if (mErrorListeners != null) {
            VideoLiveError error = new VideoLiveError(-110, "onSDKError");
            for (OnLivePushErrorListener listener : mErrorListeners) {
                listener.onError(error);
            }
        }
    }

    @Override
    public void onConnectFail(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onConnectFail()");
        if (mErrorListeners != null) {
            VideoLiveError error = new VideoLiveError(-111, "onSDKError");
            for (OnLivePushErrorListener listener : mErrorListeners) {
                listener.onError(error);
            }
        }
    }

    @Override
    public String onPushURLAuthenticationOverdue(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPushURLAuthenticationOverdue()");
        // Returns no replacement URL when the pusher reports that push URL authentication has
        // expired.
        return null;
    }

    @Override
    public void onSendMessage(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onSendMessage()");
    }

    @Override
    public void onPacketsLost(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPacketsLost()");
    }

    @Override
    public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPreviewStarted()");
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener listener : mInfoListeners) {
                listener.onStateChange(31, null, null);
            }
        }
    }

    @Override
    public void onPreviewStoped(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPreviewStoped()");
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener listener : mInfoListeners) {
                listener.onStateChange(32, null, null);
            }
        }
    }

    @Override
    public void onPushStarted(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPushStarted()");
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener listener : mInfoListeners) {
                listener.onStateChange(23, null, null);
            }
        }
    }

    @Override
    public void onFirstAVFramePushed(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onFirstAVFramePushed()");
        // The first pushed frame triggers a snapshot with this object as listener, so the image
        // arrives later through onSnapshot and is then fanned out to snapshot listeners.
        alivcLivePusher.snapshot(1, 3, this);
    }

    @Override
    public void onPushPauesed(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPushPauesed()");
    }

    @Override
    public void onPushResumed(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPushResumed()");
    }

    @Override
    public void onPushStoped(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPushStoped()");
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener listener : mInfoListeners) {
                listener.onStateChange(25, null, null);
            }
        }
    }

    @Override
    public void onPushRestarted(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPushRestarted()");
    }

    @Override
    public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onFirstFramePreviewed()");
    }

    @Override
    public void onDropFrame(AlivcLivePusher alivcLivePusher, int countBefore, int countAfter) {
        Logger.w(TAG, "onDropFrame(); i:" + countBefore + ",i1:" + countAfter);
    }

    @Override
    public void onAdjustBitRate(AlivcLivePusher alivcLivePusher, int currentBitrate, int targetBitrate) {
        Logger.w(TAG, "onAdjustBitRate(); i=" + currentBitrate + ", i1=" + targetBitrate);
    }

    @Override
    public void onAdjustFps(AlivcLivePusher alivcLivePusher, int currentFps, int targetFps) {
        Logger.w(TAG, "onAdjustFps(); i=" + currentFps + ", i1=" + targetFps);
    }

    @Override
    public void onSnapshot(Bitmap bmp) {
        // The same Bitmap instance goes to every snapshot listener, so a listener that recycles it
        // affects the listeners after it.
        if (mSnapshotListeners != null) {
            for (ISnapshotListener listener : mSnapshotListeners) {
                listener.onSnapshot(bmp);
            }
        }
    }
}
