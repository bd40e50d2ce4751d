/*
 * Places a tappable marker for each breakpoint exercise along the rl_exercise strip, and pauses
 * playback to open an exercise page when playback reaches or seeks past a required, unfinished
 * one. On the first play, breakpoints are read from the VideoInfo in the player's arguments and
 * sorted by second. A once-per-second main-thread task then keeps trying to build the markers
 * until the strip has a width and the video has a length, and a later width change clears the
 * built flag and restarts that task. Position callbacks and seeks both go through
 * checkQuestionAtTime, and isSeekTo makes the position callback right after a seek skip its own
 * check. Bus refresh events replace a breakpoint, re-sort the list, write it back into the
 * arguments and update its marker.
 */
package com.nd.sdp.android.efv.plugin;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.plugin.frame.utils.front.ActivityIsFrontUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.efv.model.BreakpointExercise;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.android.efv.view.BreakpointExercisePopWindow;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnShowFromErrorListener;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.core.model.Video;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 视频习题插件 加载习题数据、在视频时间节点显示视频习题、当到达该节点弹出习题框 点击习题图标时，展示习题框
 */
public class VideoExercisePlugin extends VideoPlugin implements View.OnClickListener, OnToolBarListener
        , ViewTreeObserver.OnGlobalLayoutListener, OnShowFromErrorListener {
    /**
     * Breakpoints are loaded only on the first onBeforeVideoPlay; later plays keep the list
     * already held.
     */
    protected boolean mIsFirstPlay = true;
    protected RelativeLayout mRlExercise;
    /**
     * Once true, buildExerciseQuestionsViews returns at once; only onGlobalLayout clears it, when
     * the strip width changes.
     */
    protected boolean isCreateDotView = false;//是否已经创建了习题tag
    /**
     * Kept sorted ascending by second through sortBreakpoint, so the scans in checkQuestionAtTime
     * and isFirstStopBreakpoint meet the earliest breakpoint first.
     */
    protected List<BreakpointExercise> breakpoints;
    /**
     * The polling build task; startBuildTask stops any previous one first, so only one runs at a
     * time.
     */
    private Subscription mSubscription;
    /**
     * Last width seen, written both by a successful build and by onGlobalLayout, so a rebuild
     * happens only when the width really changes.
     */
    private int rlWidth;//MRlExercise的宽度
    private BreakpointExercisePopWindow popWindow;
    private boolean isSeekTo = false;//是否进行seek，如果是，则seek过程中，进度条改变时回调，他会不准，所以会忽略掉那次检查，等seek之后再进行检查


    public VideoExercisePlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // The layout listener registered here is removed again in onAppDestroy.
        mRlExercise = (RelativeLayout) findViewById(R.id.rl_exercise);
        ViewTreeObserver vto =mRlExercise.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(this);
    }

    private void startBuildTask() {
        // Layout changes and the first play can both start the task; stopping first keeps two
        // interval subscriptions from running side by side.
        stopTask();
        // The first tick comes after one second, and ticks are delivered on the main thread
        // because the build touches views.
        mSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        buildExerciseQuestionsViews();

                        // The task ends itself only after a successful build; the early returns
                        // (no breakpoints, zero length, zero width) leave it polling.
                        if (isCreateDotView) {
                            stopTask();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, and an Rx error ends the subscription, so
                        // polling stops without markers.
                        Logger.printStackTrace(throwable);
                    }
                });

    }


    private void stopTask() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * 创建习题图标
     */
    protected void buildExerciseQuestionsViews() {
        // Returns before clearing, so markers already on screen stay while data or context is
        // missing.
        if ((mRlExercise == null) || (breakpoints == null) || (breakpoints.isEmpty())
                || (getContext() == null)) {
            return;
        }

        if (isCreateDotView) {
            return;
        }

        // Clearing happens before the length and width checks, so a tick that then bails leaves
        // the strip empty until a later tick succeeds.
        mRlExercise.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Integer seconds: 90500 ms gives 90. Anything under 1000 ms gives 0 and returns, which
        // also keeps the division at the x calculation from dividing by zero.
        int length = (int) (getLength() / 1000);// 毫秒变为秒
        if (length == 0) {
            Log.d(VideoExercisePlugin.class.getSimpleName(), "video length == 0");
            return;
        }
        if (mRlExercise.getWidth() == 0){
            Log.d(VideoExercisePlugin.class.getSimpleName(), "mRlExercise length == 0");
            return;
        }

        // Recording the width here keeps onGlobalLayout from starting another rebuild for the
        // width just used.
        rlWidth = mRlExercise.getWidth();

        int paddingValue = getContext().getResources().getDimensionPixelSize(R.dimen.efv_vd_seekbar_padding);
        // Usable track width is the strip width minus the seek-bar padding at both ends.
        int width = mRlExercise.getWidth() - paddingValue * 2;

        for (int i = 0; i < breakpoints.size(); i++) {
            BreakpointExercise question = breakpoints.get(i);

            final ImageButton imageView = (ImageButton) inflater.inflate(R.layout.efv_vd_exercise_question, null);

            // Multiplying before dividing keeps integer precision: second 30, width 600, length
            // 120 gives 30*600/120 = 150.
            int x = question.getSecond() * width / length;
            // Shifts by the left padding, then back by half the dot width and the dot padding so
            // the dot's centre sits on the time point; with padding 20, dot width 16 and dot
            // padding 4, 150 becomes 150+20-8-4 = 158.
            x += paddingValue
                    - getContext().getResources().getDimensionPixelSize(R.dimen.efv_vd_exercise_dot_width) /2
                    - getContext().getResources().getDimensionPixelSize(R.dimen.efv_vd_exercise_dot_padding);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // setMarginStart exists from API 17; older devices get the same offset as a left
            // margin.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.setMarginStart(x);
            } else {
                params.setMargins(x, 0, 0, 0);
            }
            // The tag maps the marker back to its breakpoint for onClick and getBreakpointView.
            imageView.setTag(question);
            // The completion value picks which level of the button's drawable is shown.
            imageView.setImageLevel(question.getComplete());
            mRlExercise.addView(imageView, params);
            imageView.setOnClickListener(this);

            Logger.debug(VideoExercisePlugin.class.getSimpleName(), " x = " + x + " length = " +
                    "" + length + " time = " + question.getSecond()
                    + " rlWidth = " + mRlExercise.getWidth() + " width = " + width);
        }

        // Set only after every breakpoint has its marker, which is what stops the polling task.
        isCreateDotView = true;
    }


    @Override
    public boolean onBeforeVideoPlay(Video video, long position) {
        if (mIsFirstPlay) {
            mIsFirstPlay = false;
            Bundle arguments = getVideoPlayer().getArguments();
            if (null != arguments) {
                // The VideoInfo is stored under its simple class name, the same key the other
                // plugins read.
                VideoInfo videoResource = (VideoInfo) arguments.getSerializable(VideoInfo.class.getSimpleName());
                if (null != videoResource) {
                    if (videoResource.getBreakpoints() != null) {
                        breakpoints = videoResource.getBreakpoints();
                        // Sorts the list returned by the VideoInfo in place before any marker is
                        // built or check is run.
                        sortBreakpoint();
                        startBuildTask();
                    }
                }
            }
        }
        return false;
    }


    @Override
    public boolean onBeforeVideoSeek(long position) {
        Log.i("VideoExercisePlugin", "seekTo:" + position);
        // A position reported during a seek is unreliable, so the check runs here with the target
        // position instead.
        isSeekTo = true;
        // Milliseconds become seconds; the result is true only when a blocking exercise was found
        // and opened.
        return checkQuestionAtTime(position / 1000);
    }


    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        Log.i("VideoExercisePlugin", "positionChanged:" + getTime());
        // Only the first position callback after a seek is skipped; the flag is cleared there.
        if(isSeekTo){
            isSeekTo = false;
        }else{
            checkQuestionAtTime(getTime() / 1000);
        }
    }


    /**
     * Scans the sorted list and acts on the first breakpoint at or before currentTime that has
     * allowSkip 0 and complete 0. With breakpoints at 10 (done), 30 (required, open) and 50, time
     * 40 picks 30 and returns true, while time 25 finds none and returns false.
     */
    public boolean checkQuestionAtTime(long currentTime) {
        if (breakpoints != null) {
            for (BreakpointExercise videoQuestion : breakpoints) {
                if (videoQuestion.getSecond() > currentTime) {
                    continue;
                }
                if (videoQuestion.getAllowSkip() == 0 &&
                        videoQuestion.getComplete() == 0) {

                    // The view can be null before the markers are built; showPopWindow then shows
                    // nothing, but goExercise still pauses.
                    View breakpointView = getBreakpointView(videoQuestion);

                    showPopWindow(videoQuestion, breakpointView);

                    goExercise(videoQuestion);
                    return true;
                }
            }
        }
        return false;
    }

    private void goExercise(BreakpointExercise videoQuestion) {
        // Pausing always happens, but the page opens only while the activity is in front, so a
        // check in the background just pauses.
        pause();
        if (ActivityIsFrontUtil.get(getActivity()).isFront()){
            EleAppFactory.getInstance().goPage(getContext(), videoQuestion.getUrl());
        }
    }

    /**
     * Linear search by id over the ImageButton children; returns null when the strip is missing or
     * no tag matches.
     */
    private View getBreakpointView(BreakpointExercise videoQuestion) {
        if (mRlExercise != null) {
            for (int i = 0; i < mRlExercise.getChildCount(); i++) {
                View view = mRlExercise.getChildAt(i);
                if (view instanceof ImageButton) {
                    BreakpointExercise currentBreakPoint = (BreakpointExercise) view.getTag();
                    if (currentBreakPoint.getId().equals(videoQuestion.getId())) {
                        return view;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 判断该breakpoint之前是否没有未完成的必做breakpoint
     */
    private boolean isFirstStopBreakpoint(BreakpointExercise breakpointExercise) {
        // Walks the sorted list and returns true when the target id comes up before any required,
        // unfinished entry. With A (required, open, 10) and B (20), tapping B gives false, but
        // tapping A gives true because its own id matches first. An id not in the list also gives
        // false.
        if (breakpoints != null) {
            for (BreakpointExercise breakpoint : breakpoints) {
                if (breakpoint.getId().equals(breakpointExercise.getId())) {
                    return true;
                }
                if (breakpoint.getAllowSkip() == 0
                        && breakpoint.getComplete() == 0) {
                    return false;
                }
            }
        }
        return false;
    }

    private void showPopWindow(BreakpointExercise videoQuestion, final View breakpointView) {
        // Created lazily and reused for every later popup.
        if (popWindow == null) {
            popWindow = new BreakpointExercisePopWindow(getContext());
        }
        // The popup and the toolbar notifications happen only when both the breakpoint and its
        // marker view exist.
        if (videoQuestion != null && breakpointView!=null) {
            popWindow.showPopupWindow(breakpointView, videoQuestion, new BreakpointExercisePopWindow.PopOnClickListener() {
                @Override
                public void onClick(BreakpointExercise exercise) {
                    // Choosing the exercise in the popup pauses and opens its page through the
                    // same path as a blocking check.
                    goExercise(exercise);
                }
            });
            // Reports a toolbar action start and a shown state to the NotificationService for this
            // app id.
            NotificationService.get(getAppId()).onToolBarActionStart();
            NotificationService.get(getAppId()).onToolBarStateChanged(true);
        }
    }

    @Override
    public void onClick(View v) {
        BreakpointExercise videoQuestion = (BreakpointExercise) v.getTag();
        // A marker opens its popup only when no earlier required breakpoint is still unfinished;
        // otherwise a toast asks the user to finish that one first.
        if(isFirstStopBreakpoint(videoQuestion)){
            showPopWindow(videoQuestion, v);
        }else{
            ToastUtil.showShort(R.string.efv_please_finish_pre_breakpoint);
        }
    }

    @Override
    public void onToolBarActionStart() {

    }

    @Override
    public void onToolBarStateChanged(boolean isShow) {
        // Hiding the toolbar also closes the breakpoint popup.
        if (!isShow) {
            dismissPopView();
        }
    }

    @Override
    public void onToolBarActionEnd() {

    }

    @Override
    public void onShowFromError() {
        show();
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        stopTask();
        ViewTreeObserver vto = mRlExercise.getViewTreeObserver();
        vto.removeOnGlobalLayoutListener(this);
    }


    @Override
    public void onGlobalLayout() {
        // A local variable that shadows the field so the new width can be compared with the last
        // one.
        int rlWidth = mRlExercise.getWidth();
        if(rlWidth != this.rlWidth){
            this.rlWidth = rlWidth;
            // Any width change, including the first non-zero layout, forces the markers to be
            // rebuilt for the new width.
            isCreateDotView = false;
            startBuildTask();
        }
    }


    /**
     * Delivered only while registered, between onLoad and onUnLoad.
     */
    @ReceiveEvents(name = "EVENT_REFRESH_BREAKPOINT_EXERCISE")
    private void refreshBreakpoint(BreakpointExercise breakpoint) {
        if(breakpoints!=null && breakpoint!=null) {
            // Removes every entry with the same id, so duplicates collapse into the single new
            // object appended below.
            Iterator<BreakpointExercise> iterator = breakpoints.iterator();
            while(iterator.hasNext()){
                if(iterator.next().getId().equals(breakpoint.getId())){
                    iterator.remove();
                }
            }
            breakpoints.add(breakpoint);
            // Re-sorts because add appended the new entry at the end.
            sortBreakpoint();
            Bundle arguments = getVideoPlayer().getArguments();
            if (null != arguments) {
                VideoInfo video = (VideoInfo) arguments.getSerializable(VideoInfo.class.getSimpleName());
                if(video!=null){
                    // Writes the updated list back so the VideoInfo read from the arguments later
                    // carries the new state.
                    video.setBreakpoints(breakpoints);
                    arguments.putSerializable(VideoInfo.class.getSimpleName(), video);
                }
            }
            // The existing marker gets the new object as its tag and its completion level, and the
            // popup reopens over it; the marker keeps its position.
            View breakpointView = getBreakpointView(breakpoint);
            if(breakpointView instanceof ImageButton){
                breakpointView.setTag(breakpoint);
                ((ImageButton)breakpointView).setImageLevel(breakpoint.getComplete());
                showPopWindow(breakpoint, breakpointView);
            }
        }

    }

    private void dismissPopView() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    private void sortBreakpoint() {
        if(breakpoints!=null) {
            Collections.sort(breakpoints,new Comparator<BreakpointExercise>() {
                @Override
                public int compare(BreakpointExercise o1, BreakpointExercise o2) {
                    // Ascending by second.
                    return o1.getSecond() - o2.getSecond();
                }
            });
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registration pairs with the unregister call in onUnLoad.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

}
