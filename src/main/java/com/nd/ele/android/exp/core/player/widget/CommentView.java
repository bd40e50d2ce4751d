/*
 * Builds a numbered vertical list of question comments, one row per text or audio comment, and
 * plays audio comments through the shared RecordPlayerManager. setComment creates a row for each
 * usable entry and adds it to the inflated container. Each audio row toggles playback when tapped,
 * and a listener it installs on the player starts and stops that row's frame animation. The outer
 * field mPlayingCommentAudioView is written by the rows' animation methods and records which row
 * is animating, so that starting another row or calling stopAudio from outside can halt it.
 */
package com.nd.ele.android.exp.core.player.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.social.audiorecorder.util.RecordPlayerManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.CommentExtraInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class CommentView extends LinearLayout {

    private View mRootView;
    private LinearLayout mLlComment;
    /**
     * Row whose animation is running. It is set by startAudioAnim and cleared by stopAudioAnim, so
     * it is null when no row animates. All rows share it because they are inner classes of this
     * view.
     */
    private CommentAudioView mPlayingCommentAudioView;

    public CommentView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout to this view, so the returned view is
        // this and ll_comment is looked up within it.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.ele_exp_core_view_player_comment, this);
        mLlComment = (LinearLayout) mRootView.findViewById(R.id.ll_comment);
    }

    /**
     * Appends rows to whatever the container already holds; a null or empty list adds nothing.
     * Entries with a null or unrecognised type are skipped but still use up an index, so each
     * number comes from the entry's position in the list: text, an unknown type, then audio shows
     * "1." and "3.".
     */
    public void setComment(List<UserQuestionMark.CommentVo> comments) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        for (int i = 0; i < comments.size(); i++) {
            UserQuestionMark.CommentVo comment = comments.get(i);
            String type = comment.getType();
            if (type == null) {
                continue;
            }
            switch (type) {
                case "text":
                    CommentTextView commentTextView = new CommentTextView(getContext());
                    commentTextView.setText(i + 1, comment.getContent());
                    mLlComment.addView(commentTextView);
                    break;
                case "audio":
                    // The label is the extra info's duration divided by 1000, followed by two
                    // apostrophes; when create returns null the label stays empty.
                    CommentExtraInfo extraInfo = CommentExtraInfo.create(comment.getExtraInfo());
                    String duration = "";
                    if (null != extraInfo) {
                        duration = (extraInfo.getDuration() / 1000) + "''";
                    }
                    CommentAudioView commentAudioView = new CommentAudioView(getContext());
                    commentAudioView.setText(i + 1, comment.getUrl(), duration);
                    mLlComment.addView(commentAudioView);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Acts only when a row is marked as animating. That row's animation is stopped and the field
     * cleared before the shared player is told to stop.
     */
    public void stopAudio() {
        if (mPlayingCommentAudioView != null) {
            mPlayingCommentAudioView.stopAudioAnim();
            RecordPlayerManager.getInstance().stopMusic();
        }
    }

    /**
     * Row for a text comment: a position label such as "3." beside the comment text.
     */
    private class CommentTextView extends LinearLayout {

        private View mRootView;
        private TextView mTvPosition;
        private TextView mTvComment;

        public CommentTextView(Context context) {
            this(context, null);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public CommentTextView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            mRootView = LayoutInflater.from(getContext())
                    .inflate(R.layout.ele_exp_core_view_player_comment_text, this);
            mTvPosition = (TextView) mRootView.findViewById(R.id.tv_comment_position);
            mTvComment = (TextView) mRootView.findViewById(R.id.tv_comment_text);
        }

        private void setText(int position, String text) {
            mTvPosition.setText(position + ".");
            mTvComment.setText(text);
        }
    }

    /**
     * Row for an audio comment showing its position and duration, keeping the url until the row is
     * tapped. The iv_play_anim image must hold an AnimationDrawable, because every animation
     * method casts its drawable to one.
     */
    private class CommentAudioView extends LinearLayout {

        private static final String TAG = "CommentAudioView";

        private String mAudioUrl;

        private View mRootView;
        private TextView mTvPosition;
        private LinearLayout mLlAudio;
        private ImageView mIvPlayAnim;
        private TextView mTvDuration;

        public CommentAudioView(Context context) {
            this(context, null);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public CommentAudioView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            mRootView = LayoutInflater.from(getContext())
                    .inflate(R.layout.ele_exp_core_view_player_comment_audio, this);
            mTvPosition = (TextView) mRootView.findViewById(R.id.tv_comment_position);
            mLlAudio = (LinearLayout) mRootView.findViewById(R.id.ll_audio);
            mIvPlayAnim = (ImageView) mRootView.findViewById(R.id.iv_play_anim);
            mTvDuration = (TextView) mRootView.findViewById(R.id.tv_duration);
            mLlAudio.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // The selected state flips on every tap regardless of playback. Whether the
                    // animation is running, not the player's state, decides between stopping and
                    // starting.
                    mLlAudio.setSelected(!mLlAudio.isSelected());
                    if (audioAnimRunning()) {
                        stopAudio(mAudioUrl);
                    } else {
                        startAudio(mAudioUrl);
                    }
                }
            });
        }

        private void setText(int position, String url, String duration) {
            mTvPosition.setText(position + ".");
            mTvDuration.setText(duration);
            mAudioUrl = url;
        }

        public void startAudio(String audioUrl) {
            ExpLog.d(TAG + "#startAudio()", "audioUrl=" + audioUrl);
            // The current upload session is joined after audioUrl with an ampersand as a session
            // parameter.
            String url = audioUrl + "&session=" + ExpCacheManager.getInstance().getUploadSession();
            // The player is a single shared instance, so setting this listener replaces the
            // previous row's listener; that row gets no onStopPlay, so its animation is stopped here.
            if (mPlayingCommentAudioView != null && mPlayingCommentAudioView != this) {
                mPlayingCommentAudioView.stopAudioAnim();
            }
            // The listener drives this row's animation from player events: start begins it and
            // marks this row as playing, and stop ends it whether or not playback reached the end.
            RecordPlayerManager.getInstance().setPlayerListener(new RecordPlayerManager.IPlayerListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onStartPlay() {
                    startAudioAnim();
                }

                @Override
                public void onStopPlay(boolean isEnd) {
                    stopAudioAnim();
                }

                @Override
                public void onPlayTimeChange(int curTime, int maxTime) {

                }
            });
            RecordPlayerManager.getInstance().playMusic(url);
        }

        public void stopAudio(String audioUrl) {
            ExpLog.d(TAG + "#stopAudio()", "audioUrl=" + audioUrl);
            // Stops the drawable directly rather than through stopAudioAnim, so
            // mPlayingCommentAudioView is not cleared by this method.
            AnimationDrawable animationDrawable = (AnimationDrawable) mIvPlayAnim.getDrawable();
            animationDrawable.stop();
            RecordPlayerManager.getInstance().stopMusic();
        }

        private void startAudioAnim() {
            // Marking this row first lets a later start on another row, or the outer stopAudio,
            // find it and stop it.
            mPlayingCommentAudioView = this;
            AnimationDrawable animationDrawable = (AnimationDrawable) mIvPlayAnim.getDrawable();
            animationDrawable.start();
        }

        private void stopAudioAnim() {
            mPlayingCommentAudioView = null;
            AnimationDrawable animationDrawable = (AnimationDrawable) mIvPlayAnim.getDrawable();
            animationDrawable.stop();
        }

        private boolean audioAnimRunning() {
            AnimationDrawable animationDrawable = (AnimationDrawable) mIvPlayAnim.getDrawable();
            return animationDrawable.isRunning();
        }
    }
}
