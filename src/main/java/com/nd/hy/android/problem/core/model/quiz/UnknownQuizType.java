package com.nd.hy.android.problem.core.model.quiz;

/** A quiz type the core does not render itself; the exam player renders the quiz. */
public class UnknownQuizType extends QuizType {

    public static final int TYPE = -1;

    @Override
    public int getType() {
        return TYPE;
    }
}
