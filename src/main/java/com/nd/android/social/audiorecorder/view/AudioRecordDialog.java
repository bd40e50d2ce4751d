/*
 * Shows a full-screen popup that either records a new voice clip or replays an existing one. A
 * RecorderButton drives it, and its state callbacks switch the tips, buttons, timer text and wave
 * animation. show() checks the audio permission asynchronously, picks play or record mode from the
 * given AudioInfo, and anchors the popup at the bottom of the activity's decor view. Results go
 * out through IOnRecordDialogResultListener: confirming hands over the given AudioInfo or a new
 * one built from the last take, and closing with nothing recorded hands over null. The callbacks,
 * abandon logic and dismissal all share mRecordFilePath, mTotalTimeInMilli and mForPlay.
 */
package com.nd.android.social.audiorecorder.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.android.social.audiorecorder.util.AudioRecordHelper;
import com.nd.android.social.audiorecorder.util.RecordPlayerManager;
import com.nd.android.social.audiorecorder.util.common.AudioPermissionUtils;
import com.nd.app.factory.goodquestion.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AudioRecordDialog {
    private PopupWindow mPopupWindow;
    private ViewHolder mHolder;

    private Activity mActivity;
    /**
     * Held in seconds. It is passed to the recorder multiplied by 1000, and compared with
     * mTotalTimeInMilli / 1000 to decide whether a take has reached the limit.
     */
    private int mMaxAudioDuration = 300; // 默认5分钟
    private static final int DEFAULT_MAX_RECORD_TIME = 300;
    /**
     * Stays true unless dismiss() closed a showing popup. The dismiss listener uses it to tell a
     * close from outside this class (for example the system) from one made here.
     */
    private boolean dismissFromBack = true;
    private String mRecordFilePath;
    /**
     * Milliseconds reported by the last onRecordStop that carried a non-null path. It is reset to
     * 0 when record mode starts or a take is abandoned.
     */
    private int mTotalTimeInMilli;
    private AudioInfo mAudioAttach;
    private CirculateBackgroundView.IGetVoiceLevelListener mGetVoiceLevelListener;
    /* 是否播放已有的录音 */
    private boolean mForPlay;
    private String mSaveFilePath;
    /**
     * Decides what doAbandonAudio does after deleting the file. True closes the popup and false
     * resets for a new take; onDisPositively sets it true and the re-record button sets it false.
     */
    private boolean mIsFromCancel;
    private IOnRecordDialogResultListener mOnReocrdDialogResult;

    public AudioRecordDialog(Activity activity) {
        mActivity = activity;
        // When the activity's decor view detaches, the listener unregisters itself and dismisses
        // with abandon, so the popup and recorder resources do not outlive the window.
        mActivity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mActivity.getWindow().getDecorView().removeOnAttachStateChangeListener(this);
                dismiss(true);
            }
        });
        // The view and holder are built here, so the recorder setters below can be called before
        // show().
        initView(activity);
    }

    // 设置文件的保存格式
    public void setAudioFileType(RecordType recordType) {
        mHolder.recorderBb.setAudioFileType(recordType);
    }

    /**
     * 检查录音权限后显示弹窗
     */
    public void show(final AudioInfo attachInfo) {
        // The callback may arrive after the activity began finishing, and then nothing is shown.
        // If permission is denied, dismiss(true) still runs, releasing recorder resources even
        // though the popup never appeared.
        AudioPermissionUtils.asyncCheckAudioPermission(mActivity, new AudioPermissionUtils.AudioPermissionCallback() {
            @Override
            public void onCheckFinish(boolean check) {
                if (mActivity.isFinishing()) {
                    return;
                }
                if (check) {
                    mAudioAttach = attachInfo;
                    dealWithExtraData();
                    mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    dismiss(true);
                }
            }
        });
    }

    /**
     * @return 是否正在显示, 即是否已经调用了show显示在屏幕上
     */
    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void setClickRecord(boolean isClickRecord) {
        mHolder.recorderBb.setClickRecord(isClickRecord);
    }

    public void setSupportMerge(boolean isSupportMerge) {
        mHolder.recorderBb.setSupportMerge(isSupportMerge);
    }

    public void setTimeOutCountDown(int countDown) {
        mHolder.recorderBb.setTimeOutCountDown(countDown);
    }

    /**
     * 设置最长录制时间，单位s
     */
    public void setMaxAudioDuration(int maxDuration) {
        // Zero or negative values are logged and ignored, so the earlier limit (300 s by default)
        // stays. The limit reaches the recorder only at the next show(), through dealWithPlayMode.
        if (maxDuration <= 0) {
            Log.w("RecorderButton", "sec must be bigger than 0");
            return;
        }
        mMaxAudioDuration = maxDuration;
    }

    public void setSaveFilePath(String saveFilePath) {
        // A null or empty path is ignored and the previous save path stays in use.
        if (!TextUtils.isEmpty(saveFilePath)) {
            mSaveFilePath = saveFilePath;
        }
    }

    public void setOnRecordDialogResultListener(IOnRecordDialogResultListener onRecordDialogResultListener) {
        mOnReocrdDialogResult = onRecordDialogResultListener;
    }


    private void dealWithExtraData() {
        // Play mode needs a non-empty uri and a positive duration; for example, an attachment with
        // a uri but duration 0 falls back to recording. Wave type 11 is set only in record mode,
        // so play mode keeps whatever type was set last.
        if (mAudioAttach != null && !TextUtils.isEmpty(mAudioAttach.getUri()) && mAudioAttach.getDuration() > 0) {
            mForPlay = true;
        } else {
            mForPlay = false;
        }
        if (!mForPlay) {
            mHolder.animationCbv.setWaveType(11);
        }
        dealWithPlayMode();
    }

    /* ----------------- 初始化 begin-------------------- */

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.audio_view_record,
                null);
        // The popup is full-screen and focusable, which lets the container's key listener receive
        // the back key.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A close not made through dismiss() is treated as a cancel: onDisPositively(true)
                // abandons an unsaved take without asking. The flag is then reset for the next
                // close, and music playback stops in every case.
                if (dismissFromBack) {
                    onDisPositively(true);
                }
                dismissFromBack = true;
                RecordPlayerManager.getInstance().stopMusic();
            }
        });
        // Any audio already playing is stopped before the recorder UI is built.
        AudioRecordHelper.stopCurrentAudioPlay(context);
        initHolder(contentView);
    }

    private void initHolder(View rootView) {
        mHolder = new ViewHolder();
        mHolder.containerView = rootView.findViewById(R.id.rl_container);
        mHolder.bgTipsView = rootView.findViewById(R.id.ll_bg_tips);
        mHolder.countDownTv = (TextView) rootView.findViewById(R.id.tv_count_down_tips);
        mHolder.cancelTv = (TextView) rootView.findViewById(R.id.tv_cancel_tips);
        mHolder.timerTv = (TextView) rootView.findViewById(R.id.tv_timer);
        mHolder.recorderBb = (RecorderButton) rootView.findViewById(R.id.rb_recorder);
        mHolder.reRecorderBtn = (Button) rootView.findViewById(R.id.btn_re_record);
        mHolder.hearBtn = (Button) rootView.findViewById(R.id.btn_hear);
        mHolder.confirmBtn = (Button) rootView.findViewById(R.id.btn_confirm);
        mHolder.speakTv = (TextView) rootView.findViewById(R.id.tv_speak);
        mHolder.hearTv = (TextView) rootView.findViewById(R.id.tv_hear);
        mHolder.animationCbv = (CirculateBackgroundView) rootView.findViewById(R.id.iv_for_move);
        mHolder.animationCbv.setGapBtwLeftAndRight(mHolder.animationCbv.getMeasuredWidth());

        // The wave view polls the recorder button for the current voice level through this
        // listener while animating.
        mGetVoiceLevelListener = getVoiceLevelListener();
        mHolder.animationCbv.setGetVoiceLevelListener(mGetVoiceLevelListener);
        observeRecorder();
        observeCancelTips();

        // A tap on the container area is a close request, handled the same way as the back key.
        mHolder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDisPositively();
            }
        });
        mHolder.containerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        onDisPositively();
                    }
                    // The back key is consumed here, so onDisPositively alone decides whether the
                    // popup closes.
                    return true;
                }
                return false;
            }
        });
        /* 按钮动作 */
        mHolder.reRecorderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag makes a confirmed abandon reset the popup for a new take
                // instead of closing it.
                mIsFromCancel = false;
                showAbandonTips();
            }
        });
        mHolder.hearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHolder.recorderBb.startAudioPlayer();
            }
        });
        mHolder.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioInfo audioAttach;
                // In play mode the original attachment is returned unchanged. Otherwise a new
                // AudioInfo is built from the last take's path and duration, with its size read
                // from disk. dismiss(false) keeps the file.
                if (mForPlay) {
                    audioAttach = mAudioAttach;
                } else {
                    audioAttach = new AudioInfo(mRecordFilePath, mTotalTimeInMilli);
                    audioAttach.setSize(getFileSize(mRecordFilePath));
                }
                if (mOnReocrdDialogResult != null) {
                    mOnReocrdDialogResult.onRecordDialogResult(audioAttach);
                }
                dismiss(false);
            }
        });
    }
    //    /* ----------------- 初始化 end -------------------- */

    private void dealWithPlayMode() {
        if (mForPlay) {
            // The recorder gets the limit in milliseconds plus the existing clip. The timer shows
            // whole seconds, so a duration of 12500 ms displays "12''".
            mHolder.recorderBb.initResource(mMaxAudioDuration * 1000, mSaveFilePath, mAudioAttach.getUri(), mAudioAttach.getDuration());
            mHolder.timerTv.setText(formatTime(mAudioAttach.getDuration() / 1000));
            mHolder.timerTv.setContentDescription(String.format(mActivity.getString(R.string.audio_access_long_time_record), (int) (mAudioAttach.getDuration() / 1000)));
            mHolder.timerTv.setTextColor(mActivity.getResources().getColor(R.color.audio_recorder_hint_color));
            mHolder.speakTv.setVisibility(View.INVISIBLE);
            mHolder.hearTv.setVisibility(View.VISIBLE);
            mHolder.reRecorderBtn.setVisibility(View.VISIBLE);
            mHolder.hearBtn.setVisibility(View.INVISIBLE);
            mHolder.confirmBtn.setVisibility(View.VISIBLE);
        } else {
            mHolder.recorderBb.initResource(mMaxAudioDuration * 1000, mSaveFilePath);
            mHolder.timerTv.setText("");
            mHolder.speakTv.setVisibility(View.VISIBLE);
            mHolder.speakTv.setText(mHolder.recorderBb.isClickRecord() ? R.string.audio_recorder_speak_click : R.string.audio_recorder_speak);
            mHolder.hearTv.setVisibility(View.INVISIBLE);
            mHolder.reRecorderBtn.setVisibility(View.INVISIBLE);
            mHolder.hearBtn.setVisibility(View.INVISIBLE);
            mHolder.confirmBtn.setVisibility(View.INVISIBLE);
            // Clearing the previous take keeps a new session from confirming or deleting an old
            // file.
            mRecordFilePath = null;
            mTotalTimeInMilli = 0;
        }
    }
    /* ------------------- 监听录音 begin --------------------*/


    private void observeRecorder() {
        mHolder.recorderBb.setRecordStateObserver(new RecorderButton.RecordStateObserver() {
            @Override
            public void onRecordTimeInc(int sec) {
                mHolder.timerTv.setText(formatTime(sec));
            }

            @Override
            public void onPlayerTimeDes(int sec) {
                mHolder.timerTv.setText(formatTime(sec));
            }

            @Override
            public void onAudioStart() {
                mHolder.speakTv.setVisibility(View.INVISIBLE);
                mHolder.hearTv.setVisibility(View.INVISIBLE);
                mHolder.reRecorderBtn.setVisibility(View.INVISIBLE);
                mHolder.hearBtn.setVisibility(View.INVISIBLE);
                mHolder.confirmBtn.setVisibility(View.INVISIBLE);
                mHolder.animationCbv.setWaveType(10);
                startAnimation();
            }

            @Override
            public void onAudioStop(boolean isComplete) {
                mHolder.reRecorderBtn.setVisibility(View.VISIBLE);
                mHolder.confirmBtn.setVisibility(View.VISIBLE);
                endAnimation();
                // The take counts as full when its whole seconds equal the limit. With a 300 s
                // limit, 300400 ms gives 300 and counts as full, while 299999 ms gives 299 and
                // does not. Once a file exists, a recorder without merge support is also treated
                // as full.
                boolean isTimeOver = mMaxAudioDuration == mTotalTimeInMilli / 1000;
                if (mRecordFilePath != null) {
                    // 不支持合并录音时，视同已录满
                    isTimeOver = isTimeOver || !mHolder.recorderBb.isSupportMerge();
                }

                // When full or in play mode, only the hear tip stays visible, the speak tip and
                // hear button are hidden, and wave type 10 replaces 11.
                mHolder.speakTv.setVisibility((isTimeOver || mForPlay) ? View.INVISIBLE : View.VISIBLE);
                mHolder.hearTv.setVisibility((isTimeOver || mForPlay) ? View.VISIBLE : View.INVISIBLE);
                mHolder.hearBtn.setVisibility((isTimeOver || mForPlay) ? View.INVISIBLE : View.VISIBLE);
                mHolder.animationCbv.setWaveType((isTimeOver || mForPlay) ? 10 : 11);
            }

            @Override
            public void onStartRecord() {
                mHolder.reRecorderBtn.setVisibility(View.INVISIBLE);
                mHolder.hearBtn.setVisibility(View.INVISIBLE);
                mHolder.confirmBtn.setVisibility(View.INVISIBLE);
                mHolder.speakTv.setVisibility(View.INVISIBLE);
                mHolder.timerTv.setTextColor(mActivity.getResources().getColor(R.color.audio_recorder_timer_color));
                startAnimation();
            }

            @Override
            public void onRecordStop(boolean isFinishRecord, String recordPath, int tempRecordDuration) {
                // A stop without a path keeps the previous path and duration, so the UI still
                // reflects the last saved take.
                if (recordPath != null) {
                    mRecordFilePath = recordPath;
                    mTotalTimeInMilli = tempRecordDuration;
                }
                boolean isTimeOver = mMaxAudioDuration == mTotalTimeInMilli / 1000;
                if (mRecordFilePath != null) {
                    // 不支持合并录音时，视同已录满
                    isTimeOver = isTimeOver || !mHolder.recorderBb.isSupportMerge();
                    // With merge allowed and time left, the speak tip changes to a pause prompt
                    // that invites continuing the same take.
                    if (mHolder.recorderBb.isSupportMerge() && !isTimeOver) {
                        mHolder.speakTv.setText(mHolder.recorderBb.isClickRecord() ? R.string.audio_recorder_speak_pause_click : R.string.audio_recorder_speak_pause);
                    }
                    mHolder.reRecorderBtn.setVisibility(View.VISIBLE);
                    mHolder.hearBtn.setVisibility(isTimeOver ? View.INVISIBLE : View.VISIBLE);
                    mHolder.confirmBtn.setVisibility(View.VISIBLE);
                }

                // These run whether or not a file exists, so a stop without any take still
                // restores the speak tip and hint colour.
                mHolder.speakTv.setVisibility(isTimeOver ? View.INVISIBLE : View.VISIBLE);
                mHolder.hearTv.setVisibility(isTimeOver ? View.VISIBLE : View.INVISIBLE);
                mHolder.timerTv.setTextColor(mActivity.getResources().getColor(R.color.audio_recorder_hint_color));
                endAnimation();
                mHolder.animationCbv.setWaveType(isTimeOver ? 10 : 11);
            }

        });
    }

    private void observeCancelTips() {
        mHolder.recorderBb.setOnFingerSlideListener(new RecorderButton.OnFingerSlideListener() {
            @Override
            public void onShowCancelTips() {
                mHolder.bgTipsView.setVisibility(View.VISIBLE);
                mHolder.bgTipsView.setBackgroundResource(R.drawable.audio_bg_slide_up_cancel);
                mHolder.cancelTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.social_publish_icon_up, 0, 0, 0);
                mHolder.cancelTv.setText(R.string.audio_recorder_slide_up_cancel);
            }

            @Override
            public void onDissCancelTips() {
                mHolder.bgTipsView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onUpdateCancelTips(boolean showReleaseCancel) {
                // Switches the tip between the slide-up-to-cancel look and the release-to-cancel
                // look as the finger moves.
                if (showReleaseCancel) {
                    mHolder.bgTipsView.setBackgroundResource(R.drawable.audio_bg_release_cancel);
                    mHolder.cancelTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.social_publish_icon_updelete, 0, 0, 0);
                    mHolder.cancelTv.setText(R.string.audio_recorder_release_cancel);
                } else {
                    mHolder.bgTipsView.setBackgroundResource(R.drawable.audio_bg_slide_up_cancel);
                    mHolder.cancelTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.social_publish_icon_up, 0, 0, 0);
                    mHolder.cancelTv.setText(R.string.audio_recorder_slide_up_cancel);
                }
            }

            @Override
            public void onShowCountDownTips(int second) {
                mHolder.countDownTv.setVisibility(View.VISIBLE);
                // The remaining seconds from the recorder button are formatted into the countdown
                // string.
                mHolder.countDownTv.setText(mActivity.getString(R.string.audio_recorder_dountdown, second));
            }

            @Override
            public void onHideCountDownTips() {
                mHolder.countDownTv.setVisibility(View.INVISIBLE);
            }
        });

    }
    //    /* ------------------- 监听录音 end -------------------- */

    private void showAbandonTips() {
        // Only the positive button acts. The negative button just closes the dialog and leaves the
        // take and popup as they were.
        new MaterialDialog.Builder(mActivity)
                .content(R.string.audio_recorder_abandon)
                .negativeText(R.string.audio_recorder_cancel)
                .positiveText(R.string.audio_recorder_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        doAbandonAudio();
                    }
                })
                .build()
                .show();
    }

    /**
     * 放弃录制的声音
     */
    private void doAbandonAudio() {
        // The file is deleted first in both branches, whether the popup then closes or resets.
        deleteRecordFile();

        if (mIsFromCancel) {
            dismiss(true);
        } else {
            mHolder.recorderBb.reset(mSaveFilePath);
            mHolder.speakTv.setVisibility(View.VISIBLE);
            mHolder.speakTv.setText(mHolder.recorderBb.isClickRecord() ? R.string.audio_recorder_speak_click : R.string.audio_recorder_speak);
            mHolder.hearTv.setVisibility(View.INVISIBLE);
            mHolder.reRecorderBtn.setVisibility(View.INVISIBLE);
            mHolder.hearBtn.setVisibility(View.INVISIBLE);
            mHolder.confirmBtn.setVisibility(View.INVISIBLE);
            // The wave view is hidden here, and a later startAnimation makes it visible again.
            mHolder.animationCbv.setVisibility(View.INVISIBLE);
            mHolder.timerTv.setText("");
            mRecordFilePath = null;
            mTotalTimeInMilli = 0;
            // Abandoning an existing clip in play mode is reported as a null result before
            // switching to record mode, so the caller learns the old clip was dropped.
            if (mForPlay && mOnReocrdDialogResult != null) {
                mOnReocrdDialogResult.onRecordDialogResult(null);
            }
            mHolder.animationCbv.setWaveType(11);
            mForPlay = false;
        }
    }

    /**
     * Used for taps and the back key, this variant asks for confirmation before discarding a take.
     */
    public void onDisPositively() {
        onDisPositively(false);
    }

    public void onDisPositively(boolean cancel) {
        // Requests are ignored while recording is in progress. Otherwise there are three cases: a
        // take in record mode is abandoned (directly when cancel is true, else after the dialog);
        // play mode returns the original attachment and keeps it; with no take, null is reported
        // and the popup closes.
        if (mHolder.recorderBb.isStartRecord()) {
            return;
        }
        if (!mForPlay && (!TextUtils.isEmpty(mRecordFilePath) || mHolder.recorderBb.isStartRecord())) {

            mIsFromCancel = true;
            if (cancel) {
                doAbandonAudio();
            } else {
                showAbandonTips();
            }
        } else if (mForPlay) {

            if (mOnReocrdDialogResult != null) {
                mOnReocrdDialogResult.onRecordDialogResult(mAudioAttach);
            }
            dismiss(false);
        } else {

            if (mOnReocrdDialogResult != null) {
                mOnReocrdDialogResult.onRecordDialogResult(null);
            }
            dismiss(true);
        }

    }

    private void dismiss(boolean isDoAbandon) {
        // The flag is cleared only when the popup is showing, because only then does dismiss()
        // fire the listener that reads it. releaseResource receives whether the recorder should
        // treat the close as an abandon.
        if (mPopupWindow.isShowing()) {
            dismissFromBack = false;
        }
        mPopupWindow.dismiss();
        mHolder.recorderBb.releaseResource(isDoAbandon);
    }

    private void startAnimation() {
        mHolder.animationCbv.setVisibility(View.VISIBLE);
        // The animation runs one second past the limit; for example, 300 s gives 301000 ms.
        mHolder.animationCbv.startAnimation((mMaxAudioDuration + 1) * 1000);
    }

    private void endAnimation() {
        mHolder.animationCbv.setVisibility(View.INVISIBLE);
        mHolder.animationCbv.endAnimation();
    }

    private String formatTime(int sec) {
        // Appends two apostrophes to the seconds, so 5 becomes "5''".
        return sec + "''";
    }

    private void deleteRecordFile() {
        if (!TextUtils.isEmpty(mRecordFilePath)) {
            File file = new File(mRecordFilePath);
            if (file.exists()) {
                // The result of delete() is not checked.
                file.delete();
            }
        }
    }

    private CirculateBackgroundView.IGetVoiceLevelListener getVoiceLevelListener() {
        return new CirculateBackgroundView.IGetVoiceLevelListener() {
            @Override
            public int getVoiceLevel() {
                return mHolder.recorderBb.getVoiceLevel(7);
            }
        };
    }

    /**
     * The size is taken from available() on a freshly opened stream. It returns 0 for an empty
     * path, a missing file, or an I/O error.
     */
    private int getFileSize(String path) {
        int iSize = 0;
        if (TextUtils.isEmpty(path)) {
            return iSize;
        }
        File audioFile = new File(path);
        if (audioFile.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(audioFile);
                iSize = in.available();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return iSize;
    }

    /**
     * 接口对外回调
     */
    public interface IOnRecordDialogResultListener {
        /**
         * Receives the chosen or recorded AudioInfo, or null when no clip is kept.
         */
        void onRecordDialogResult(AudioInfo attachInfo);
    }

    /**
     * 录音的时候，选择保存的格式
     */
    public enum RecordType {
        TYPE_AMR,
        TYPE_MPTHRE
    }

    /**
     * Holds the views looked up once in initHolder and shared by every callback.
     */
    private static class ViewHolder {
        View containerView;
        View bgTipsView;
        TextView cancelTv;
        TextView timerTv;
        Button reRecorderBtn;
        Button hearBtn;
        Button confirmBtn;
        RecorderButton recorderBb;
        TextView speakTv;
        TextView hearTv;
        CirculateBackgroundView animationCbv;
        TextView countDownTv;
    }

}
