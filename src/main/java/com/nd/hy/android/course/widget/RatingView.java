package com.nd.hy.android.course.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** The stars a resource is rated with (five, halves shown); shown only, not set by touch when disabled. */
public class RatingView extends RatingBar {

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.5f);
        setIsIndicator(true);
    }
}
