/*
 * Hosts a test screen that plays a video inside a VideoDialogFragment and reacts to that dialog's
 * callbacks. The first play tap opens a dialog; a tap while playing stops the video and sets
 * isContinuePlay, so onVideoPlayerFinished dismisses the dialog and opens a fresh one. Back
 * presses, from the activity or forwarded by the dialog through onBack, stop and dismiss in mini
 * mode and ask PlayVideoHelper to leave full screen otherwise. The activity itself closes only
 * when nothing is playing. Full-screen changes reported by the player are stored and passed on to
 * the current dialog.
 */
package com.nd.hy.android.video.player.test.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.video.player.test.listener.DlgListener;
import com.nd.hy.android.video.player.test.listener.VideoPlayerListener;
import com.nd.hy.android.video.player.test.util.PlayVideoHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DialogVideoActivity extends FragmentActivity implements VideoPlayerListener, DlgListener {

    /**
     * Set when a dialog is opened and cleared only in onVideoPlayerFinished; it decides whether a
     * play tap opens or restarts, and whether back closes the activity.
     */
    boolean isPlaying = false;
    boolean isFullScreen = false; // 视频是否处于全屏状态
    boolean isContinuePlay = false; // 当前视频播放完成后，是否自动重新播放一遍
    VideoDialogFragment mDialogFragment;

    public DialogVideoActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_video);

        initView();
    }

    private void initView() {
        // play video by dialog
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

        // stop video
        Button btnStop = (Button) findViewById(R.id.btn_stop);
        btnStop.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                PlayVideoHelper.stopVideo(DialogVideoActivity.this);
            }
        });
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        // Relies on a dialog having been opened by playVideoOnDlg, since mDialogFragment is only
        // assigned there.
        mDialogFragment.setFullScreen(isFullScreen);
    }

    private void playVideoOnDlg() {
        if (!isPlaying) {
            isPlaying = true;
            isFullScreen = false;
            isContinuePlay = false;
            // A new fragment is made for each playback, and the flags above are reset to match the
            // mini, non-repeating state that the dialog sets up for itself.
            mDialogFragment = new VideoDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "video");
            // Set after show(); the dialog reads the listener only when a back key arrives, and
            // skips the call while it is null.
            mDialogFragment.setDlgListener(this);
        } else {
            // Stopping does not reopen the dialog directly; the restart happens when the player
            // reports it has finished and isContinuePlay is read.
            PlayVideoHelper.stopVideo(this);
            isContinuePlay = true;
        }
    }

    @Override
    public void onVideoPlayerFinished() {
        Log.d("EventVideoActivity", "onVideoPlayerFinished");
        isPlaying = false;
        // 释放资源
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }

        // Example: tap play twice; the second tap sets isContinuePlay, finishing clears isPlaying,
        // and playVideoOnDlg opens a new dialog and resets isContinuePlay to false, so it restarts
        // only once.
        if (isContinuePlay) {
            playVideoOnDlg();
        }
    }

    @Override
    public void onBackPressed() {
        if (isPlaying) {
            if (!isFullScreen) {
                // 关闭视频
                Log.d("EventVideoActivity", "stop video");
                PlayVideoHelper.stopVideo(this);
                if (mDialogFragment != null) {
                    Log.d("EventVideoActivity", "close dialog");
                    mDialogFragment.dismiss();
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
        // Lets a back key caught by the dialog follow the same rules as the activity's own back
        // press.
        onBackPressed();
        Log.d("EventVideoActivity", "onBack");
    }
}
