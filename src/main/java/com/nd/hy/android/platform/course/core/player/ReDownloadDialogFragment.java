/*
 * This untitled dialog offers two choices for a course resource: play it as it is, or download it
 * again. Each button passes the dialog itself and the launcher Config given at construction to the
 * registered listener. The dialog never dismisses itself, so the listener receives the fragment to
 * close it. When the no-argument constructor is used, mConfig stays null. When no listener is set,
 * clicks do nothing.
 */
package com.nd.hy.android.platform.course.core.player;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseDialogFragment;

public class ReDownloadDialogFragment extends BaseCourseDialogFragment implements View.OnClickListener {
    Button mBtnPlay;
    Button mBtnReDownload;
    OnReDownloadListener mOnReDownloadListener;
    CoursePlayerLauncher.Config mConfig;

    public ReDownloadDialogFragment(CoursePlayerLauncher.Config config) {
        this.mConfig = config;
    }

    public ReDownloadDialogFragment() {
    }

    @Override
    protected int getAnimStyle() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 lets DialogFragment pick its default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflating with the parent as root attaches the layout to it and returns the parent.
        return layoutInflater.inflate(R.layout.ele_cs_course_resource_redownload, viewGroup);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The cancel-id button means play, and the confirm-id button means re-download.
        mBtnPlay = findViewById(R.id.btn_cancel, Button.class);
        mBtnReDownload = findViewById(R.id.btn_confirm, Button.class);
        mBtnPlay.setOnClickListener(this);
        mBtnReDownload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnPlay) {
            if (mOnReDownloadListener != null) {
                mOnReDownloadListener.onPlay(this,mConfig);
            }
        }else if (v == mBtnReDownload) {
            if (mOnReDownloadListener != null) {
                mOnReDownloadListener.onReDownload(this,mConfig);
            }
        }
    }

    public void setOnReDownloadListener(OnReDownloadListener onReDownloadListener) {
        mOnReDownloadListener = onReDownloadListener;
    }

    public interface OnReDownloadListener {
        void onReDownload(final DialogFragment fragment, CoursePlayerLauncher.Config config);

        void onPlay(final DialogFragment fragment,CoursePlayerLauncher.Config config);
    }
}
