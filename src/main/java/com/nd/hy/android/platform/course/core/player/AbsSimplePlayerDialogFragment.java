/*
 * Keeps the player container sized to the window's visible display frame while in full screen, and
 * handles back presses and auto full screen for a player dialog fragment. A global layout listener
 * re-checks the frame on each layout pass, and new layout params are written only when the width
 * or height differs from the last pair applied. A back press in full screen logs an exit event and
 * leaves full screen; otherwise it stops playback and finishes. Full-screen state, the container
 * reference and the course data come from the base class.
 */
package com.nd.hy.android.platform.course.core.player;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayerDialogFragment;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;

/**
 * 抽象简化播放器对话框片段
 */
public abstract class AbsSimplePlayerDialogFragment extends AbsPlayerDialogFragment {

    /**
     * Starts as {0, 0}, so the first full-screen layout pass with a non-empty frame always writes
     * the container's size.
     */
    protected int[] mUsableScreenPrevious = new int[2];

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The null check on getView() covers passes that arrive after the view is gone;
                // nothing is resized outside full screen.
                if (mIsFullScreen && getView() != null) {
                    resetLayoutByUsableScreen();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (!isFullScreen()) {
            stop();
            finish();
        } else {
            // The analytics context id is the course id with a "course:" prefix, e.g. "course:42".
            String contextId =  "course:" + mPlatformCourseInfo.getCourseId();
            CourseCoreAnalyticsUtil.ele2CourseVideoFullScreenExit(mPlatformResource.getResourceId(), contextId);
            setFullScreen(false);
        }
    }

    @Override
    public void start(Bundle bundle) {
        super.start(bundle);
        if (mIsAutoFullScreen) {
            setFullScreen(true);
            // Cleared so later start calls do not force full screen again.
            mIsAutoFullScreen = false;
        }
    }

    private void resetLayoutByUsableScreen() {
        int[] usableScreen = computeUsableScreen();
        // Comparing first stops a loop: setLayoutParams asks for a new layout, which fires this
        // listener again. Example: a 1920x1080 frame becoming 1920x1000 writes once, and the next
        // pass sees equal values and stops.
        if (usableScreen[0] != mUsableScreenPrevious[0] || usableScreen[1] != mUsableScreenPrevious[1]) {
            ViewGroup.LayoutParams layoutParams = mContainerWeakRef.get().getLayoutParams();
            layoutParams.width = usableScreen[0];
            layoutParams.height = usableScreen[1];
            mContainerWeakRef.get().setLayoutParams(layoutParams);
            mUsableScreenPrevious = usableScreen;
        }
    }

    /** 
     * 计算当前可用宽高(非沉浸模式实际值)
     */
    protected int[] computeUsableScreen() {
        int[] usableScreenDimen = new int[2];
        Rect r = new Rect();
        if (getView() != null) {
            // The visible display frame leaves out areas covered by system decorations such as the
            // status bar.
            getView().getWindowVisibleDisplayFrame(r);

            usableScreenDimen[0] = r.width();
            usableScreenDimen[1] = r.height();
        } else {
            //视图未加载，默认用屏幕尺寸
            usableScreenDimen = AndroidUtil.getScreenDimention(getContext());
        }
        return usableScreenDimen;
    }
}
