/*
 * Wraps a SurfaceView as the live-play display and relays its surface lifecycle to one registered
 * listener. The constructor registers this object as the holder callback, so Android calls
 * surfaceCreated, surfaceChanged and surfaceDestroyed; surfaceCreated caches the Surface, which
 * surfaceChanged then forwards with the new format and size. A listener added after the surface
 * exists misses the events already delivered. destory detaches the view by clearing its parent.
 */
package com.nd.liveplay.view;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.liveplay.common.LiveSdkDebugUtils;
import com.nd.sdp.liveplay.common.core.view.VideoLiveDisplay;

public class VideoLiveDisplayImp extends VideoLiveDisplay<SurfaceView> implements SurfaceHolder.Callback {

    private Surface mSurface;

    public VideoLiveDisplayImp(Context context){
        this(new SurfaceView(context));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public VideoLiveDisplayImp(SurfaceView view){
        super(view);
        // Registering here, before the view is attached, means the callbacks start as soon as the
        // surface is first created.
        t.getHolder().addCallback(this);
    }

    @Override
    public void destory() {
        ViewParent parent = t.getParent();
        if(parent!=null){
            LiveSdkDebugUtils.logd(getClass().getSimpleName(),"destory and remove all view");
            ((ViewGroup)parent).removeAllViews();
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        holder.setType(2);
        holder.setKeepScreenOn(true);
        // Cached so surfaceChanged can pass the same Surface; it is not cleared in
        // surfaceDestroyed.
        mSurface = holder.getSurface();
        if(iVideoLiveDisplayCallback!=null){
            iVideoLiveDisplayCallback.onSurfaceCreated(mSurface,holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if(iVideoLiveDisplayCallback!=null){
            iVideoLiveDisplayCallback.onSurfaceChanged(mSurface,holder,format,width,height);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(iVideoLiveDisplayCallback!=null){
            iVideoLiveDisplayCallback.onSurfaceDestroyed(holder);
        }
    }


    /**
     * A single listener; each add call replaces the previous one, and passing null stops all
     * forwarding.
     */
    private IVideoLiveDisplayCallback iVideoLiveDisplayCallback;

    public void addVideoLiveDisplayCallback(IVideoLiveDisplayCallback iVideoLiveDisplayCallback){
        this.iVideoLiveDisplayCallback = iVideoLiveDisplayCallback;
    }

    public interface IVideoLiveDisplayCallback{
        void onSurfaceCreated(Surface surface, SurfaceHolder holder);
        void onSurfaceChanged(Surface surface, SurfaceHolder holder, int format, int width, int height);
        void onSurfaceDestroyed(SurfaceHolder holder);
    }

}
