/*
 * When a video's content has loaded, shows a segmented bar of the parts of an unfinished resource
 * the learner has already watched. It also shows a one-time hint popup below the bar. Both are
 * hidden after five seconds or as soon as a gesture ends. VideoResource and PlatformResource come
 * from the player's argument Bundle, keyed by their simple names. The watched data is decoded by
 * UploadProgressUtil into segments for the bar. progressBar is looked up in onCreated, and the
 * plugin hides itself if that lookup has not happened when loading completes.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.data.StudyProgress;
import com.nd.hy.android.course.utils.UCManagerUtil;
import com.nd.hy.android.course.utils.UploadProgressUtil;
import com.nd.hy.android.course.widget.SegmentedProgressBar;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.utils.DimensUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnGestureListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Of the gesture callbacks, only onGestureEnd does anything; the others are empty.
 */
public class CourseVideoLastProgressPlugin extends VideoPlugin implements OnGestureListener {

    /**
     * 5秒自动隐藏
     */
    private static final int AUTO_HIDE_DELAY       = 5;
    /**
     * Created on first use and reused on later shows, with fresh content inflated each time.
     */
    private              PopupWindow popupWindow;

    private SegmentedProgressBar progressBar;

    public CourseVideoLastProgressPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onGestureStart(MotionEvent e) {

    }

    @Override
    public boolean onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onGestureSingleTab(MotionEvent e) {
        return false;
    }

    /**
     * Any gesture end dismisses the popup and hides the plugin, even if the five-second timer has
     * not fired yet.
     */
    @Override
    public void onGestureEnd(MotionEvent e) {
        // 当手势结束的时候 要隐藏
        dismiss();
    }

    @Override
    public void onContentLoadingComplete(List<Video> videoList) {
        super.onContentLoadingComplete(videoList);
        Bundle bundle = getVideoPlayer().getArguments();
        // A missing Bundle, or a bar not yet found in onCreated, hides the plugin instead of
        // showing empty progress.
        if (bundle == null || progressBar == null) {
            hide();
            return;
        }

        VideoResource videoResource = (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
        PlatformResource resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());

        if (videoResource == null || resource == null) {
            hide();
            return;
        }

        try {
            // Only resources whose status is not FINISH show the bar; finished ones hide the
            // plugin.
            if (resource.getStatus() != ResourceStatus.FINISH) {
                // 拿到当前的进度 然后去更新 progressBar的信息
                List<StudyProgress> continuousList = UploadProgressUtil.decodeProgressToList(videoResource
                        .getWatchedData());

                // The decoded segments and the video's duration go to the bar together so it can
                // lay the segments out.
                progressBar.setProgressData(continuousList, videoResource.getDuration());
                progressBar.setVisibility(View.VISIBLE);
                // 此处会显示PopUpWindow
                showPopWindow();
                // This one-shot timer emits once on the main thread after AUTO_HIDE_DELAY seconds
                // and then calls dismiss.
                Observable.timer(AUTO_HIDE_DELAY, TimeUnit.SECONDS).observeOn
                        (AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Long aLong) {
                        dismiss();
                    }
                });
            } else {
                hide();
            }

        } catch (Exception e) {
            e.printStackTrace();
            hide();
            return;
        }
    }

    private void showPopWindow() {
        if (getContext() != null) {
            // The preference file is shared across all videos and keyed by user id, so the hint is
            // per user rather than per video.
            SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(getContext(),
                    "course_progress_record_pop");

            // The flag is written before the popup is built, so the hint is not shown to that user
            // again even if the steps below fail.
            if (sharedPreferencesUtil.getBoolean(UCManagerUtil.getUserId(), false)) {
                return;
            } else {
                sharedPreferencesUtil.putBoolean(UCManagerUtil.getUserId(), true);
            }

            // A popup that is already showing is left alone rather than rebuilt.
            if (popupWindow == null || !popupWindow.isShowing()) {
                if (popupWindow == null) {
                    popupWindow = new PopupWindow();
                }
                View view = LayoutInflater.from(getContext()).inflate(R.layout.course_popwindow_last_progress, null);
                popupWindow.setContentView(view);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);

                // Measuring without limits gives the content's natural width, which is needed for
                // the horizontal offset below.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                // The offset is half the space left over. For example, a window 1,080 px wide and
                // a popup 400 px wide give (1080 - 400) / 2 = 340 px to the right of the bar's
                // left edge.
                popupWindow.showAsDropDown(progressBar, (DimensUtil.getWindowWidth(getContext()) - view
                        .getMeasuredWidth()) / 2, 0);
            }
        }
    }


    /**
     * Tolerates a popup that was never created, so gesture ends and the timer can call this at any
     * time.
     */
    private void dismiss() {
        hide();
        if (popupWindow != null) popupWindow.dismiss();
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        dismiss();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();

    }

    private void initView() {
        progressBar = (SegmentedProgressBar) findViewById(R.id.spb_last_progress);
    }

}
