/*
 * Shows the video player in a frameless dialog that switches between a centred mini window and a
 * landscape full-screen window. Once the view exists, onViewCreated computes both sizes into
 * mVideoSize, applies the mini layout and starts playback in the dialog's frame through the child
 * fragment manager. setFullScreen, called by the hosting activity, resizes both the frame and the
 * dialog window and changes the activity orientation, each switch split across a 200 ms delay.
 * Back keys on the dialog are consumed and forwarded to the DlgListener set by the host, so the
 * host decides whether to stop, leave full screen or dismiss.
 */
package com.nd.hy.android.video.player.test.view;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.video.player.test.listener.DlgListener;
import com.nd.hy.android.video.player.test.util.PlayVideoHelper;
import com.nd.hy.android.video.player.test.util.VideoSize;
import com.nd.hy.android.video.player.test.util.ViewSizeUtil;
import com.nd.hy.android.video.player.test.util.WindowSizeUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoDialogFragment extends DialogFragment {

    /**
     * Sizes for both modes, filled in onViewCreated before the first setFullScreen call reads
     * them.
     */
    VideoSize mVideoSize = new VideoSize();

    private FrameLayout mFlVideo;

    /**
     * Host callback for back keys; while it is null, back keys are swallowed with no effect.
     */
    private DlgListener mDlgListener;

    public VideoDialogFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the custom style, so the window holds only the player layout, whose size
        // setDialogWindowSize controls.
        super.setStyle(STYLE_NO_FRAME, R.style.StudyCourseCoursePlayer);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent; its real size is applied later through ViewSizeUtil and the
        // window attributes.
        return inflater.inflate(R.layout.dlg_mini_player, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        mFlVideo = (FrameLayout) view.findViewById(R.id.fl_dlg_video);

        /**
         * 视频大小初始值
         */
        Point miniPoint = VideoSize.getMiniSize(getActivity());
        mVideoSize.miniWidth = miniPoint.x;
        mVideoSize.miniHeight = miniPoint.y;

        Point point = WindowSizeUtil.getScreenSize(getActivity());
        // Full screen is landscape, so the screen point's y is used as the width and x, less the
        // state bar height, as the height; 12 is then added to the width, as in
        // EventVideoActivity.
        mVideoSize.fullscreenWidth = point.y;
        mVideoSize.fullscreenHeight = point.x - WindowSizeUtil.getStateBarHeight(getActivity());
        mVideoSize.fullscreenWidth = mVideoSize.fullscreenWidth + 12;
        // Starts in mini mode; the resize arrives 200 ms later, while playback below starts right
        // away.
        setFullScreen(false);

        // The child fragment manager ties the player fragment's lifetime to this dialog, so it
        // goes away when the dialog is dismissed.
        PlayVideoHelper.playVideo(getContext(), getChildFragmentManager(), mFlVideo);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 处理Fragment的返回按键
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                Log.d("EventVideoActivity", "setOnKeyListener");
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only back keys from this fragment's own dialog are handled; anything else
                    // returns false and gets default handling.
                    if (dialog == getDialog()) {
                        // Both DOWN and UP are consumed so the dialog never closes itself on back,
                        // and only UP reaches the listener, so one press gives exactly one onBack.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            // 避免按一次关闭按键执行俩次视频关闭操作
                            // 屏蔽掉Back按键，之后什么都不能，Fragment本省也就关闭不了
                            if (mDlgListener != null) {
                                mDlgListener.onBack();
                            }
                            return true;
                        } else {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            setFullScreen();
        } else {
            setMiniScreen();
        }
    }

    private void setMiniScreen() {
        // 恢复小窗
        Observable.just(null).doOnNext(new Action1<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Object o) {
                // Portrait is requested first; the mini size is applied to the frame and window
                // 200 ms later on the main thread.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 切换成竖屏
            }
        }).delay(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Object o) {
                // The fragment may be detached or its dialog gone by the time the delay ends; then
                // there is nothing to resize.
                if (getActivity() == null || getDialog() == null) {
                    return;
                }
                ViewSizeUtil.setSize(mFlVideo, mVideoSize.miniWidth, mVideoSize.miniHeight);
                setDialogWindowSize(mVideoSize.miniWidth, mVideoSize.miniHeight);
            }
        });
    }

    private void setFullScreen() {
        Observable.just(null).doOnNext(new Action1<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Object o) {
                // Enlarged as soon as the chain runs; landscape is requested 200 ms later, the
                // reverse order of setMiniScreen.
                ViewSizeUtil.setSize(mFlVideo, mVideoSize.fullscreenWidth, mVideoSize.fullscreenHeight);
                setDialogWindowSize(mVideoSize.fullscreenWidth, mVideoSize.fullscreenHeight);
            }
        }).delay(200, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Object o) {
                // Skipped if the fragment was detached during the delay.
                if (getActivity() == null) {
                    return;
                }
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 切换成横屏
            }
        });
    }

    private void setDialogWindowSize(int width, int height) {
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the activity behind
        // it.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = width;
        layoutParams.height = height;
        // The modified attributes are set back so the window applies the new size and gravity.
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * Called by the host right after show(); the key listener reads this field only when a key
     * arrives.
     */
    public void setDlgListener(DlgListener dlgListener) {
        mDlgListener = dlgListener;
    }
}
