/*
 * Test screen that plays a video either embedded in the activity's own frame or inside a
 * VideoDialogFragment, with isOpenDlg recording which path the current playback took. Both play
 * paths follow one pattern: the first tap starts playback and resets the flags, a tap while
 * playing stops the video and sets isContinuePlay, and onVideoPlayerFinished then restarts through
 * the same path. Full-screen changes from the player go to the dialog when one is open; otherwise
 * the embedded frame is resized and the orientation switched, split across a 200 ms delay.
 * mVideoSize holds the mini and full-screen dimensions set in onCreate and refined once the frame
 * is first laid out.
 */
package com.nd.hy.android.video.player.test.view;

import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.video.player.test.listener.DlgListener;
import com.nd.hy.android.video.player.test.listener.VideoPlayerListener;
import com.nd.hy.android.video.player.test.util.PlayVideoHelper;
import com.nd.hy.android.video.player.test.util.SystemBarConfig;
import com.nd.hy.android.video.player.test.util.VideoSize;
import com.nd.hy.android.video.player.test.util.VideoWindowSizeUtil;
import com.nd.hy.android.video.player.test.util.WindowSizeUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EventVideoActivity extends FragmentActivity implements VideoPlayerListener, DlgListener {

    /**
     * Mini and full-screen dimensions used when the embedded frame is resized.
     */
    VideoSize mVideoSize = new VideoSize();

    FrameLayout mFlVideo;
    VideoDialogFragment mDialogFragment;

    /**
     * True when the current or last playback went through the dialog; it selects the branch in
     * setFullScreen, onVideoPlayerFinished and onBackPressed.
     */
    boolean isOpenDlg = false;
    boolean isPlaying = false;
    boolean isFullScreen = false; // 视频是否处于全屏状态
    boolean isContinuePlay = false; // 当前视频播放完成后，是否自动重新播放一遍

    public EventVideoActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_player);

        // Container for embedded playback; its measured size becomes the mini size.
        mFlVideo = (FrameLayout) findViewById(R.id.fl_video);

        // 播放
        Button btnPlayAct = (Button) findViewById(R.id.btn_play_activity);
        btnPlayAct.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                playVideo();
            }
        });

        // dialog 方式播放
        Button btnPlayDlg = (Button) findViewById(R.id.btn_play_dlg);
        btnPlayDlg.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                playVideoOnDlg();
            }
        });

        // 停止播放
        Button btnStop = (Button) findViewById(R.id.btn_stop);
        btnStop.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                PlayVideoHelper.stopVideo(EventVideoActivity.this);
            }
        });

        /**
         * 视频大小初始值
         */
        mFlVideo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onPreDraw() {
                // Replaces the getMiniSize values assigned below, because pre-draw only runs after
                // onCreate returns and the frame has been measured; the listener then removes
                // itself, so this happens once.
                mVideoSize.miniWidth = mFlVideo.getWidth();
                mVideoSize.miniHeight = mFlVideo.getHeight();
                mFlVideo.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false cancels this one drawing pass.
                return false;
            }
        });

        // Starting mini size, used until the frame's first pre-draw pass supplies its measured
        // size.
        Point miniPoint = VideoSize.getMiniSize(this);
        mVideoSize.miniWidth = miniPoint.x;
        mVideoSize.miniHeight = miniPoint.y;

        Point point = WindowSizeUtil.getScreenSize(EventVideoActivity.this);
        // Full screen is shown in landscape, so the screen point's y becomes the width and x, less
        // the state bar height, becomes the height; 12 is then added to the width.
        mVideoSize.fullscreenWidth = point.y;
        mVideoSize.fullscreenHeight = point.x - WindowSizeUtil.getStateBarHeight(this);
        mVideoSize.fullscreenWidth = mVideoSize.fullscreenWidth + 12;
    }

    private void playVideo() {
        if (!isPlaying) {
            isOpenDlg = false;
            isPlaying = true;
            isFullScreen = false;
            isContinuePlay = false;
            // The player is attached to mFlVideo through this activity's fragment manager; no
            // dialog is involved, so isOpenDlg is false.
            PlayVideoHelper.playVideo(EventVideoActivity.this, getSupportFragmentManager(), mFlVideo);
        } else {
            PlayVideoHelper.stopVideo(this);
            isContinuePlay = true;
        }
    }

    private void playVideoOnDlg() {
        if (!isPlaying) {
            isOpenDlg = true;
            isPlaying = true;
            isFullScreen = false;
            isContinuePlay = false;
            mDialogFragment = new VideoDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "video");
            mDialogFragment.setDlgListener(this);
        } else {
            PlayVideoHelper.stopVideo(this);
            isContinuePlay = true;
        }
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        Log.d("EventVideoActivity", "setFullScreen");
        this.isFullScreen = isFullScreen;
        // mDialogFragment is only assigned in playVideoOnDlg, which is also the only place
        // isOpenDlg becomes true.
        if (isOpenDlg) {
            mDialogFragment.setFullScreen(isFullScreen);
        } else {
            if (isFullScreen) {
                setFullScreen();
            } else {
                setMiniScreen();
            }
        }
    }

    private void setMiniScreen() {
        // Portrait is requested in doOnNext first, and the frame is shrunk to the mini size 200 ms
        // later on the main thread.
        Observable.just(null).doOnNext(new Action1<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Object o) {
                // The config is built only to log the navigation bar height.
                SystemBarConfig config = new SystemBarConfig(EventVideoActivity.this);
                Log.d("nav_height", config.getNavigationBarHeight() + "");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }).delay(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Object o) {
                VideoWindowSizeUtil.setDefaultSize(mFlVideo,
                        mVideoSize.miniWidth,
                        mVideoSize.miniHeight);
            }
        });
    }

    private void setFullScreen() {
        // Reverse order of setMiniScreen: the frame is enlarged first, and landscape is requested
        // 200 ms later.
        Observable.just(null).doOnNext(new Action1<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Object o) {
                SystemBarConfig config = new SystemBarConfig(EventVideoActivity.this);
                Log.d("nav_height", config.getNavigationBarHeight() + "");

                VideoWindowSizeUtil.setDefaultSize(mFlVideo,
                        mVideoSize.fullscreenWidth,
                        mVideoSize.fullscreenHeight);
            }
        }).delay(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Object o) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
    }

    @Override
    public void onVideoPlayerFinished() {
        Log.d("EventVideoActivity", "onVideoPlayerFinished");
        isPlaying = false;
        // 释放资源
        if (isOpenDlg) {
            if (mDialogFragment != null) {
                mDialogFragment.dismiss();
            }
        }

        // The restart follows the path of the playback that just ended, because isOpenDlg still
        // holds it; the chosen play method then clears isContinuePlay.
        if (isContinuePlay) {
            if (isOpenDlg) {
                playVideoOnDlg();
            } else {
                playVideo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isPlaying) {
            // In full screen, back only asks PlayVideoHelper to close full screen, and the video
            // is not stopped here.
            if (!isFullScreen) {
                // 关闭视频
                Log.d("EventVideoActivity", "stop video");
                PlayVideoHelper.stopVideo(this);
                if (isOpenDlg) {
                    if (mDialogFragment != null) {
                        Log.d("EventVideoActivity", "close dialog");
                        mDialogFragment.dismiss();
                    }
                }
            } else {
                PlayVideoHelper.fullScreenClose(this);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBack() {
        // Called by the dialog's key listener, so a back key on the dialog follows the same rules
        // as the activity's own back press.
        onBackPressed();
        Log.d("EventVideoActivity", "onBack");
    }
}
