package com.nd.hy.android.problem.core.model.quiz;

import java.io.Serializable;

/**
 * The kind of a quiz (or of the answer given to it). The exam player hands the problem core its
 * own question types through the quiz's expand data, so the core knows only the unknown type.
 */
public abstract class QuizType implements Serializable {

    public abstract int getType();
}
