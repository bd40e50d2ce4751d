package com.nd.hy.android.refactor.elearning.template.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Shows a rating as stars (out of five), not to be changed by the user.
 */
public class StarView extends RatingBar {

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIsIndicator(true);
        setNumStars(5);
        setStepSize(0.5f);
    }

    public void showStar(float score) {
        setRating(Math.max(0f, Math.min(getNumStars(), score)));
    }
}
