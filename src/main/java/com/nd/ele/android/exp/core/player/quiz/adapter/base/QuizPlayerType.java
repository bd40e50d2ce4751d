package com.nd.ele.android.exp.core.player.quiz.adapter.base;

/** Which player renders a quiz: the QTI web player, an interactive courseware, or neither. */
public enum QuizPlayerType {
    QTI,
    IC,
    UNKNOWN
}
