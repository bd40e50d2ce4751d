package com.nd.sdp.android.common.ui.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * The empty state of a list page: shown when the list has nothing, hidden while it has content.
 */
public class NDEmptyView extends TextView {

    public NDEmptyView(Context context) {
        this(context, null);
    }

    public NDEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText(R.string.vote_list_empty);
        }
        setVisibility(GONE);
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
    }

    public void showContent() {
        setVisibility(GONE);
    }
}
