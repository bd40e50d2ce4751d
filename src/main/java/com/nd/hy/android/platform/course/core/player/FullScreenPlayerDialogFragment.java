/*
 * This player dialog stays in full-screen for its whole life. It sets the full-screen flag during
 * creation and sizes its container to the window's visible area. A global layout listener measures
 * that area again after each layout pass and resizes the container only when the width or height
 * has changed. Turning full-screen off, directly or through back, stops the player, finishes the
 * dialog and then reports the exit from full-screen. Orientation follows the resource type: sensor
 * landscape for video, any sensor orientation for documents, and portrait for anything else.
 */
package com.nd.hy.android.platform.course.core.player;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayerDialogFragment;

public class FullScreenPlayerDialogFragment extends AbsPlayerDialogFragment {
    /**
     * Holds the last width and height applied to the container, with index 0 as width and index 1
     * as height, so layout passes that bring no change can be skipped.
     */
    private int[] mUsableScreenPrevious = new int[2];

    public static FullScreenPlayerDialogFragment newInstance(Bundle bundle) {
        FullScreenPlayerDialogFragment fragment = new FullScreenPlayerDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set here, before the layout listener is added in onViewCreated, so the
        // listener resizes the container from its first pass.
        mIsFullScreen = true;
        onEnterFullScreen();
    }

    @Override
    public void onBackPressed() {
        setFullScreen(false);
        finish();
    }

    @Override
    public void finish() {
        // Playback stops before the base finish runs, and the exit callback fires only after it.
        mCoursePlayer.stop();
        super.finish();
        onExitFullScreen();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //给View 树添加全局布局监听
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                if (mIsFullScreen && getView() != null) {
                    // Both checks are needed because layout passes can still arrive after
                    // full-screen is turned off or the view is torn down.
                    resetLayoutByUsableScreen();
                }
            }
        });
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        mIsFullScreen = fullScreen;
        FragmentActivity fragmentActivity = getActivity();
        // 切换屏幕方向
        if (fragmentActivity != null) {
            // The orientation is asked of the host activity, so it lasts beyond this dialog unless
            // something resets it.
            if (mPlatformResource.getType() == ResourceType.VIDEO || mPlatformResource.getType() == ResourceType.NDR_VIDEO) {
                fragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (mPlatformResource.getType() == ResourceType.DOCUMENT || mPlatformResource.getType() == ResourceType.NDR_DOCUMENT) {
                fragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                Log.w("SimplePlayerDialog", "ResourceType error, " + mPlatformResource.getType());
                fragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        if (fullScreen) {
            // The container is sized to the visible frame and its side margins are cleared so it
            // covers the window. The margin start and end setters exist only from API 17. The size
            // is stored so the listener does not apply it again.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContainerWeakRef.get().getLayoutParams();
            int[] screenDimen = computeUsableScreen();
            mUsableScreenPrevious = screenDimen;
            layoutParams.width = screenDimen[0];
            layoutParams.height = screenDimen[1];
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
            }
            mContainerWeakRef.get().setLayoutParams(layoutParams);
            if (mPlayerBackground != null) {
                ViewGroup.LayoutParams params1 = mPlayerBackground.getLayoutParams();
                // Only the background's height is matched; its width keeps whatever it had.
                params1.height = layoutParams.height;
                mPlayerBackground.setLayoutParams(params1);
            }
        } else {
            // This dialog has no windowed state, so leaving full-screen closes it.
            finish();
        }
    }

    private void resetLayoutByUsableScreen() {
        int[] screenDimension = computeUsableScreen();
        // For example, after a rotation from 1080x1920 to 1920x1080 the pair differs and the
        // container is resized. An equal pair leaves the layout params alone, so the listener does
        // not set off further layout passes.
        if (screenDimension[0] != mUsableScreenPrevious[0]
                || screenDimension[1] != mUsableScreenPrevious[1]) {
            ViewGroup.LayoutParams layoutParams = mContainerWeakRef.get().getLayoutParams();
            layoutParams.width = screenDimension[0];
            layoutParams.height = screenDimension[1];
            mContainerWeakRef.get().setLayoutParams(layoutParams);
            mUsableScreenPrevious = screenDimension;
        }
    }

    /**
     * Returns {width, height} of the window's visible display frame. Before a view exists, it
     * falls back to the screen dimensions from AndroidUtil.
     */
    private int[] computeUsableScreen() {

        int[] usableScreenDimen = new int[2];
        //获取屏幕的可见区域 (当前窗口可见大小)
        Rect r = new Rect();
        if (getView() != null) {
            //获取当前界面可视部分 ,
            getView().getWindowVisibleDisplayFrame(r);
            usableScreenDimen[0] = r.width();
            usableScreenDimen[1] = r.height();
        } else {
            usableScreenDimen = AndroidUtil.getScreenDimention(getContext());
        }
        return usableScreenDimen;
    }
}
