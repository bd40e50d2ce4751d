package com.nd.ele.android.note.view.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state of a note page's content area: loading (a spinner), empty (the empty picture) or
 * content (nothing shown over the content). The empty state shows a picture with a tip under it.
 */
public class NoteStateView extends FrameLayout {

    private final ProgressBar mLoading;
    private final LinearLayout mEmpty;
    private final ImageView mEmptyImage;
    private final TextView mEmptyTip;

    public NoteStateView(Context context) {
        this(context, null);
    }

    public NoteStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoading = new ProgressBar(context);
        mEmpty = new LinearLayout(context);
        mEmpty.setOrientation(LinearLayout.VERTICAL);
        mEmpty.setGravity(Gravity.CENTER_HORIZONTAL);
        mEmptyImage = new ImageView(context);
        mEmptyTip = new TextView(context);
        mEmpty.addView(mEmptyImage);
        mEmpty.addView(mEmptyTip);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mEmpty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showContent();
    }

    public void setEmptyDefaultImage(int drawableRes) {
        mEmptyImage.setImageResource(drawableRes);
    }

    public void setEmptyTipString1(CharSequence tip) {
        mEmptyTip.setText(tip);
    }

    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        mEmpty.setVisibility(View.GONE);
    }

    public void showEmpty() {
        mLoading.setVisibility(View.GONE);
        mEmpty.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        mLoading.setVisibility(View.GONE);
        mEmpty.setVisibility(View.GONE);
    }

    public boolean isEmptyShown() {
        return mEmpty.getVisibility() == View.VISIBLE;
    }
}
