/*
 * Wraps a SurfaceView as a VideoLiveDisplay and relays its surface lifecycle to at most one
 * IVideoLiveDisplayCallback. The constructor registers this object on the view's holder;
 * surfaceCreated caches the Surface, surfaceChanged forwards that cached Surface, and
 * surfaceDestroyed clears it, so getSurface returns null before creation and after destruction.
 */
package com.nd.livepush.core.view;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.common.core.view.VideoLiveDisplay;
import com.nd.smartcan.commons.util.logger.Logger;

public class AliLiveDisplayView extends VideoLiveDisplay<SurfaceView> implements SurfaceHolder.Callback {

    private static final String TAG = "VideoLiveDisplayImp";
    private Surface mSurface;
    private IVideoLiveDisplayCallback iVideoLiveDisplayCallback;


    public AliLiveDisplayView(SurfaceView surfaceView) {
        super(surfaceView);
        surfaceView.getHolder().addCallback(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AliLiveDisplayView( Context ctx) {
        this(new SurfaceView(ctx));
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d(TAG, "surfaceCreated();");
        // Keeps the screen on while this surface is shown.
        holder.setKeepScreenOn(true);
        mSurface = holder.getSurface();

        if (null != iVideoLiveDisplayCallback) {
            iVideoLiveDisplayCallback.surfaceCreated(mSurface, holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.d(TAG, "surfaceChanged();");
        if (null != iVideoLiveDisplayCallback) {
            iVideoLiveDisplayCallback.surfaceChanged(mSurface, holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d(TAG, "surfaceDestroyed();");
        // Cleared before notifying, so a listener calling getSurface during destruction already
        // gets null.
        mSurface = null;
        if (null != iVideoLiveDisplayCallback) {
            iVideoLiveDisplayCallback.surfaceDestroyed(holder);
        }
    }

    /**
     * Replaces any earlier listener, and null detaches it; a listener added after the surface
     * exists does not receive the past surfaceCreated, but getSurface still returns the live
     * surface.
     */
    public void addVideoLiveDisplayCallback(IVideoLiveDisplayCallback iVideoLiveDisplayCallback) {
        this.iVideoLiveDisplayCallback = iVideoLiveDisplayCallback;
    }

    public Surface getSurface() {
        return mSurface;
    }

    public interface IVideoLiveDisplayCallback {
        void surfaceCreated(Surface surface, SurfaceHolder holder);

        void surfaceChanged(Surface surface, SurfaceHolder holder, int format, int width, int height);

        void surfaceDestroyed(SurfaceHolder holder);
    }
}
