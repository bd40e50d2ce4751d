package com.nd.component.devtool;

import android.app.Activity;
import android.os.Bundle;
import android.view.Choreographer;
import android.widget.TextView;

/**
 * The UI monitor: counts the frames the UI thread draws each second while the page is shown.
 */
public class UIMonitorActivity extends Activity implements Choreographer.FrameCallback {
    private TextView mText;
    private long mSecondStart;
    private int mFrames;
    private boolean mRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mText = new TextView(this);
        mText.setText("fps: -");
        setContentView(mText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRunning = true;
        mSecondStart = 0;
        mFrames = 0;
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRunning = false;
        Choreographer.getInstance().removeFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!mRunning) {
            return;
        }
        if (mSecondStart == 0) {
            mSecondStart = frameTimeNanos;
        }
        mFrames++;
        if (frameTimeNanos - mSecondStart >= 1000000000L) {
            mText.setText("fps: " + mFrames);
            mFrames = 0;
            mSecondStart = frameTimeNanos;
        }
        Choreographer.getInstance().postFrameCallback(this);
    }
}
