package com.nd.sdp.android.common.res.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Round progress of an upload or download: spins while it starts, shows the percentage as the
 * progress comes in, and on finish shows the fail image or runs the caller's end command.
 */
public class NdLoading extends FrameLayout {

    private final ProgressBar mProgressBar;
    private final TextView mPercent;
    private final ImageView mImage;
    private int mDownResId;
    private int mUpResId;
    private int mFailResId;

    public NdLoading(Context context) {
        this(context, null);
    }

    public NdLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        mPercent = new TextView(context);
        mImage = new ImageView(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mPercent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mPercent.setVisibility(GONE);
        mImage.setVisibility(GONE);
    }

    /**
     * Images shown while downloading, uploading, and after a failure (0 for none).
     */
    public void setLoadingImage(int downResId, int upResId, int failResId) {
        mDownResId = downResId;
        mUpResId = upResId;
        mFailResId = failResId;
        if (mDownResId != 0) {
            mImage.setImageResource(mDownResId);
        }
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mPercent.setVisibility(GONE);
        if (mDownResId != 0) {
            mImage.setImageResource(mDownResId);
        }
        mImage.setVisibility(mDownResId != 0 ? VISIBLE : GONE);
    }

    public void updateProgress(long current, long total) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        int percent = total <= 0 ? 0 : (int) Math.min(100, current * 100 / total);
        mPercent.setText(percent + "%");
        mPercent.setVisibility(VISIBLE);
    }

    /**
     * Ends the progress. On success the command (if any) runs; on failure the fail image shows.
     */
    public void finishLoading(boolean success, AnimEndCommand command) {
        mProgressBar.setVisibility(GONE);
        mPercent.setVisibility(GONE);
        if (success) {
            mImage.setVisibility(GONE);
            setVisibility(GONE);
            if (command != null) {
                command.execute();
            }
        } else if (mFailResId != 0) {
            mImage.setImageResource(mFailResId);
            mImage.setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * What to do once the finish of a successful load has shown.
     */
    public interface AnimEndCommand {
        void execute();
    }
}
