package com.nd.sdp.ele.android.video.engine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The surface the engine draws the picture on (the content plugin's {@code vv_video}). */
public class VideoView extends SurfaceView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
