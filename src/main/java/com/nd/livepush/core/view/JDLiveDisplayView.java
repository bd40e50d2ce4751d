/*
 * Adapts a GLSurfaceView to the VideoLiveDisplay base and forwards its SurfaceHolder events to one
 * optional IJDLiveDisplayCallback. Registering in the constructor ties this object to the holder;
 * the Surface is cached on creation, passed along on every size or format change, and dropped on
 * destruction, which makes getSurface null outside that window.
 */
package com.nd.livepush.core.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.common.core.view.VideoLiveDisplay;
import com.nd.smartcan.commons.util.logger.Logger;

public class JDLiveDisplayView extends VideoLiveDisplay<GLSurfaceView> implements SurfaceHolder.Callback {

    private static final String TAG = "JDLiveDisplayImp";
    private Surface mSurface;
    private IJDLiveDisplayCallback iJDLiveDisplayCallback;


    public JDLiveDisplayView(GLSurfaceView surfaceView) {
        super(surfaceView);
        surfaceView.getHolder().addCallback(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public JDLiveDisplayView(Context ctx) {
        // Builds a fresh GLSurfaceView from the context and wraps it.
        this(new GLSurfaceView(ctx));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d(TAG, "surfaceCreated();");
        holder.setKeepScreenOn(true);
        mSurface = holder.getSurface();

        if (null != iJDLiveDisplayCallback) {
            iJDLiveDisplayCallback.surfaceCreated(mSurface, holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.d(TAG, "surfaceChanged();");
        if (null != iJDLiveDisplayCallback) {
            // Passes the Surface cached in surfaceCreated, not a fresh holder.getSurface().
            iJDLiveDisplayCallback.surfaceChanged(mSurface, holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d(TAG, "surfaceDestroyed();");
        // Nulled before the listener runs, so getSurface already returns null inside its
        // surfaceDestroyed.
        mSurface = null;
        if (null != iJDLiveDisplayCallback) {
            iJDLiveDisplayCallback.surfaceDestroyed(holder);
        }
    }

    /**
     * Holds only one listener; a later call overwrites the earlier one, and null stops forwarding.
     */
    public void addJDLiveDisplayCallback(IJDLiveDisplayCallback iJDLiveDisplayCallback) {
        this.iJDLiveDisplayCallback = iJDLiveDisplayCallback;
    }

    public Surface getSurface() {
        return mSurface;
    }

    public interface IJDLiveDisplayCallback {
        void surfaceCreated(Surface surface, SurfaceHolder holder);

        void surfaceChanged(Surface surface, SurfaceHolder holder, int format, int width, int height);

        void surfaceDestroyed(SurfaceHolder holder);
    }
}
