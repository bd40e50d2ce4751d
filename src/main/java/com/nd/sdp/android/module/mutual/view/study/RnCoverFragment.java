package com.nd.sdp.android.module.mutual.view.study;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Covers the channel's React page while it loads: a plain background with a progress circle.
 */
public class RnCoverFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout cover = new FrameLayout(inflater.getContext());
        cover.setBackgroundColor(0xFFF5F5F5);
        cover.setClickable(true);
        ProgressBar progress = new ProgressBar(inflater.getContext());
        cover.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return cover;
    }
}
