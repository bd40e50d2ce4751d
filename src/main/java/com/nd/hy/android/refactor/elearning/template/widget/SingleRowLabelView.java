package com.nd.hy.android.refactor.elearning.template.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A card's tags in one row, one small label each.
 */
public class SingleRowLabelView extends LinearLayout {

    public SingleRowLabelView(Context context) {
        this(context, null);
    }

    public SingleRowLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void updateView(List<String> labels) {
        removeAllViews();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (String label : labels) {
            TextView view = new TextView(getContext());
            view.setText(label);
            view.setSingleLine(true);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            view.setPadding(gap, 0, gap, 0);
            addView(view);
        }
    }
}
