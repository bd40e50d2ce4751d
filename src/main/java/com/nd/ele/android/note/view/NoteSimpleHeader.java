/*
 * Header bar that inflates include_ele_note_header into itself and keeps five TextViews: left,
 * left inside, center, right and right inside. bindRightView, bindLeftInsideView and
 * bindRightInsideView each set a label, an icon on the view's right side, visibility and a click
 * listener in one call. The left view only receives a listener. The getters expose every view for
 * callers that style them directly.
 */
package com.nd.ele.android.note.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.util.AccessibilityUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * NoteHeader-通用Header
 */
public class NoteSimpleHeader extends RelativeLayout {

    private TextView mTvLeftInside;
    private TextView mTvLeft;
    private TextView mTvCenter;
    private TextView mTvRight;
    private TextView mTvRightInside;

    public NoteSimpleHeader(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one, so
        // inflation happens exactly once whichever constructor is used.
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public NoteSimpleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteSimpleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context ctx) {
        initView(ctx);
    }

    private void initView(Context ctx) {
        // Attaching to this view makes the layout's children children of the header itself, so
        // findViewById on this view finds them.
        LayoutInflater.from(ctx).inflate(R.layout.include_ele_note_header, this, true);
        mTvLeft = (TextView) findViewById(R.id.tv_header_left);
        // Only the left view is passed to AccessibilityUtils with Button's class name.
        AccessibilityUtils.changeAccessibilityType(mTvLeft, Button.class.getName());
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
        mTvRight = (TextView) findViewById(R.id.tv_header_right);
        mTvRightInside = (TextView) findViewById(R.id.tv_header_right_inside);
        mTvLeftInside = (TextView) findViewById(R.id.tv_header_left_inside);
    }

    public void bindLeftView(int resId, String labelResId, View.OnClickListener onClickListener) {
        mTvLeft.setOnClickListener(onClickListener);
    }

    public void setOnLeftClickListener(@NonNull OnClickListener listener) {
        mTvLeft.setOnClickListener(listener);
    }

    public void bindRightView(int resId, String labelResId, View.OnClickListener onClickListener) {
        // The view is hidden only when it has neither icon nor label. resId 0 with "" gives
        // INVISIBLE, while resId 0 with "Edit" or a non-zero resId with "" gives VISIBLE.
        // INVISIBLE keeps the view's space in the layout.
        boolean isVisibility = !(resId == 0 && TextUtils.isEmpty(labelResId));
        mTvRight.setText(labelResId);
        // The resource goes into the right drawable slot, and 0 means no drawable.
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        mTvRight.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
        mTvRight.setOnClickListener(onClickListener);
    }

    public void bindLeftInsideView(int resId, String labelResId, View.OnClickListener onClickListener) {
        // Same visibility and icon rules as bindRightView.
        boolean isVisibility = !(resId == 0 && TextUtils.isEmpty(labelResId));
        mTvLeftInside.setText(labelResId);
        mTvLeftInside.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        mTvLeftInside.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
        mTvLeftInside.setOnClickListener(onClickListener);
    }

    public void bindRightInsideView(int resId, String labelResId, View.OnClickListener onClickListener) {
        // Same rules again, applied to the inner right view.
        boolean isVisibility = !(resId == 0 && TextUtils.isEmpty(labelResId));
        mTvRightInside.setText(labelResId);
        mTvRightInside.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        mTvRightInside.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
        mTvRightInside.setOnClickListener(onClickListener);
    }

    /**
     * 获取左侧文本View
     */
    public TextView getLeftView() {
        return mTvLeft;
    }

    /**
     * 获取左侧内部文本View
     */
    public TextView getLeftInsideView() {
        return mTvLeftInside;
    }

    /**
     * 获取中间文本View
     */
    public TextView getCenterView() {
        return mTvCenter;
    }

    /**
     * 获取右侧文本View
     */
    public TextView getRightView() {
        return mTvRight;
    }

    /**
     * 获取右侧内部文本View
     */
    public TextView getRightInsideView() {
        return mTvRightInside;
    }


}
