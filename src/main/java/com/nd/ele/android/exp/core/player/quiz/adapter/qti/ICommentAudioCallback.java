/*
 * Two-call contract for starting and stopping the comment-audio animation in the quiz page.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti;

public interface ICommentAudioCallback {
    /**
     * 开始批注音频动画
     */
    void startCommentAudioAnim();

    /**
     * 停止批注音频动画
     */
    void stopCommentAudioAnim();
}
