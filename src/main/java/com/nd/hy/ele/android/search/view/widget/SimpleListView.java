package com.nd.hy.ele.android.search.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A short list laid out in full (no scrolling of its own), its rows from a
 * {@link SimpleListViewAdapterFactory}.
 */
public class SimpleListView extends LinearLayout {

    /** Told which row was tapped. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public SimpleListView(Context context) {
        this(context, null);
    }

    public SimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(SimpleListViewAdapterFactory factory) {
        removeAllViews();
        for (int i = 0; i < factory.getCount(); i++) {
            addView(factory.getView(i, this));
        }
    }
}
