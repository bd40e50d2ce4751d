/*
 * Header bar with a left button, a center title and a right button, inflated from the layout
 * returned by getLayoutId. Subclasses can override it to use another layout with the same view
 * ids. afterCreate is an empty hook that runs once, after the views are found. The bind methods
 * set text, icon, visibility and click handler in one call, and bindBackAction rewires the left
 * button to go back in the activity.
 */
package com.nd.ele.android.exp.common.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

public class ExpComSimpleHeader extends RelativeLayout {

    private Button mBtnLeft;
    private TextView mTvCenter;
    private Button mBtnRight;
    public ExpComSimpleHeader(Context context) {
        this(context, null);
    }

    public ExpComSimpleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpComSimpleHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize (Context context) {
        // initView must run first so that afterCreate sees the view fields already set. Both run
        // from the constructor, so overrides of either run before a subclass's own fields are
        // initialized.
        initView(context);
        afterCreate(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        // The layout must contain these three ids, or the fields stay null and the setters below
        // fail.
        mBtnLeft = (Button)findViewById(R.id.btn_header_left);
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
        mBtnRight = (Button) findViewById(R.id.btn_header_right);
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.ele_exp_com_simple_header;
    }

    protected void afterCreate(Context context) {

    }

    public Button getLeftView() {
        return mBtnLeft;
    }

    public TextView getCenterView() {
        return mTvCenter;
    }

    public Button getRightView() {
        return mBtnRight;
    }

    public void setCenterText(CharSequence text) {
        mTvCenter.setText(text);
    }

    public void setCenterText(int resId) {
        mTvCenter.setText(resId);
    }

    /**
     * The button stays in the layout but turns INVISIBLE only when there is no icon (0) and the
     * text is null or empty. For example, (0, "") hides it and (0, "Back") shows it. An icon id of
     * 0 means no drawable.
     */
    public void bindLeftView(int icon, String text, OnClickListener click) {
        boolean isVis = true;
        if (icon == 0 && TextUtils.isEmpty(text)) {
            isVis = false;
        }

        mBtnLeft.setText(text);
        // From API 17 on, the icon goes on the start side, so it flips in right-to-left layouts;
        // older versions put it on the left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mBtnLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        } else {
            mBtnLeft.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
        mBtnLeft.setVisibility(isVis ? VISIBLE : INVISIBLE);
        mBtnLeft.setOnClickListener(click);
    }

    public void bindRightView(int icon, String text, OnClickListener click) {
        boolean isVis = true;
        if (icon == 0 && TextUtils.isEmpty(text)) {
            isVis = false;
        }

        mBtnRight.setText(text);
        // The right icon is always placed on the absolute right, on every API level.
        mBtnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        mBtnRight.setVisibility(isVis ? VISIBLE : INVISIBLE);
        mBtnRight.setOnClickListener(click);
    }

    /**
     * Shows the button even when icon is 0, and leaves its text and click handler as they are.
     */
    public void setRightView(int icon) {
        mBtnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        mBtnRight.setVisibility(VISIBLE);
    }

    /**
     * Replaces any click handler set by bindLeftView and does not change the button's visibility.
     * A null activity makes taps do nothing.
     */
    public void bindBackAction(final Activity activity) {
        mBtnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }
}
